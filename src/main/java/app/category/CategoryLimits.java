package app.category;

/**
 * Compile-time constants are inlined, so changing one needs its callers recompiled.
 */
public abstract class CategoryLimits {
  public static final int defaultOffset = 0;
  
  // The data-binding id of a whole-object change (BR._all).
  public static final int all = 0;
  
  public static final int padding = 4;
  
  public static final int maxAngle = 90;
}
