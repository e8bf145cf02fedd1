/*
 * Two panel states, Expanded and Collapsed, each mapped by getState to its lower-case string,
 * "expanded" or "collapsed"; getEntries lists them in that order.
 */
package app.enums;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;
import org.jetbrains.annotations.NotNull;

public enum PanelState {
    Expanded("expanded"),
    Collapsed("collapsed");

    private static final EnumEntries<PanelState> $ENTRIES = EnumEntriesKt.enumEntries(values());
    @NotNull
    private final String state;

    PanelState(String str) {
        this.state = str;
    }

    @NotNull
    public static EnumEntries<PanelState> getEntries() {
        return $ENTRIES;
    }

    @NotNull
    public final String getState() {
        return this.state;
    }
}
