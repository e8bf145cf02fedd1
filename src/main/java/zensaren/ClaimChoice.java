package zensaren;

/** Hilt base of ZensaRenCarouselFragment: the receipt library's base (BaseFragment). */
public abstract class ClaimChoice extends BaseFragment {
    public ClaimChoice(int contentLayoutId) {
        super(contentLayoutId);
    }
}
