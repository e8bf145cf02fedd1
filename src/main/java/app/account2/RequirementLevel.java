/*
 * Lists three requirement levels, NotSupported, Optional and Required, and getEntries returns the
 * EnumEntries built once from values().
 */
package app.account2;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;
import org.jetbrains.annotations.NotNull;

public enum RequirementLevel {
    NotSupported,
    Optional,
    Required;

    private static final EnumEntries<RequirementLevel> $ENTRIES = EnumEntriesKt.enumEntries(values());

    @NotNull
    public static EnumEntries<RequirementLevel> getEntries() {
        return $ENTRIES;
    }
}
