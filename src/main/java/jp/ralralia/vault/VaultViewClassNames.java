/*
 * Holds a fully qualified class name, the same string VaultModelClassNames holds, in a public,
 * non-final static field.
 */
package jp.ralralia.vault;

public abstract class VaultViewClassNames {
    public static String viewClassName = "jp.ralralia.vault.Y0";
}
