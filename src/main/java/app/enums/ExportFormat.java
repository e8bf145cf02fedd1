/*
 * Names the two export formats, each carrying a string that getValue returns; here the string
 * equals the constant name, CSV or Excel.
 */
package app.enums;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;
import org.jetbrains.annotations.NotNull;

public enum ExportFormat {
    CSV("CSV"),
    Excel("Excel");

    private static final EnumEntries<ExportFormat> $ENTRIES = EnumEntriesKt.enumEntries(values());
    @NotNull
    private final String value;

    ExportFormat(String str) {
        this.value = str;
    }

    @NotNull
    public static EnumEntries<ExportFormat> getEntries() {
        return $ENTRIES;
    }

    @NotNull
    public final String getValue() {
        return this.value;
    }
}
