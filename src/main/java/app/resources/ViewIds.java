package app.resources;

import jp.ralralia.ralralia.R;

/** View ids that MoveTransactionFragment reads, by name. */
public final class ViewIds {
    public static int action_search = R.id.action_search;
}
