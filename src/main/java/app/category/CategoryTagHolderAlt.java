/*
 * Holds a second reassignable static tag string, set to the same text as CategoryTagHolder's.
 */
package app.category;

public abstract class CategoryTagHolderAlt {
  public static String categoryTagAlt = "Kb.g";
}
