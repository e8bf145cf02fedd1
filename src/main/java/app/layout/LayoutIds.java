package app.layout;

import jp.ralralia.ralralia.R;

/** Layouts of the transaction screens. */
public final class LayoutIds {
    /** The +/- sign picker: two buttons, bound by ButtonPairBinding. */
    public static final int button_pair = R.layout.transaction_action_change_sign;
    /** A category's spent amount in a period, bound by ItemSummaryBinding2. */
    public static final int item_summary_category = R.layout.row_summary_spending_category;
    /** The new-claim form, bound by EditFormBinding. */
    public static final int createClaim = R.layout.create_claim;
}
