package app.lifecycle;

import jp.ralralia.ralralia.R;

/** Views and navigation actions of the onboarding, passcode and lock screens. */
public final class ViewIds {
    public static final int key0 = R.id.key0;
    public static final int key1 = R.id.key1;
    public static final int key2 = R.id.key2;
    public static final int key3 = R.id.key3;
    public static final int key4 = R.id.key4;
    public static final int key5 = R.id.key5;
    public static final int key6 = R.id.key6;
    public static final int key7 = R.id.key7;
    public static final int key8 = R.id.key8;
    public static final int key9 = R.id.key9;
    public static final int keyBlank = R.id.key_blank;
    public static final int keyDelete = R.id.key_delete;
}
