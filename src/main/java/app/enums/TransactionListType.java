/*
 * Names six transaction list kinds, each carrying a lower camel case string from
 * getTransactionListType, such as BalancesAllTransactions to "balancesAllTransactions". The
 * strings differ from the constant names only in their first letter, so code matching on them must
 * use the string, not name().
 */
package app.enums;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;
import org.jetbrains.annotations.NotNull;

public enum TransactionListType {
    BalancesAllTransactions("balancesAllTransactions"),
    BalancesAccount("balancesAccount"),
    Points("points"),
    ExpensesList("expensesList"),
    ExpensesAddList("expensesAddList"),
    Corporate("corporate");

    private static final EnumEntries<TransactionListType> $ENTRIES = EnumEntriesKt.enumEntries(values());
    @NotNull
    private final String transactionListType;

    TransactionListType(String str) {
        this.transactionListType = str;
    }

    @NotNull
    public static EnumEntries<TransactionListType> getEntries() {
        return $ENTRIES;
    }

    @NotNull
    public final String getTransactionListType() {
        return this.transactionListType;
    }
}
