/*
 * Collects view ids under short names so importing code reads them here rather than from the app's
 * R class; each field is set once from R.id when the class loads, and nothing here changes it.
 */
package app.config2;

import jp.ralralia.ralralia.R;

/** View ids its importers read, by name. */
public abstract class ViewIds {
    public static int actionSearch = R.id.action_search;
    public static int bottomGuideline = R.id.bottom_guideline;
    public static int container = R.id.container;
    public static int divider = R.id.divider;
    public static int guideEnd = R.id.guide_end;
    public static int guideStart = R.id.guide_start;
    public static int separator = R.id.separator;
    public static int titleText = R.id.title_text;
    public static int toolbar = R.id.toolbar;
    public static int toolbarTitle = R.id.toolbar_title;
    public static int topGuideline = R.id.top_guideline;
}
