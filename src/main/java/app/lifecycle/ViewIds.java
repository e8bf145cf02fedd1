/*
 * Each field copies one id from the app's generated R when the class first loads. The fields are
 * static but not final, so they are not compile-time constants and cannot be switch case labels.
 */
package app.lifecycle;

import jp.ralralia.ralralia.R;

/** View and navigation action ids of the onboarding, passcode and lock screens, by name. */
public abstract class ViewIds {
    public static int actionRegisterError = R.id.action_register_error;
    public static int actionRegisterNext = R.id.action_register_next;
    /**
     * The twelve key fields (key0 to key9, keyBlank and keyDelete) each hold the R.id entry with
     * the matching name.
     */
    public static int key0 = R.id.key0;
    public static int key1 = R.id.key1;
    public static int key2 = R.id.key2;
    public static int key3 = R.id.key3;
    public static int key4 = R.id.key4;
    public static int key5 = R.id.key5;
    public static int key6 = R.id.key6;
    public static int key7 = R.id.key7;
    public static int key8 = R.id.key8;
    public static int key9 = R.id.key9;
    public static int keyBlank = R.id.key_blank;
    public static int keyDelete = R.id.key_delete;
    public static int showDialog = R.id.show_dialog;
    public static int toLogin = R.id.to_login;
    public static int toRegister = R.id.to_register;
    public static int toRetry = R.id.to_retry;
    public static int toolbar = R.id.toolbar;
}
