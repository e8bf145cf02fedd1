/*
 * Maps each graph type to a lower camel case string returned by getGraph, such as CashFlow to
 * "cashFlow"; getEntries gives all three constants in declaration order.
 */
package app.enums;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;
import org.jetbrains.annotations.NotNull;

public enum GraphType {
    CashFlow("cashFlow"),
    NetWorth("netWorth"),
    Spending("spending");

    private static final EnumEntries<GraphType> $ENTRIES = EnumEntriesKt.enumEntries(values());
    @NotNull
    private final String graph;

    GraphType(String str) {
        this.graph = str;
    }

    @NotNull
    public static EnumEntries<GraphType> getEntries() {
        return $ENTRIES;
    }

    @NotNull
    public final String getGraph() {
        return this.graph;
    }
}
