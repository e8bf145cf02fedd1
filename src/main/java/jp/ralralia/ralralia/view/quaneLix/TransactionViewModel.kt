/*
 * Holds the editable state and attachment list of one transaction as LiveData for a screen,
 * loading them from the providers and saving them through the updater. Each state loaded by a bind
 * call, and the first attachment list built by mapUploads, become the baseline that hasChanges
 * compares against. Setters copy the current state with one field changed and post it, so they
 * need a loaded state and otherwise do nothing. Adding or removing attachments throws
 * IllegalStateException when none are loaded, and so do saves when a value is missing.
 */
package jp.ralralia.ralralia.view.quaneLix

import aj.b_2
import aj.x_2
import aj.z_2
import android.net.Uri
import androidx.lifecycle.LiveData
import androidx.lifecycle.LiveDataReactiveStreams
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import java.util.Date
import jp.ralralia.database.NoObjectFoundException
import query.CategoryQuery
import query.GuestQuery
import repository.TransactionAttachments
import repository.TransactionInfoProvider
import repository.TransactionUpdater
import sj.a
import transaction.Attachments
import transaction.TransactionState
import transaction.UploadAttachment
import transaction.UriAttachment

class TransactionViewModel(
        private val guestQuery: GuestQuery,
        private val transactionInfoProvider: TransactionInfoProvider,
        private val transactionAttachments: TransactionAttachments,
        private val transactionUpdater: ch.a_2<TransactionUpdater>,
        private val categoryQuery: CategoryQuery
) : ViewModel() {
    private var transactionId = 0L
    private val disposables = bj.a_2()
    /**
     * Baselines for hasChanges; only setState and setAttachments write them, never user edits.
     */
    private var savedState: TransactionState? = null
    private var savedAttachments: Attachments? = null

    private val flowLiveData by lazy {
        LiveDataReactiveStreams.fromPublisher(guestQuery.guests().J())
    }
    /**
     * Internal so StateUpdateConsumer can post to it; outside code gets the read-only state.
     */
    internal val _state = MutableLiveData<TransactionState>()
    val state: LiveData<TransactionState> get() = _state
    private val _attachments = MutableLiveData<Attachments>()
    /**
     * Exposed as MutableLiveData so UploadAppendConsumer can set the list directly.
     */
    val attachments: MutableLiveData<Attachments> get() = _attachments

    /**
     * True only when baselines and current values all exist and either the state differs or the
     * lists from all() differ; if any of the four is missing the result is false.
     */
    fun hasChanges(): Boolean =
            savedState?.let { savedState ->
                savedAttachments?.let { originAttachments ->
                    _state.value?.let { state ->
                        _attachments.value?.let { attachments ->
                            return (savedState != state ||
                                    (originAttachments.all() != attachments.all()))
                        }
                    }
                }
            } ?: false

    fun setExpense(isExpense: Boolean) {
        // The elvis return leaves the value untouched when no state is loaded; choosing a side
        // also sets canExpense.
        _state.value = _state.value?.copy(isExpense = isExpense, canExpense = true) ?: return
    }

    val transactionDate
        get() = _state.value?.date ?: Date()

    fun bindTransaction(transactionId: Long) {
        this.transactionId = transactionId
        // Each loaded state goes through setState; failures are only logged.
        transactionInfoProvider.loadTransactionState(transactionId).D(this::setState, TransactionErrorLogger).a(disposables)
    }

    private fun setState(value: TransactionState?) {
        // Null results are ignored, so the baseline keeps its last value.
        value?.let {
            savedState = value
            // postValue delivers asynchronously, so _state.value may still read the old state
            // right after this.
            _state.postValue(value)
        }
    }

    private fun setAttachments(value: Attachments?) {
        // The baseline is overwritten even with null, which makes hasChanges return false until it
        // is set again.
        savedAttachments = value
        value?.let {
            _attachments.postValue(it)
        }
    }

    fun bindUpload(uploadId: Long) {
        // Same path as bindTransaction, but failures go to BindErrorLogger.
        transactionInfoProvider.loadUploadState(uploadId).d0(this::setState, BindErrorLogger).a(disposables)
    }

    /**
     * Replaces every existing UploadAttachment with the loaded uploads and keeps UriAttachment
     * entries after them: [upload 1, uri a] with loaded [2, 3] becomes [upload 2, upload 3, uri
     * a]. With no list yet, the loaded uploads also become the hasChanges baseline.
     */
    fun mapUploads(transactionId: Long, uploadId: Long) =
            transactionAttachments.loadUploads(transactionId, uploadId).L { uploads ->
                _attachments.value?.let { attachments ->
                    val currentUploads = attachments.all().filterIsInstance<UriAttachment>()
                    val newAttachments = uploads.map { upload ->
                        UploadAttachment(upload)
                    } + currentUploads
                    this.attachments.postValue(attachments.set(newAttachments))
                } ?: setAttachments(Attachments(uploads.map { upload ->
                    UploadAttachment(upload)
                }))
            }


    /**
     * Reads the current attachments, throwing IllegalStateException when none are loaded, and
     * hands that snapshot and the upload loaded for attachmentId to UploadAppendConsumer, which
     * appends it.
     */
    fun deleteAttachment(attachmentId: Long): b_2 =
            x_2.f { emitter: z_2<Attachments> ->
                val obtain = _attachments.value ?: throw IllegalStateException()
                emitter.a(obtain)
            }.s { attachments: Attachments ->
                transactionAttachments.loadUpload(attachmentId).q(UploadAppendConsumer(attachments, this))
            }.J()

    fun removeUpload(uploadId: Long) {
        _attachments.value?.let { attachments ->
            attachments.all().toMutableList().run {
                // Drops every upload attachment with this id while uri attachments stay; setValue
                // needs the main thread.
                removeIf(UploadIdPredicate(uploadId))
                _attachments.value = attachments.set(this)
            }
        } ?: throw IllegalStateException()
    }

    fun setGuest(id: Long) {
        // A null result still sets guestId but marks canGuest false.
        val account = transactionInfoProvider.findGuest(id)
        _state.value?.let { state ->
            val canGuest = account != null
            // apply changes the existing invoice object, which the previous state also references.
            val invoice = state.invoice?.apply { guestId = id }
            // Choosing a guest always switches the transaction to an expense.
            _state.postValue(state.copy(guestId = id, isExpense = true, guest = account, canGuest = canGuest, invoice = invoice))
        }
    }

    fun setMinus(isMinus: Boolean) {
        state.value?.let {
            _state.postValue(it.copy(minus = isMinus))
        }
    }

    fun updateCategory() =
            _state.value?.let { state -> updateCategoryTo(state.category.categoryId) }
                    ?: b_2.g()

    /**
     * Looks up categoryId; if it no longer exists the current category's parent is loaded instead,
     * and other errors are rethrown and logged. The result is applied to the state captured at
     * this call, so fields changed before it arrives revert to their captured values.
     */
    fun updateCategoryTo(categoryId: Long) =
            _state.value?.let { state ->
                categoryQuery.findCategory(categoryId, true)
                        .T { e: Throwable ->
                            when (e) {
                                // Missing category: load the current category's parentId instead
                                is NoObjectFoundException -> categoryQuery.findCategory(state.category.parentId, true)
                                else -> throw e
                            }
                        }
                        .o(ErrorLogger)
                        .q(StateUpdateConsumer(state, this)).J()
            } ?: b_2.g()

    fun setAmount(newAmount: String) {
        state.value?.let { state ->
            val point = state.formatter.decimalFormatSymbols.decimalSeparator
            // Trailing decimal separator and zeros the user is still typing
            val endTyping = Regex("""(\${point}0*)$""").find(newAmount)?.groupValues?.get(1)
            // Text that still is not a number after swapping the separator, such as "1.234,5",
            // leaves the state unchanged.
            val amount = newAmount.replace(point, '.').toDoubleOrNull() ?: return
            _state.postValue(state.copy(amount = amount, endTyping = endTyping))
        }
    }

    fun setDate(date: Date) {
        _state.value?.let {
            _state.postValue(it.copy(date = date))
        }
    }

    fun setDescription(description: String) {
        _state.value?.let {
            _state.postValue(it.copy(description = description))
        }
    }

    fun saveTransaction(): b_2 =
            x_2.f { emitter: z_2<Pair<TransactionState, Attachments>> ->
                emitter.a(
                        (state.value ?: throw IllegalStateException())
                                to (attachments.value ?: throw IllegalStateException()))
                Unit
            }.r { (state, attachments) ->
                transactionUpdater.get().saveTransaction(state, attachments)
            }

    fun saveState(): b_2 =
            x_2.f { emitter: z_2<TransactionState> ->
                emitter.a(state.value ?: throw IllegalStateException())
            }.r { state ->
                transactionUpdater.get().saveState(state)
            }

    fun addAttachments(uris: List<Uri>) {
        _attachments.value?.let { attachments ->
            _attachments.value = attachments.run {
                all().toMutableList().apply {
                    // New uri attachments go after existing ones; setValue needs the main thread.
                    addAll(uris.map { uri -> UriAttachment(uri) })
                }
            }.let { all -> attachments.set(all) }
        } ?: throw IllegalStateException()
    }

    override fun onCleared() {
        // disposables holds the bind subscriptions, and both providers are closed afterwards, so
        // no load method may be used once the view model is cleared.
        super.onCleared()
        disposables.e()
        transactionInfoProvider.close()
        transactionAttachments.close()
    }
}
