/*
 * Holds one reassignable static id taken from R.menu.search, whatever the field name suggests.
 */
package app.category;

public abstract class MiscRes {
  public static int miscStringId = jp.ralralia.ralralia.R.menu.search;
}
