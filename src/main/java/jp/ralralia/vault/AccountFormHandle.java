package jp.ralralia.vault;

import sa.p_2;

/**
 * Exposes six form fields as p_2 values, plus refresh and a loading toggle.
 */
public interface AccountFormHandle {

    p_2 getAccountNameField();
    p_2 getBalanceField();
    p_2 getBranchField();
    p_2 getContractField();
    p_2 getStatusField();
    p_2 getPasswordField();

    void refresh();
    void setLoading(boolean active);
}
