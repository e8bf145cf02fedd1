/*
 * Declares a single accessor, getKeypad, which returns a DatabaseHandle.
 */
package jp.ralralia.core.legacy;

public interface KeypadProvider {
  DatabaseHandle getKeypad();
}
