/*
 * Each field copies one view id from the app's generated R when the class loads, so bindings refer
 * to ids by these names. The fields are not final, so they are not compile-time constants. They
 * are grouped by binding: first the general summary and list views, then the balance screen's ids,
 * then the claim screens'.
 */
package app.res;

import jp.ralralia.ralralia.R;

/** View ids of the summary pages' bindings, by name. */
public abstract class ViewIds {
    public static int actionButton = R.id.action_button;
    public static int container = R.id.container;
    public static int fab = R.id.fab;
    public static int pager = R.id.pager;
    public static int recyclerView = R.id.recycler_view;
    public static int tabLayout = R.id.tab_layout;
    /**
     * This is the same R.id.toolbar that app.lifecycle.ViewIds.toolbar holds, so the two fields
     * compare equal.
     */
    public static int toolbar = R.id.toolbar;
    /**
     * guidelineStart and guidelineEnd read R.id.guideline_start and guideline_end. These are
     * different entries from the guide_start and guide_end that app.res.R.id exposes.
     */
    public static int guidelineStart = R.id.guideline_start;
    public static int guidelineEnd = R.id.guideline_end;
    public static int summaryTitle = R.id.summary_title;
    public static int topDivider = R.id.top_divider;
    public static int headerIcon = R.id.header_icon;
    public static int listContainer = R.id.list_container;
    public static int summarySubtitle = R.id.summary_subtitle;
    public static int bottomDivider = R.id.bottom_divider;
    public static int footerSpacer = R.id.footer_spacer;
    public static int checkRowLabel = R.id.check_row_label;
    public static int checkRowBox = R.id.check_row_box;
    public static int checkBox = R.id.check_box;
    public static int itemContainer = R.id.item_container;
    public static int itemIcon = R.id.item_icon;
    public static int itemBadge = R.id.item_badge;
    public static int itemContent = R.id.item_content;
    // An account's balance screen (app.binding3.BalanceSummaryBindingImpl).
    public static int topGuideline = R.id.top_guideline;
    public static int centerGuideline = R.id.center_guideline;
    public static int topBarrier = R.id.top_barrier;
    public static int bottomBarrier = R.id.bottom_barrier;
    public static int headerText = R.id.header_text;
    public static int nameText = R.id.name_text;
    public static int subtitleText = R.id.subtitle_text;
    public static int menuButton = R.id.menu_button;
    public static int closeButton = R.id.close_button;
    // The claim screens (app.binding2 EditForm, Panel and ItemDateToggle bindings).
    public static int divider = R.id.divider;
    public static int titleLabel = R.id.title_label;
    /**
     * divider, listDivider, footerDivider and separator are four separate ids, so each names its
     * own view.
     */
    public static int separator = R.id.separator;
    public static int dueLabel = R.id.due_label;
    public static int countLabel = R.id.count_label;
    public static int itemList = R.id.item_list;
    public static int listDivider = R.id.list_divider;
    public static int nestedList = R.id.nested_list;
    public static int footerDivider = R.id.footer_divider;
    public static int scrollView = R.id.scroll_view;
    public static int contentFrame = R.id.content_frame;
}
