package app.claims;

/**
 * Fills a MoveTransactionFragment's toolbarController; ClaimsBaseFragment calls it at most once per
 * instance.
 */
public interface MoveTransactionFragment_GeneratedInjector {
    void injectMoveTransactionFragment(MoveTransactionFragment fragment);
}
