package app.lifecycle;

import jp.ralralia.ralralia.R;

/** View and navigation action ids of the onboarding screens, by name. */
public abstract class ViewIds {
    public static int actionRegisterError = R.id.action_register_error;
    public static int actionRegisterNext = R.id.action_register_next;
    public static int key0 = R.id.key_0;
    public static int key1 = R.id.key_1;
    public static int key2 = R.id.key_2;
    public static int key3 = R.id.key_3;
    public static int key4 = R.id.key_4;
    public static int key5 = R.id.key_5;
    public static int key6 = R.id.key_6;
    public static int key7 = R.id.key_7;
    public static int key8 = R.id.key_8;
    public static int key9 = R.id.key_9;
    public static int keyBlank = R.id.key_blank;
    public static int keyDelete = R.id.key_delete;
    public static int showDialog = R.id.show_dialog;
    public static int toLogin = R.id.to_login;
    public static int toRegister = R.id.to_register;
    public static int toRetry = R.id.to_retry;
    public static int toolbar = R.id.toolbar;
}
