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
import s9.a_2
import sa.i_2
import sa.x_2
import usecase.TransactionByIdUseCase
import app.util.ext.DateConverter

internal class TransactionRepository(
  private val transactionByIdQuery: a_2<TransactionByIdUseCase>,
  private val accountsQuery: a_2<AccountRepository>,
  private val categoryQuery: a_2<RealmEventRepository>,
  private val uploadQuery: a_2<ReceiptRepository>,
  private val claimQuery: a_2<EntryLookup>,
  private val guestQuery: a_2<GuestQueries>,
  private val awsConfig: AwsConfig
) : Closeable {

  /**
   * Returns null when no draft exists for claimId.
   */
  fun findDraft(claimId: Long): DescriptionDate? {
    val draft = claimQuery.get().findById(claimId)
    return draft?.let {
      DescriptionDate(it.text, it.date.let(DateConverter::toLocalDate))
    }
  }

  override fun close() {
  }

  /**
   * Builds the state for a new cash-wallet transaction, with transactionId 0 and an empty
   * description.
   */
  fun loadNewTransactionModel(uploadId: Long): i_2<TransactionViewState> {
    val guest = guestQuery.get().guestAsync().w { it.baseCurrencyText }.H()
    val accountsEvents = accountsQuery.get()
        .getCashWalletAccounts()
        .L { it.displayName }

    val category = categoryQuery.get().getUncategorized(true)
    // uploadId 0 means no receipt; an UploadRecord with id 0 is used instead, so isExpense below
    // comes out false.
    val upload: i_2<UploadRecord> = if (uploadId != 0L) {
      uploadQuery.get().findReceipt(uploadId)
    } else {
      i_2.K(UploadRecord(0))
    }
    val combined = i_2.p0(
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
    return combined.L {
      val uploadTransaction = it.upload?.getTransaction()
      // Without an upload transaction the amount is 0.0, which saveTransactionWithAttachments
      // rejects until the user enters one.
      val amount = uploadTransaction?.amount ?: 0.0
      // Without an upload transaction the date defaults to now.
      val date = uploadTransaction?.date ?: Date()
      // isExpense is true only when an upload with an id above 0 is attached.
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
          isCashWallet = true,
          isCashOut = true,
          pointAccount = false,
          hasClaim = false
      )
    }
  }

  fun loadTransactionState(transactionId: Long): x_2<TransactionViewState> {
    return transactionByIdQuery.get().execute(transactionId).w {
      val originalAmount = it.amount
      val date = it.date
      val account = it.account
      val currency = account?.currency ?: ""
      val credentialName = account?.owner?.linkedGuestValue?.displayName
      val accountName = account?.displayName ?: ""
      // Throws if the transaction has no category.
      val category = it.category!!
      val description = it.displayName
      val isWork = it.isWork
      val isNeedingReview = it.isNeedingReview
      // Work transactions are expenses, and so are ones needing review while auto-match is
      // enabled.
      val isExpense =
        isWork || (isNeedingReview && awsConfig.isAutoMatchEnabled())
      val isCashWallet = account?.isCashWallet ?: false
      // Only negative amounts count as cash out; zero does not.
      val isCashOut = originalAmount < 0
      val pointAccount = account?.isPoint ?: false
      val hasClaim = it.claimId != 0L
      val draft = claimQuery.get().findById(it.claimId)
      val draftDate = draft?.let { draft ->
        DescriptionDate(
            draft.text,
            draft.date.let(DateConverter::toLocalDate)
        )
      }
      // Same review and auto-match condition as isExpense, but without the isWork part.
      val isAutoMatched = it.isNeedingReview && awsConfig.isAutoMatchEnabled()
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
          isCashWallet = isCashWallet,
          isCashOut = isCashOut,
          pointAccount = pointAccount,
          hasClaim = hasClaim,
          descriptionDate = draftDate,
          originalTransaction = it,
          isAutoMatchedTransaction = isAutoMatched
      )
    }
  }
}
