package jp.ralralia.vault;

/**
 * Variable ids of this module's bindings, as its mapper numbers them (BrIdLookup): appBar and
 * subModelId are the whole-object id "_all" an included binding reports its changes under;
 * the others are the variables of the same names.
 */
public abstract class BindingIds {
    public static final int appBar = 0;
    public static final int subModelId = 0;
    public static final int institution = 19;
    public static final int onClicked = 45;
    public static final int resourceId = 52;
    public static final int modelId = 32;
    public static final int account = 1;
    public static final int amount = 2;
    public static final int currency = 7;
    public static final int date = 9;
    public static final int status = 57;
    public static final int subtitle = 60;
    public static final int title = 63;
}
