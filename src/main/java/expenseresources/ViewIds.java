package expenseresources;

import jp.ralralia.ralralia.R;

/** View ids of the expenses host, by name. */
public abstract class ViewIds {
    public static int parent = R.id.parent;
}
