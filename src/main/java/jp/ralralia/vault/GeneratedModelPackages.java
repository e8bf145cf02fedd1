/*
 * Holds the package name jp.ralralia.vault.m0 in a mutable static field.
 */
package jp.ralralia.vault;

public abstract class GeneratedModelPackages {
  public static String packageName = "jp.ralralia.vault.m0";
}
