/*
 * Exposes two mutable static integer values named for margins.
 */
package jp.ralralia.core.legacy;

public abstract class LegacyDimenIds {
  public static int marginWithText = 2131165892;
  public static int marginWithoutText = 2131165893;
}
