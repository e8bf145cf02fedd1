/*
 * Holds int arrays and int indexes for reading view attributes: fontFitEditTextAttrs and
 * emptyRoomView, with their index fields, copy R.styleable entries, while four arrays are literals
 * named after their first element. Every field is a non-final static.
 */
package app.resources3;

public abstract class StyleableIds {
    // FontFitEditText's attributes (res/values/attrs_legacy.xml).
    public static int[] fontFitEditTextAttrs = jp.ralralia.ralralia.R.styleable.FontFitEditText;
    public static int fontFitEditTextDisableIme = jp.ralralia.ralralia.R.styleable.FontFitEditText_disableIme;

    /**
     * Left unassigned, so itemIndex0 and attrIndex hold Java's default 0.
     */
    public static int itemIndex0;
    public static int attrIndex;

    public static int itemIndex1 = 0x00000001;
    public static int itemIndex2 = 0x00000002;

    /**
     * Each literal array counts up by one from the value in its name; for example, attrs2130969028
     * holds 2130969028 to 2130969030.
     */
    public static int[] attrs2130969028 = new int[]{
            2130969028,
            2130969029,
            2130969030
    };
    public static int[] attrs2130969398 = new int[]{
            2130969398,
            2130969399,
            2130969400,
    };
    public static int[] attrs2130968927 = new int[]{
            2130968927,
            2130968928,
            2130968929,
            2130968930
    };

    public static int[] attrs2130968986 = new int[]{
            2130968986
    };
    // The empty state's attributes (MTEmptyRoomView).
    public static int[] emptyRoomView = jp.ralralia.ralralia.R.styleable.MTEmptyRoomView;
    public static int emptyRoomViewIcon = jp.ralralia.ralralia.R.styleable.MTEmptyRoomView_emptyRoomIcon;
    public static int emptyRoomViewTitle = jp.ralralia.ralralia.R.styleable.MTEmptyRoomView_emptyRoomTitle;
    public static int emptyRoomViewSubtitle = jp.ralralia.ralralia.R.styleable.MTEmptyRoomView_emptyRoomSubtitle;
}
