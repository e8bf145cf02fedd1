/*
 * Chained setters for a section header's resource id and key.
 */
package jp.ralralia.vault;

public interface SectionHeaderBuilder {
    SectionHeaderBuilder resourceId(int resourceId);
    SectionHeaderBuilder key(CharSequence key);
}
