/*
 * Holds one static tag string that is not final, so any code can reassign it.
 */
package app.category;

public abstract class CategoryTagHolder {
  public static String categoryTag = "Kb.g";
}
