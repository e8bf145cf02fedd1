package jp.ralralia.core.legacy;

public abstract class LegacyViewIds {
  /**
   * Aliases of R.id values. The fields are public, static and not final, so any code may reassign
   * them and every reader sees the last value stored.
   */
  public static int viewIdA = R.id.legacy_resource_a;
  public static int viewIdB = R.id.legacy_resource_b;
  public static int viewIdC = R.id.legacy_resource_c;
  public static int viewIdD = R.id.legacy_resource_d;
  public static int viewIdE = R.id.legacy_resource_e;
  public static int viewIdF = R.id.legacy_resource_f;
  public static int viewIdG = R.id.legacy_resource_g;
  public static int viewIdH = R.id.legacy_resource_h;
  public static int viewIdI = R.id.legacy_resource_i;
  public static int viewIdJ = R.id.legacy_resource_j;
  public static int viewIdK = R.id.legacy_resource_k;
  public static int viewIdL = R.id.legacy_resource_l;
  public static int viewIdM = R.id.legacy_resource_m;
  public static int viewIdN = R.id.legacy_resource_n;
  public static int viewIdO = R.id.legacy_resource_o;
  public static int viewIdP = R.id.legacy_resource_p;
  public static int viewIdQ = R.id.legacy_resource_q;
  public static int viewIdR = R.id.legacy_resource_r;
  public static int viewIdS = R.id.legacy_resource_s;
}
