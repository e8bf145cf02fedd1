package expenseresources;

import jp.ralralia.ralralia.R;

/** Layout ids of the expenses host, by name. */
public abstract class LayoutIds {
    public static int activity_expenses_host = R.layout.activity_expenses_host;
}
