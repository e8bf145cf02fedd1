package jp.ralralia.ralralia.expenses.view.zensaren;

import zensaren.BaseFragment;

/** Hilt base of ZensaRenDetailFragment: the receipt library's base (zensaren.BaseFragment). */
public abstract class ZensaRenBaseFragment extends BaseFragment {
    public ZensaRenBaseFragment(int contentLayoutId) {
        super(contentLayoutId);
    }
}
