/*
 * Gives role-based names to generated R.id values so callers can find a layout's views: a content
 * layout, divider, texts, an icon, a list, and a keypad of ten digit keys plus delete and
 * double-zero keys. The fields are static but not final, so any caller can reassign them at
 * runtime.
 */
package jp.ralralia.core.legacy;

import jp.ralralia.ralralia.R;

public abstract class LegacyViewIds {
  public static int contentLayout = R.id.legacy_resource_a;
  public static int divider = R.id.legacy_resource_b;
  public static int footerText = R.id.legacy_resource_c;
  public static int icon = R.id.legacy_resource_d;
  /**
   * key0 through key9 map in order onto the ids lettered e through n.
   */
  public static int key0 = R.id.legacy_resource_e;
  public static int key1 = R.id.legacy_resource_f;
  public static int key2 = R.id.legacy_resource_g;
  public static int key3 = R.id.legacy_resource_h;
  public static int key4 = R.id.legacy_resource_i;
  public static int key5 = R.id.legacy_resource_j;
  public static int key6 = R.id.legacy_resource_k;
  public static int key7 = R.id.legacy_resource_l;
  public static int key8 = R.id.legacy_resource_m;
  public static int key9 = R.id.legacy_resource_n;
  public static int keyDelete = R.id.legacy_resource_o;
  public static int keyDoubleZero = R.id.legacy_resource_p;
  public static int list = R.id.legacy_resource_q;
  public static int primaryText = R.id.legacy_resource_r;
  public static int secondaryText = R.id.legacy_resource_s;
}
