package pendingtransaction;

/** The taps of a manual account's balance entry (activity_account_balances' handler): the date field and the sign. */
public interface AccountBalanceListener {
    void onDateFieldClicked();

    void onSignToggled();
}
