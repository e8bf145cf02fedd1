/*
 * Declares one no-argument reset operation for the screens that implement it.
 */
package jp.ralralia.vault;

public interface ResettableScreen {
    void reset();
}
