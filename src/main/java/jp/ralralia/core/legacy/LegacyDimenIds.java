package jp.ralralia.core.legacy;

public abstract class LegacyDimenIds {
  /**
   * Hard-coded literals, not R references, so resource changes never update them.
   */
  public static int resourceIdFirst = 2131165892;
  public static int resourceIdSecond = 2131165893;
}
