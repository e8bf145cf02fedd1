package app.fragment;

/**
 * Public static non-final fields: any code can overwrite an ID, and later readers see it.
 */
public abstract class LayoutIds {
    public static int layoutFirst=2131558518;

    public static int layoutSecond=2131558523;

    public static int layoutThird=2131558527;

    public static int layoutFourth=2131558696;

    public static int layoutFifth=2131558697;

    public static int layoutSixth=2131558698;

    public static int layoutSeventh=2131558699;

    public static int layoutEighth=2131558700;

    public static int layoutNinth=2131558718;
}
