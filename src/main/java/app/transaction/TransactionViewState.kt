package app.transaction

import app.account2.CategoryEntity
import app.account2.TransactionEntity
import app.util.ext.CurrencyFormats
import app.util.ext.DateConverter
import app.institution.InstitutionRegistry
import app.resources3.ResourceIds
import app.transactions.DescriptionDate
import java.text.DecimalFormat
import java.util.Date
import jp.ralralia.network.client.model.TransactionRequest
import kotlin.math.abs

/**
 * State of a single transaction:
 * - isExpense: Current value set by the user
 * - wasExpenseChanged: Track if user changed it from original
 */
data class TransactionViewState(
    val transactionId: Long,
    val originalAmount: Double,
    val amountSuffix: String? = null,
    val date: Date,
    val currency: String,
    val credentialName: String?,
    val accountName: String,
    val description: String,
    val category: CategoryEntity,
    val isExpense: Boolean,
    val isCash: Boolean,
    val isCashOut: Boolean,
    val isPoint: Boolean,
    val hasClaim: Boolean,
    val attachToClaimId: Long? = null, // Claim ID to attach
    val claimState: DescriptionDate? = null, // State of the claim

    val originalTransaction: TransactionEntity? = null, // Transaction this state was built from
    val isAutoMatchedTransaction: Boolean = false, // Auto-matched transaction

    val wasExpenseChanged: Boolean = false, // Track if isExpense differs from original state

    private var _decimalFormat: DecimalFormat? = null
) {

    /**
     * A transactionId of 0 never counts as a cash transaction, even when isCash is set.
     */
    val isCashTransaction: Boolean get() = isCash && transactionId != 0L

    /**
     * Formatter for the currency; when none was passed in, one is created here and kept.
     */
    val formatter: DecimalFormat =
        _decimalFormat ?: CurrencyFormats.forCurrency(currency).also { _decimalFormat = it }

    // Formatted UI strings
    val formattedAmount: String

    /**
     * Computed once when the state is built. Cash amounts are shown without a sign, so -1200 and
     * 1200 display the same. amountSuffix is appended only when present.
     */
    init {
        val formatted =
            formatter.format(if (isCash) abs(originalAmount) else originalAmount)
        this.formattedAmount = formatted + (amountSuffix ?: "")
    }

    /**
     * Order matters: points win over expense, and expense wins over a zero amount. Cash direction
     * comes from isCashOut, not the sign. Only non-cash amounts use the sign, and 0.0 is caught
     * before that check.
     */
    val labelRes: Int
        get() = when {
            isPoint -> ResourceIds.pointLabel
            isExpense -> ResourceIds.expenseLabel
            originalAmount == 0.0 -> ResourceIds.zeroAmount
            isCash && isCashOut -> ResourceIds.outgoingLabel
            isCash -> ResourceIds.incomingLabel
            originalAmount > 0 -> ResourceIds.incomingLabel
            else -> ResourceIds.outgoingLabel
        }

    /**
     * Follows the same order as labelRes, so the label and the icon always agree.
     */
    val iconRes: Int
        get() = when {
            isPoint -> ResourceIds.pointIcon
            isExpense -> ResourceIds.expenseIcon
            originalAmount == 0.0 -> ResourceIds.zeroAmount
            isCash && isCashOut -> ResourceIds.outgoingIcon
            isCash -> ResourceIds.incomingIcon
            originalAmount > 0 -> ResourceIds.incomingIcon
            else -> ResourceIds.outgoingIcon
        }

    /**
     * The colour of the header and status bar; follows the same order as labelRes.
     */
    fun backgroundColor(): Int = when {
        isPoint -> ResourceIds.transactionPointColor
        isExpense -> ResourceIds.transactionExpenseColor
        originalAmount == 0.0 -> ResourceIds.transactionZeroColor
        isCash && isCashOut -> ResourceIds.transactionOutgoingColor
        isCash -> ResourceIds.transactionIncomingColor
        originalAmount > 0 -> ResourceIds.transactionIncomingColor
        else -> ResourceIds.transactionOutgoingColor
    }

    fun originalClaimId(): Long? = originalTransaction?.getClaimId()

    /**
     * Converts this ViewState to TransactionRequest for API submission.
     */
    fun toTransactionRequest(): TransactionRequest {
        // Priority is first related item, then the original claim, then attachToClaimId, then 0.
        // It is sent only for expenses.
        val attachedWorkId =
            originalTransaction?.getRelatedItems()?.firstOrNull()?.let { it.getId() }
                ?: originalTransaction?.getClaimId() ?: attachToClaimId ?: 0L

        // UNDECIDED is kept only while the user has not flipped the expense flag.
        val usageType = when {
            // Unchanged and was UNDECIDED: preserve UNDECIDED
            !wasExpenseChanged && originalTransaction?.getExpenseKind() == InstitutionRegistry.UsageType.UNDECIDED ->
                InstitutionRegistry.UsageType.UNDECIDED
            // User marked expense: WORK
            isExpense -> InstitutionRegistry.UsageType.WORK
            // Not expense: PERSONAL
            else -> InstitutionRegistry.UsageType.PERSONAL
        }

        // Cash transactions: the sign follows isCashOut
        val cashAmount = if (isCash) {
            // The sign is rebuilt from isCashOut, so 500 with isCashOut becomes -500, and -500
            // without it becomes 500.
            val absAmount = abs(originalAmount)
            if (isCashOut) -absAmount else absAmount
        } else {
            originalAmount
        }

        return TransactionRequest(
            cashAmount,
            DateConverter.toLocalDate(date),
            category.getId(),
            description.trim(),
            usageType.value,
            if (isExpense) attachedWorkId else 0L
        )
    }
}
