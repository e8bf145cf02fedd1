/*
 * Single no-argument action with no result, run by its holder.
 */
package jp.ralralia.core.legacy;

public interface Callback {
    void run();
}
