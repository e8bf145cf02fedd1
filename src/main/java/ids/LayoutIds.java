package ids;

import jp.ralralia.ralralia.R;

/** Layout ids of the unclaimed-expenses page's binding, by name. */
public abstract class LayoutIds {
    public static int main = R.layout.unclaimed_expenses;
    public static int list = R.layout.add_transaction_to_claim_from_calendar;
    public static int pager = R.layout.add_transaction_to_claim;
}
