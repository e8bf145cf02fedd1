/*
 * Contract for a number keypad: the decimal separator it offers, and the listener that receives
 * its taps.
 */
package jp.ralralia.core.legacy;

public interface NumberKeyboardApi {
    public String getDecimalSeparator();
    public void setKeypadClickListener(KeypadClickListener listener);
}
