/*
 * Each field copies one layout id from the generated R when the class loads; since they are not
 * final, they are not compile-time constants.
 */
package app.res;

import jp.ralralia.ralralia.R;

/** Layout ids of the summary pages' bindings, by name. */
public abstract class LayoutIds {
    public static int tabPager = R.layout.tab_summary_personal;
    public static int summary = R.layout.export_claim_index;
    public static int toolbarContent = R.layout.fragment_summary_balances;
    public static int recyclerList = R.layout.transaction_list;
    public static int editForm = R.layout.create_claim;
    public static int panel = R.layout.existing_claim;
}
