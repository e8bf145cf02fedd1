/*
 * Re-exports R.id values under shorter names; the fields are static but not final, so each is read
 * at run time and cannot serve as a switch case label or annotation argument.
 */
package ids;

import jp.ralralia.ralralia.R;

/** View ids of the unclaimed-expenses page (MainBindingImpl), by name. */
public abstract class ViewIds {
    public static int appBar = R.id.app_bar;
    public static int startGuide = R.id.start_guideline;
    public static int endGuide = R.id.end_guideline;
    public static int barrier = R.id.barrier;
    public static int confirmButton = R.id.confirm_button;
    public static int divider = R.id.divider;
    public static int contentFrame = R.id.content_frame;
    public static int selectRadio = R.id.select_radio;
    public static int pager = R.id.pager;
    public static int pageHeader = R.id.page_header;
}
