package app.lifecycle;

import jp.ralralia.ralralia.R;

/** Layouts of the onboarding, passcode and lock screens. */
public final class LayoutIds {
    public static final int passcodeKeyboard = R.layout.passcode_keyboard;
    public static final int passcodeLockLeaves = R.layout.passcode_lock_leaves;
    public static final int welcome = R.layout.fragment_welcome;
    public static final int FRAGMENT_WELCOME = R.layout.fragment_welcome;
    public static final int FRAGMENT_LOGIN = R.layout.fragment_login;
    public static final int categoryFragment = R.layout.fragment_login;
    public static final int pincode = R.layout.pincode;
    public static final int PINCODE = R.layout.pincode;
    public static final int onboardingHost = R.layout.activity_onboarding_host;
    public static final int layout_enter_passcode = R.layout.layout_enter_passcode;
    public static final int FRAGMENT_REGISTRATION = R.layout.fragment_registration;
    public static final int fragmentRegistration = R.layout.fragment_registration;
    public static final int categoryItem = R.layout.fragment_registration;
}
