/*
 * Holds the editable state of one transaction and its attachment list for an edit screen, and
 * exposes both as LiveData. The state is loaded by bindTransaction or loadUploadTransaction, which
 * also record it as the saved baseline; each setter then copies the current state with changed
 * fields and publishes the copy. Attachments are first filled by loadAttachments, which records
 * that first list as a baseline, and are then changed by addUploads, attachUpload and
 * removeAttachment. hasUnsavedChanges compares both baselines with the current values, while save
 * and deleteTransaction pass the current state to a TransactionSaver obtained from the provider.
 */
package app.transaction

import android.net.Uri
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.toLiveData
import app.account.store.GuestQueries
import app.account.store.RealmEventRepository
import app.account2.CategoryEntity
import app.account2.UploadRecord
import app.transactions.TransactionRepository
import app.transactions.TransactionSaver
import app.transactions.UploadRepository
import jp.ralralia.database.NoObjectFoundException
import java.util.Date
import java.util.Objects
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.kotlin.addTo
import javax.inject.Provider
import timber.log.Timber

class TransactionEditViewModel(
    private val guestQuery: GuestQueries,
    private val transactionInfoProvider: TransactionRepository,
    private val transactionAttachments: UploadRepository,
    private val transactionUpdater: Provider<TransactionSaver>,
    private val categoryQuery: RealmEventRepository
) : ViewModel() {
    /**
     * Collects the subscriptions from bindTransaction and loadUploadTransaction so that onCleared
     * can dispose them.
     */
    private val disposables = CompositeDisposable()
    private val transactionStream by lazy {
        guestQuery.guestAsync().toFlowable().toLiveData()
    }
    private val mutableTransaction = MutableLiveData<TransactionViewState>()
    val transaction: LiveData<TransactionViewState> = mutableTransaction
    private val mutableAttachments = MutableLiveData<AttachmentList>()
    /**
     * Baseline for hasUnsavedChanges, written only through setAttachments; it stays null until the
     * first load, and while it is null no change is reported.
     */
    private var attachmentsState: AttachmentList? = null
    /**
     * A null value clears the baseline without publishing anything.
     */
    private fun setAttachments(value: AttachmentList?) {
        attachmentsState = value
        if (value != null) {
            mutableAttachments.postValue(value)
        }
    }

    private var transactionId: Long = 0

    /**
     * Baseline for hasUnsavedChanges; setTransaction writes it and the current value together.
     */
    private var savedTransaction: TransactionViewState? = null

    private fun setTransaction(it: TransactionViewState) {
        savedTransaction = it
        mutableTransaction.postValue(it)
    }

    /**
     * Falls back to the current time while no state has been loaded.
     */
    val date: Date
        get() = mutableTransaction.value?.date ?: Date()

    private object BindFailureLogger {
        fun logError(it: Throwable) {
            Timber.e(it, "Failed to load bindTransaction")
        }
    }

    /**
     * The loaded state becomes both the baseline and the current value, and load errors are only
     * logged.
     */
    fun bindTransaction(transactionId: Long) {
        this.transactionId = transactionId
        val subscription = transactionInfoProvider.loadTransactionState(transactionId)
            .subscribe({ setTransaction(it) }, TransactionLoadErrorLogger::logError)
        subscription.addTo(disposables)
    }

    private object TransactionLoadErrorLogger {
        fun logError(t: Throwable?) {
            Timber.e(t, "Failed to load bindTransaction")
        }
    }

    /**
     * Returns false while any of the four values is null. Because most setters use postValue, a
     * change counts here only after the main thread has applied it.
     */
    fun hasUnsavedChanges(): Boolean {
        val original = savedTransaction ?: return false
        val originalAttachments = attachmentsState ?: return false

        val currentValue = transaction.value ?: return false
        val currentImages = mutableAttachments.value ?: return false
        return !(Objects.equals(original, currentValue)
                && Objects.equals(originalAttachments.items, currentImages.items))
    }

    /**
     * Assigns value directly, so it must run on the main thread; it also sets wasExpenseChanged.
     */
    fun setExpense(isExpense: Boolean) {
        val tx = mutableTransaction.value ?: return
        mutableTransaction.value = tx.copy(
            isExpense = isExpense,
            wasExpenseChanged = true
        )
    }

    /**
     * A null result from findDraft means the account has no claim, so hasClaim becomes false.
     * isExpense is forced to true. setClaimId is applied to the existing originalTransaction
     * object itself, not to a copy.
     */
    fun selectAccount(claimId: Long) {
        val claimState = transactionInfoProvider.findDraft(claimId)
        val m = mutableTransaction.value?.run {
            copy(
                isExpense = true,
                hasClaim = claimState != null,
                attachToClaimId = claimId,
                claimState = claimState,
                originalTransaction = originalTransaction?.apply {
                    setClaimId(claimId)
                }
            )
        }
        if (m != null) {
            mutableTransaction.postValue(m)
        }
    }

    /**
     * The flag is stored as isCashOut.
     */
    fun setMinus(isMinus: Boolean) {
        val tx = transaction.value ?: return
        val rewritten = tx.copy(isCashOut = isMinus)
        mutableTransaction.postValue(rewritten)
    }

    /**
     * Completes at once when no state is loaded; otherwise it refreshes the category already set
     * on the state.
     */
    fun fetchCurrentCategory(): Completable =
        mutableTransaction.value
            ?.run { fetchOrCreateCategory(category.id) }
            ?: Completable.complete()

    /**
     * If the id is missing, the lookup retries with the parent of the current category. For
     * example, if id 7 is missing and t.category.parentId is 3, category 3 is used. Other errors
     * are rethrown, logged at debug level and passed on to the subscriber. The result is written
     * onto the snapshot t taken when this method was called.
     */
    fun fetchOrCreateCategory(categoryId: Long): Completable {
        val t = mutableTransaction.value ?: return Completable.complete()
        return categoryQuery
            .getById(categoryId, true)
            // A missing category falls back to its parent category
            .onErrorResumeNext { throwable ->
                if (throwable is NoObjectFoundException) {
                    categoryQuery.getById(t.category.parentId, true)
                } else {
                    throw throwable
                }
            }
            .doOnError(ErrorReporter::logError)
            .doOnNext(TransactionFieldUpdater(t, this)::applyValue)
            .ignoreElements()
    }

    private object ErrorReporter {
        fun logError(it: Throwable?) {
            Timber.d(it)
        }
    }

    /**
     * Posts the snapshot with only its category replaced; edits posted to the live value after the
     * snapshot was taken are not carried over.
     */
    private class TransactionFieldUpdater(
        private val transactionSnapshot: TransactionViewState,
        private val viewModel: TransactionEditViewModel
    ) {
        fun applyValue(it: CategoryEntity) {
            val rewritten = transactionSnapshot.copy(category = it)
            viewModel.mutableTransaction.postValue(rewritten)
        }
    }

    fun setDescription(description: String) {
        val mutableTransaction = mutableTransaction.value ?: return
        val rewritten = mutableTransaction.copy(description = description)
        this.mutableTransaction.postValue(rewritten)
    }

    fun setDate(date: Date) {
        val mutableTransaction = mutableTransaction.value ?: return
        val rewritten = mutableTransaction.copy(date = date)
        this.mutableTransaction.postValue(rewritten)
    }

    /**
     * Both values are read when the Completable is subscribed. If either is null, the
     * IllegalStateException thrown inside create reaches the subscriber as an error. Each save
     * obtains its own saver from the provider.
     */
    fun save(): Completable {
        return Single.create<Pair<TransactionViewState, AttachmentList>> { e ->
            val transaction = mutableTransaction.value ?: throw IllegalStateException()
            val uploads = mutableAttachments.value ?: throw IllegalStateException()
            e.onSuccess(transaction to uploads)
        }
            .flatMapCompletable {
                val (transaction, uploads) = it
                transactionUpdater.get().saveTransactionWithAttachments(transaction, uploads)
            }
    }

    fun setAmount(newAmount: String) {
        val tx = transaction.value ?: return

        val separator = tx.formatter.decimalFormatSymbols.decimalSeparator

        // Keeps a trailing decimal separator and zeros, which the Double conversion drops
        val pattern = "(\\$separator" + "0*)$"
        // The backslash makes the separator match literally. With ',' as separator, "12,00" yields
        // ",00", while "12,50" has no match and yields null.
        val insignificantZeros = Regex(pattern).find(newAmount)
            ?.destructured
            ?.component1()

        // Input that does not parse leaves the state unchanged. "12,00" becomes 12.0 with suffix
        // ",00", and "12," parses as "12." to 12.0 with suffix ",".
        val amount = newAmount.replace(separator, '.').toDoubleOrNull() ?: return

        val rewritten = tx.copy(
            originalAmount = amount,
            amountSuffix = insignificantZeros
        )
        mutableTransaction.postValue(rewritten)
    }

    /**
     * Completables returned by save, deleteTransaction and the fetch methods are not added to
     * disposables, so their subscribers must dispose them.
     */
    override fun onCleared() {
        super.onCleared()
        disposables.dispose()
        transactionInfoProvider.close()
        transactionAttachments.close()
    }

    /**
     * Throws right away if attachments were never loaded. New image items go after the existing
     * ones, and the value is set directly, so this must run on the main thread.
     */
    fun addUploads(uris: List<Uri>) {
        val currentList = mutableAttachments.value ?: throw IllegalStateException()

        val newItems = uris.map(::ImageUriItem)
        val appended: List<ViewItem> = currentList.items.toMutableList().also { it.addAll(newItems) }
        mutableAttachments.value = currentList.withItems(appended)
    }

    /**
     * The list is captured when the Completable is subscribed. Each emitted upload is appended to
     * that same captured list, so a later emission replaces the item added by an earlier one
     * instead of adding to it.
     */
    fun attachUpload(uploadId: Long): Completable {
        return Single.create<AttachmentList> { e ->
            val attachments = mutableAttachments.value ?: throw IllegalStateException()
            e.onSuccess(attachments)
        }
            .flatMapPublisher { uploadsSnapshot ->
                transactionAttachments.findUpload(uploadId)
                    .doOnNext(AttachmentAppender(uploadsSnapshot, this)::appendUpload)
            }
            .ignoreElements()
    }

    private class AttachmentAppender(
        private val uploadsSnapshot: AttachmentList,
        private val viewModel: TransactionEditViewModel
    ) {
        fun appendUpload(upload: UploadRecord) {
            val newItems = uploadsSnapshot.items.toMutableList().also { it.add(UploadItem(upload)) }
            viewModel.attachmentsData.value = uploadsSnapshot.withItems(newItems)
        }
    }


    /**
     * Builds a new transaction model from an upload and stores it as both baseline and current
     * value. Errors are only logged.
     */
    fun loadUploadTransaction(uploadId: Long) {
        val uploadTransactionSubscription =
            transactionInfoProvider.loadNewTransactionModel(uploadId)
                .subscribe(
                    { setTransaction(it) },
                    BindFailureLogger::logError
                )
        uploadTransactionSubscription.addTo(disposables)
    }

    /**
     * Like save, this reads the state when subscribed and signals IllegalStateException when none
     * is loaded.
     */
    fun deleteTransaction(): Completable {
        return Single.create<TransactionViewState> {
            val state = transaction.value ?: throw IllegalStateException()
            it.onSuccess(state)
        }
            .flatMapCompletable {
                transactionUpdater.get().deleteTransaction(it)
            }
    }

    /**
     * Only UploadItem entries with a matching id are removed, so picked images stay. When nothing
     * matches, an equal list is published again.
     */
    fun removeAttachment(uploadId: Long) {
        val currentState = mutableAttachments.value ?: throw IllegalStateException()

        val newItems = currentState.items.toMutableList().also {
            val condition = UploadIdMatcher(uploadId)
            it.removeIf(condition::matches)
        }

        mutableAttachments.value = currentState.withItems(newItems)
    }

    /**
     * An UploadItem whose upload is null never matches.
     */
    private class UploadIdMatcher(private val uploadId: Long) {
        fun matches(it: ViewItem): Boolean {
            return it is UploadItem && it.upload?.id == uploadId
        }
    }

    /**
     * Exposes the same MutableLiveData as mutableAttachments, so callers can write to it too.
     */
    val attachmentsData: MutableLiveData<AttachmentList>
        get() = mutableAttachments

    /**
     * Nothing loads until the Flowable is subscribed. The first emission, while no list exists,
     * sets the baseline. Later emissions rebuild the list without touching the baseline: with an
     * existing list [upload a, image x] and loaded uploads [a, b], the result is [upload a, upload
     * b, image x].
     */
    fun loadAttachments(transactionId: Long, uploadId: Long): Flowable<Unit> {
        return transactionAttachments.loadUploads(transactionId, uploadId)
            .map { uploads ->
                val existingAttachments = attachmentsData.value
                if (existingAttachments == null) {
                    setAttachments(AttachmentList(uploads.map { UploadItem(it) }))
                } else {
                    // Locally picked images are kept after the freshly loaded uploads
                    val imageUris = existingAttachments.items.filterIsInstance<ImageUriItem>()
                    val loadedAttachments = uploads.map { UploadItem(it) }

                    val mergedItems = loadedAttachments + imageUris

                    val updatedAttachments = existingAttachments.withItems(mergedItems)
                    attachmentsData.postValue(updatedAttachments)
                }
            }
    }
}
