package app.common;

/** Layout ids its importers read, by name. */
public abstract class CommonLayoutIds {
    // The app bar the app-bar screens include (bound by the jp.ralralia.core mapper).
    public static int commonAppbarLayout = jp.ralralia.ralralia.R.layout.common_appbar_layout;
}
