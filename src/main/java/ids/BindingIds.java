package ids;

/**
 * Variable ids of the unclaimed-expenses binding, as the expenses module's mapper numbers them:
 * the summary is its "data", busy its "hasTransactions" and the listener its "handler".
 */
public abstract class BindingIds {
    public static final int summary = 4;
    public static final int listener = 11;
    public static final int busy = 12;
}
