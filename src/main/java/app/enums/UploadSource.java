/*
 * Lists three upload sources, PhotoLibrary, Camera and NoUpload, each with a lower camel case
 * string from getValue, such as PhotoLibrary to "photoLibrary"; getEntries returns all three in
 * declaration order.
 */
package app.enums;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;
import org.jetbrains.annotations.NotNull;

public enum UploadSource {
    PhotoLibrary("photoLibrary"),
    Camera("camera"),
    NoUpload("noUpload");

    private static final EnumEntries<UploadSource> $ENTRIES = EnumEntriesKt.enumEntries(values());
    @NotNull
    private final String value;

    UploadSource(String str) {
        this.value = str;
    }

    @NotNull
    public static EnumEntries<UploadSource> getEntries() {
        return $ENTRIES;
    }

    @NotNull
    public final String getValue() {
        return this.value;
    }
}
