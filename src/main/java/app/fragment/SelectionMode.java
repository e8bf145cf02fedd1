/*
 * Three selection modes in declared order; getEntries returns a Kotlin EnumEntries list that the
 * static initializer builds once from values().
 */
package app.fragment;

import org.jetbrains.annotations.NotNull;

public enum SelectionMode {
    Individual,
    Multiple,
    SelectedAll;

    @NotNull
    private static final kotlin.enums.EnumEntries<SelectionMode> entries;

    @NotNull
    public static kotlin.enums.EnumEntries<SelectionMode> getEntries() {
        return entries;
    }

    static {
        SelectionMode[] allValues = SelectionMode.values();
        entries = kotlin.enums.EnumEntriesKt.enumEntries(allValues);
    }

}
