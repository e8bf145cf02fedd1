package jp.ralralia.vault;

import java.math.BigDecimal;

import jp.ralralia.network.client.model.AccountStatus;

public interface AccountFactory {
    /**
     * The balance is a BigDecimal, so amounts stay exact decimals rather than binary floating
     * point.
     */
    sa.b_2 createAccount(long institutionId, String mtAccountId, BigDecimal balance, AccountStatus status);
}
