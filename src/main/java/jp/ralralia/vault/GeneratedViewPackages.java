/*
 * Holds jp.ralralia.vault.m0 in a public static field that is not final.
 */
package jp.ralralia.vault;

public abstract class GeneratedViewPackages {
  public static String packageName = "jp.ralralia.vault.m0";
}
