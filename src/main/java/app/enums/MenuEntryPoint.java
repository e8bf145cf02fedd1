/*
 * Gives each menu entry point a lower-case string from getMenuEntryPoint; for example, Corporate
 * maps to "corporate". getEntries returns the four constants in declaration order: Balances,
 * Points, Spending, then Corporate.
 */
package app.enums;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;
import org.jetbrains.annotations.NotNull;

public enum MenuEntryPoint {
    Balances("balances"),
    Points("points"),
    Spending("spending"),
    Corporate("corporate");

    private static final EnumEntries<MenuEntryPoint> $ENTRIES = EnumEntriesKt.enumEntries(values());
    @NotNull
    private final String menuEntryPoint;

    MenuEntryPoint(String str) {
        this.menuEntryPoint = str;
    }

    @NotNull
    public static EnumEntries<MenuEntryPoint> getEntries() {
        return $ENTRIES;
    }

    @NotNull
    public final String getMenuEntryPoint() {
        return this.menuEntryPoint;
    }
}
