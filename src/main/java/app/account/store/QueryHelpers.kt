/*
 * Shared helpers for TransactionEntity queries and results: a sort by date and then id, both
 * descending; grouping of live results into month sections, each led by a header row and followed
 * by its ExpenseKey items; and a case-insensitive search over descriptions, category name and
 * amount. ExpenseQueries.buildQuery applies sortFunction as its last step.
 */
package app.account.store

import app.account2.TransactionEntity
import app.util.ext.DateConverter
import io.realm.Case
import io.realm.RealmQuery
import io.realm.RealmResults
import io.realm.Sort
import java.text.DecimalFormat
import io.reactivex.rxjava3.core.Flowable

/**
 * A function reference, so callers can pass it straight to let.
 */
val sortFunction = SortByDateId::sortByDateId

private object SortByDateId {
    /**
     * Rows with equal dates are ordered by id, highest first.
     */
    fun sortByDateId(expense: RealmQuery<TransactionEntity>): RealmQuery<TransactionEntity> {
        val sortFields = arrayOf("date", "id")
        val sortDirections = arrayOf(Sort.DESCENDING, Sort.DESCENDING)
        return expense.sort(sortFields, sortDirections)
    }
}

fun Flowable<RealmResults<TransactionEntity>>.groupByMonth(
    withTotal: Boolean = false
): Flowable<List<Any>> {

    // The month key year * 12 + monthValue is distinct for each calendar month, e.g. year 10,
    // month 3 gives 123. groupBy keeps first-seen order, so the months follow the input order. A
    // null date throws at the !!.
    return map { expenses ->
        expenses.groupBy { transaction ->
            DateConverter.toLocalDate(transaction.getDate()!!).run { year * 12 + monthValue }
        }.flatMap { (_, transactions) ->
            val date = transactions.first()
                .let { DateConverter.toLocalDate(it.getDate()!!) }

            // With withTotal, the header carries the sum of the positive amounts and the sum of
            // the negative amounts, which stays negative. Zero amounts count in neither sum.
            val headerRow = if (withTotal) {
                val deposit = transactions
                    .asSequence()
                    .filter(IsPositive::isPositive)
                    .map(PositiveAmount::positiveAmountValue)
                    .sum()
                val expense = transactions
                    .asSequence()
                    .filter(IsNegative::isNegative)
                    .map(NegativeAmount::negativeAmountValue)
                    .sum()
                // The currency is taken from the month's first transaction only and is empty when
                // that transaction has no account.
                val currency = transactions.first().getAccount()?.currency ?: ""
                CurrencyEvent(date, currency, deposit, expense)
            } else {
                DateEvent(date)
            }

            // Each month becomes its header followed by its transactions, and flatMap joins all
            // months into one list.
            listOf(headerRow) + transactions.map(::ExpenseKey)
        }
    }
}

private object IsPositive {
    fun isPositive(transaction: TransactionEntity): Boolean {
        return transaction.getAmount() > 0.0
    }
}

private object IsNegative {
    fun isNegative(transaction: TransactionEntity): Boolean {
        return transaction.getAmount() < 0.0
    }
}

private object PositiveAmount {
    fun positiveAmountValue(transaction: TransactionEntity): Double {
        return transaction.getAmount()
    }
}

private object NegativeAmount {
    fun negativeAmountValue(transaction: TransactionEntity): Double {
        return transaction.getAmount()
    }
}

fun RealmQuery<TransactionEntity>.filterBySearch(
    query: String
): RealmQuery<TransactionEntity> {
    // A blank query returns the query unchanged, with no group added.
    if (query.isBlank()) return this

    val grouping = beginGroup()
        .contains(
            "descriptionGuest",
            query,
            Case.INSENSITIVE
        )
        .or()
        .contains(
            "descriptionPretty",
            query,
            Case.INSENSITIVE
        )
        .or()
        .contains(
            "descriptionRaw",
            query,
            Case.INSENSITIVE
        )

    // Search category if query size is greater than 1
    if (query.length > 1) {
        grouping.or().contains(
            "category.name",
            query,
            Case.INSENSITIVE
        )
    }

    // The separator follows the default locale. In a comma locale, "12,5" becomes 12.5, and "12.5"
    // is accepted too.
    val decimalSeparator = DecimalFormat().decimalFormatSymbols.decimalSeparator

    if (("^[0-9" + decimalSeparator + ".]+$").toRegex().matches(query)) {
        // The pattern also accepts inputs like "." that are not numbers
        val amount = query.replace(decimalSeparator, '.').toDoubleOrNull()
        if (amount != null) {
            // The amount matches with either sign, so 12.5 finds both 12.5 and -12.5.
            grouping.or()
                .equalTo("amount", -amount)
                .or()
                .equalTo("amount", amount)
        }
    }

    // All OR branches stay inside one group, so conditions the caller adds still combine with the
    // whole search by AND.
    return grouping.endGroup()
}
