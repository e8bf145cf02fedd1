/*
 * Static, non-final int view ids. Thirty are fixed numbers, the rest come from R.id and are
 * grouped by the layout they belong to, and the last five copy numeric fields. Static fields
 * initialize in textual order, so each copy takes its source's value once when the class loads;
 * reassigning a source later does not change the copy.
 */
package app.fragment;

public abstract class ViewIds {
    /**
     * viewIdA is also copied into fifthIcon, and viewIdTwentyThird through viewIdTwentySixth into
     * firstIcon through fourthIcon.
     */
    public static int viewIdA=2131363037;

    public static int viewIdB=2131363067;

    public static int viewIdC=2131363070;

    public static int viewIdD=2131363153;

    /**
     * viewIdFirst through viewIdTwentySixth are fixed numbers, so they do not follow a rebuilt
     * resource table.
     */
    public static int viewIdFirst=2131361876;

    public static int viewIdSecond=2131361891;

    public static int viewIdThird=2131361942;

    public static int viewIdFourth=2131361990;

    public static int viewIdFifth=2131362000;

    public static int viewIdSixth=2131362008;

    public static int viewIdSeventh=2131362206;

    public static int viewIdEighth=2131362207;

    public static int viewIdNinth=2131362218;

    public static int viewIdTenth=2131362283;

    public static int viewIdEleventh=2131362398;

    public static int viewIdTwelfth=2131362465;

    public static int viewIdThirteenth=2131362497;

    public static int viewIdFourteenth=2131362557;

    public static int viewIdFifteenth=2131362559;

    public static int viewIdSixteenth=2131362560;

    public static int viewIdSeventeenth=2131362637;

    public static int viewIdEighteenth=2131362675;

    public static int viewIdNineteenth=2131362891;

    public static int viewIdTwentieth=2131362911;

    public static int viewIdTwentyFirst=2131362971;

    public static int viewIdTwentySecond=2131362975;

    public static int viewIdTwentyThird=2131363033;

    public static int viewIdTwentyFourth=2131363034;

    public static int viewIdTwentyFifth=2131363035;

    public static int viewIdTwentySixth=2131363036;

    // The notification preference form (fragment_edit_notification_preference).
    public static int contentLayout = jp.ralralia.ralralia.R.id.content_layout;

    /**
     * From contentLayout through requestTitle every field is an R.id reference and follows the
     * resource table, unlike the numeric fields above.
     */
    public static int topGuide = jp.ralralia.ralralia.R.id.top_guide;

    public static int bottomGuide = jp.ralralia.ralralia.R.id.bottom_guide;

    public static int dividerFirst = jp.ralralia.ralralia.R.id.divider_first;

    public static int dividerSecond = jp.ralralia.ralralia.R.id.divider_second;

    public static int dividerThird = jp.ralralia.ralralia.R.id.divider_third;

    public static int pushSwitchLabel = jp.ralralia.ralralia.R.id.push_switch_label;

    public static int emailSwitchLabel = jp.ralralia.ralralia.R.id.email_switch_label;

    // The matched-receipt row (row_notification_receipt).
    public static int startGuideline = jp.ralralia.ralralia.R.id.start_guideline;

    public static int endGuideline = jp.ralralia.ralralia.R.id.end_guideline;

    public static int receiptImage = jp.ralralia.ralralia.R.id.receipt_image;

    // The notification list's rows (row_notification_list).
    public static int container = jp.ralralia.ralralia.R.id.container;

    public static int badge = jp.ralralia.ralralia.R.id.badge;

    public static int icon = jp.ralralia.ralralia.R.id.icon;

    public static int infoContainer = jp.ralralia.ralralia.R.id.info_container;

    public static int barrier = jp.ralralia.ralralia.R.id.barrier;

    // The category updates (fragment_category_updates, row_transaction_category_update and its menus).
    public static int itemList = jp.ralralia.ralralia.R.id.item_list;

    public static int appBar = jp.ralralia.ralralia.R.id.app_bar;

    public static int toolbar = jp.ralralia.ralralia.R.id.toolbar;

    public static int startBarrier = jp.ralralia.ralralia.R.id.start_barrier;

    public static int endBarrier = jp.ralralia.ralralia.R.id.end_barrier;

    public static int selectMultipleItem = jp.ralralia.ralralia.R.id.select_multiple;

    public static int selectAllItem = jp.ralralia.ralralia.R.id.select_all;

    public static int deselectAllItem = jp.ralralia.ralralia.R.id.deselect_all;

    // The request-review row (RequestNotificationBinding): its title, and the five stars that
    // jp.ralralia.notification.RequestNotificationRow looks up.
    public static int requestTitle = jp.ralralia.ralralia.R.id.title_text;

    /**
     * Copies viewIdTwentyThird's value at class load; the source is declared above, as Java
     * requires for a plain-name reference in a static initializer.
     */
    public static int firstIcon = viewIdTwentyThird;

    public static int secondIcon = viewIdTwentyFourth;

    public static int thirdIcon = viewIdTwentyFifth;

    public static int fourthIcon = viewIdTwentySixth;

    /**
     * fifthIcon takes viewIdA rather than a following numeric field, so it shares viewIdA's id.
     */
    public static int fifthIcon = viewIdA;
}
