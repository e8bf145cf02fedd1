/*
 * Three outcomes, in declared order EMAIL_DONE, FAILED_TO_REQUEST_CONFIRMATION, FAILED_TO_DELETE;
 * getEntries exposes them as a Kotlin EnumEntries list that the static initializer builds once
 * from values(), after the constants exist.
 */
package app.fragment;

import org.jetbrains.annotations.NotNull;

public enum ConfirmationResult {
    EMAIL_DONE,
    FAILED_TO_REQUEST_CONFIRMATION,
    FAILED_TO_DELETE;

    @NotNull
    private static final kotlin.enums.EnumEntries<ConfirmationResult> entries;

    @NotNull
    public static kotlin.enums.EnumEntries<ConfirmationResult> getEntries() {
        return entries;
    }

    static {
        ConfirmationResult[] allValues = ConfirmationResult.values();
        entries = kotlin.enums.EnumEntriesKt.enumEntries(allValues);
    }

}
