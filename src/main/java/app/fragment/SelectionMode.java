package app.fragment;

import org.jetbrains.annotations.NotNull;

public enum SelectionMode {
    Individual,
    Multiple,
    SelectedAll;

    /**
     * Built once at class load from values(), so it follows declaration order.
     */
    @NotNull
    private static final Be.a_2 entries;

    @NotNull
    public static Be.a_2 getEntries() {
        return entries;
    }

    static {
        SelectionMode[] allValues = SelectionMode.values();
        entries = Be.b_2.a(allValues);
    }

}
