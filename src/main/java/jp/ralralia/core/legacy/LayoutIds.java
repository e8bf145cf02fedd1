/*
 * Holds layout resource ids as public static ints, five as literals and two from R.layout. The
 * DataBinderMapperImpl in this package keys its lookups on three of them.
 */
package jp.ralralia.core.legacy;

public abstract class LayoutIds {
  public static int baseListViewEmptyRoomFooterLayout=2131558459;
  public static int unboundLayout=2131558503;
  public static int otherUnboundLayout=2131558585;
  public static int listViewSectionHeaderLayout=2131558589;
  public static int modalProgressViewLayout=2131558614;
  public static int numberKeyboard=jp.ralralia.ralralia.R.layout.number_keyboard;
  // The empty state's icon, title and subtitle (MTEmptyRoomView).
  public static int itemViewLayout = jp.ralralia.ralralia.R.layout.empty_room_view;
}
