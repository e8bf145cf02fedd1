/*
 * Maps each text of the passcode registration flow to its Android string resource id.
 */
package resources;

import jp.ralralia.ralralia.R;

/** Texts of the passcode registration screen. */
public final class Strings {
    /**
     * These hold resource ids, not text; a Context or Resources turns each into the localized
     * string when shown.
     */
    public static final int passcodeEnter = R.string.passcode_enter;
    public static final int passcodeConfirm = R.string.passcode_confirm;
    public static final int passcodeNotMatch = R.string.passcode_not_match;
    public static final int existingPasscodeTitle = R.string.existing_passcode_title;
    public static final int passcodeRegisterFailed = R.string.passcode_register_failed;
    public static final int errorTitle = R.string.error_title;
    public static final int errorDismiss = R.string.error_dismiss;
}
