/*
 * Gives layouts of the app's generated R the names their importers use. Several names are aliases
 * of one layout, and each field holds its own copy of the id, so reassigning one field does not
 * change its aliases.
 */
package app.lifecycle;

import jp.ralralia.ralralia.R;

/** Layouts of the onboarding and passcode screens, by name (fragment_login is bound as CategoryFragmentBinding, fragment_registration as CategoryItemBinding). */
public abstract class LayoutIds {
    public static int FRAGMENT_LOGIN = R.layout.fragment_login;
    public static int FRAGMENT_REGISTRATION = R.layout.fragment_registration;
    public static int FRAGMENT_WELCOME = R.layout.fragment_welcome;
    public static int PINCODE = R.layout.pincode;
    /**
     * categoryFragment is the same layout as FRAGMENT_LOGIN; categoryItem and fragmentRegistration
     * are the same as FRAGMENT_REGISTRATION.
     */
    public static int categoryFragment = R.layout.fragment_login;
    public static int categoryItem = R.layout.fragment_registration;
    public static int fragmentRegistration = R.layout.fragment_registration;
    public static int layout_enter_passcode = R.layout.layout_enter_passcode;
    public static int onboardingHost = R.layout.activity_onboarding_host;
    public static int passcodeKeyboard = R.layout.passcode_keyboard;
    public static int passcodeLockLeaves = R.layout.passcode_lock_leaves;
    /**
     * pincode repeats PINCODE, and welcome repeats FRAGMENT_WELCOME.
     */
    public static int pincode = R.layout.pincode;
    public static int welcome = R.layout.fragment_welcome;
}
