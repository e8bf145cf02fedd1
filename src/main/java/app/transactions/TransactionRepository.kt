/*
 * Builds TransactionViewState streams for the transaction screen. Each dependency is taken through
 * Lazy.get() only when a method runs. loadNewTransactionModel zips currency, account, category and
 * receipt sources into a NewCashTransactionModel and maps it to a new cash-out state.
 * loadTransactionState maps a stored transaction, its account and any claim draft into an editable
 * state, reading the categorizer flag from awsConfig.
 */
package app.transactions

import app.account.store.AccountRepository
import app.account.store.EntryLookup
import app.account.store.GuestQueries
import app.account.store.ReceiptRepository
import app.account.store.RealmEventRepository
import app.account2.CategoryEntity
import app.account2.UploadRecord
import app.config.AwsConfig
import app.transaction.TransactionViewState
import java.io.Closeable
import java.util.Date
import dagger.Lazy
import io.reactivex.rxjava3.core.BackpressureStrategy
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.core.Single
import usecase.TransactionByIdUseCase
import jp.ralralia.network.client.model.AccountType
import app.util.ext.DateConverter

class TransactionRepository(
  private val transactionByIdQuery: Lazy<TransactionByIdUseCase>,
  private val accountsQuery: Lazy<AccountRepository>,
  private val categoryQuery: Lazy<RealmEventRepository>,
  private val uploadQuery: Lazy<ReceiptRepository>,
  private val claimQuery: Lazy<EntryLookup>,
  private val guestQuery: Lazy<GuestQueries>,
  private val awsConfig: AwsConfig
) : Closeable {

  /**
   * Returns null when no draft exists for claimId; otherwise the draft's date is converted to
   * LocalDate via DateConverter.
   */
  fun findDraft(claimId: Long): DescriptionDate? {
    val draft = claimQuery.get().findById(claimId)
    return draft?.let {
      DescriptionDate(it.description, it.date.let(DateConverter::toLocalDate))
    }
  }

  override fun close() {
  }

  fun loadNewTransactionModel(uploadId: Long): Flowable<TransactionViewState> {
    // The guest source holds at most one value, and zip pairs items by position, so the combined
    // stream emits at most one model; a missing currency becomes "".
    val guest = guestQuery.get().guestAsync().map { it.getBaseCurrencyText() ?: "" }.toFlowable()
    val accountsEvents = accountsQuery.get()
        .getCashWalletAccounts()
        .map { it.displayName }
        .toFlowable(io.reactivex.BackpressureStrategy.LATEST)

    val category = categoryQuery.get().getUncategorized(true).toFlowable(BackpressureStrategy.LATEST)
    // A zero uploadId means no receipt; the placeholder still gives zip its fourth item, since zip
    // emits nothing until every source has emitted.
    val upload: Flowable<UploadRecord> = if (uploadId != 0L) {
      uploadQuery.get().findReceipt(uploadId)
    } else {
      Flowable.just(UploadRecord(0))
    }
    val combined = Flowable.zip(
        guest,
        accountsEvents,
        category,
        upload
    ) { guest: String, account: String, category: CategoryEntity, upload: UploadRecord ->
      NewCashTransactionModel(
          accountName = account,
          baseCurrency = guest,
          category = category,
          upload = upload
      )
    }
    return combined.map {
      // With no receipt transaction, the amount defaults to 0.0 and the date to the current time.
      val uploadTransaction = it.upload?.transactionValue
      val amount = uploadTransaction?.getAmount() ?: 0.0
      val date = uploadTransaction?.getDate() ?: Date()
      // Expense is set only for an upload with a positive id; cash, cash-out and an empty
      // description are fixed for new entries.
      TransactionViewState(
          transactionId = 0,
          originalAmount = amount,
          date = date,
          currency = it.baseCurrency,
          credentialName = null,
          accountName = it.accountName,
          description = "",
          category = it.category,
          isExpense = it.upload != null && it.upload.id > 0,
          isCash = true,
          isCashOut = true,
          isPoint = false,
          hasClaim = false
      )
    }
  }

  /**
   * The !! on date and category throw inside map, so a transaction lacking either ends as an error
   * on the returned Single.
   */
  fun loadTransactionState(transactionId: Long): Single<TransactionViewState> {
    return transactionByIdQuery.get().execute(transactionId).map {
      val originalAmount = it.getAmount()
      val date = it.getDate()!!
      val account = it.getAccount()
      val currency = account?.currency ?: ""
      val credentialName = account?.owner?.getLinkedGuestValue()?.getDisplayName()
      val accountName = account?.displayName ?: ""
      val category = it.getCategory()!!
      val description = it.getDisplayName()
      val isWork = it.isWork()
      val isNeedingReview = it.isNeedingReview()
      // Work transactions are always expenses, and reviewed ones only while the categorizer is
      // enabled; for example, not work, needing review and flag on gives true.
      val isExpense =
        isWork || (isNeedingReview && awsConfig.isExpensesCategorizerEnabled())
      val isCashWallet = account?.isCashWallet ?: false
      // Negative amounts are outflows: -1200.0 gives true, and 0.0 gives false.
      val isCashOut = originalAmount < 0
      val pointAccount = account?.accountType == AccountType.Point
      val hasClaim = it.getClaimId() != 0L
      val draft = claimQuery.get().findById(it.getClaimId())
      val draftDate = draft?.let { draft ->
        DescriptionDate(
            draft.description,
            draft.date.let(DateConverter::toLocalDate)
        )
      }
      // Same as the review branch of isExpense, without the work flag.
      val isAutoMatched = it.isNeedingReview() && awsConfig.isExpensesCategorizerEnabled()
      TransactionViewState(
          transactionId = transactionId,
          originalAmount = originalAmount,
          date = date,
          currency = currency,
          credentialName = credentialName,
          accountName = accountName,
          description = description,
          category = category,
          isExpense = isExpense,
          isCash = isCashWallet,
          isCashOut = isCashOut,
          isPoint = pointAccount,
          hasClaim = hasClaim,
          claimState = draftDate,
          originalTransaction = it,
          isAutoMatchedTransaction = isAutoMatched
      )
    }
  }
}
