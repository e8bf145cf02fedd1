/*
 * Holds a fully qualified class name in a public, non-final static field that any code can
 * reassign.
 */
package jp.ralralia.vault;

public abstract class VaultModelClassNames {
    public static String modelClassName = "jp.ralralia.vault.Y0";
}
