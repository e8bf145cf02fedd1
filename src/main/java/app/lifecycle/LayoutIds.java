package app.lifecycle;

import jp.ralralia.ralralia.R;

/** Layouts of the onboarding, passcode and lock screens. */
public final class LayoutIds {
    public static final int passcodeKeyboard = R.layout.passcode_keyboard;
    public static final int passcodeLockLeaves = R.layout.passcode_lock_leaves;
}
