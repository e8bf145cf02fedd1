package app.layout;

import jp.ralralia.ralralia.R;

/** Layouts of the transaction screens. */
public final class LayoutIds {
    /** The +/- sign picker: two buttons, bound by ButtonPairBinding. */
    public static final int button_pair = R.layout.transaction_action_change_sign;
}
