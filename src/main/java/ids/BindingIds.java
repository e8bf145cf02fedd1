package ids;

/**
 * Variable ids of the unclaimed-expenses and claim-row bindings, as the expenses module's mapper
 * numbers them: the summary is its "data", busy its "hasTransactions", the listener its "handler",
 * the row's item its "claim" and its text its "expenseLabel".
 */
public abstract class BindingIds {
    public static final int item = 2;
    public static final int summary = 4;
    public static final int text = 9;
    public static final int listener = 11;
    public static final int busy = 12;
    public static final int showDetail = 1;
    public static final int position = 3;
    public static final int visible = 14;
}
