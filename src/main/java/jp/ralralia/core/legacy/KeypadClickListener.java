/*
 * Receives keypad taps: a digit, the double-zero key, or delete.
 */
package jp.ralralia.core.legacy;

import android.view.View;

public interface KeypadClickListener {

    void onDigitClick(View view, long digit);

    void onDoubleZeroClick(View view);

    void onDeleteClick(View view);
}
