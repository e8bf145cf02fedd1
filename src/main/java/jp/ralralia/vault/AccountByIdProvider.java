package jp.ralralia.vault;

public interface AccountByIdProvider {
    /**
     * Lookup by numeric id. The result for an unknown id depends on the implementation.
     */
    sa.b_2 findAccountById(long accountId);
}
