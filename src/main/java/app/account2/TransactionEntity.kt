/*
 * Holds one transaction as a Realm object, filled from the network Transaction model by
 * updateFrom. The expense kind and the predicted kind are stored as ints and turned into enum
 * values when read, and those values drive the review flag, the work check and the amount colour.
 * The display name falls back from guest text to pretty text to the category name. The claims
 * holding the transaction come from a Realm backlink, while its attachments are a RealmList held
 * directly.
 */
package app.account2

import app.util.ext.DateConverter
import app.institution.DateSource
import app.institution.InstitutionRegistry
import app.institution.ProfileType
import app.resources3.ResourceIds
import io.realm.RealmList
import io.realm.RealmObject
import io.realm.RealmResults
import io.realm.annotations.LinkingObjects
import java.util.Date
import jp.ralralia.network.client.model.Transaction

open class TransactionEntity : RealmObject() {
    /**
     * -1 means no server id has been taken yet; updateFrom adopts the remote id only while this is
     * still -1.
     */
    private var id: Long = -1
    private var account: AccountEntity? = null
    private var amount: Double = 0.0
    private var category: CategoryEntity? = null
    private var categoryId: Long = 0
    private var claimId: Long = 0
    private var accountId: Long = 0
    private var date: Date? = null
    private var descriptionGuest: String? = null
    private var descriptionPretty: String? = null
    private var descriptionRaw: String? = null
    /**
     * Raw ints are decoded on read by UsageType.fromValue and ProfileType.fromValue, so they must
     * be values those enums accept.
     */
    private var expenseType: Int = 0
    private var predictedExpenseType: Int = 0
    private var createdAt: Date? = null
    private var updatedAt: Date? = null
    // The claims that list this transaction; queries name it "claim".
    @LinkingObjects("transactions")
    private var claim: RealmResults<ClaimEntity>? = null
    private var attachments: RealmList<TransactionAttachmentEntity>? = null

    /**
     * Each of the three timestamps comes from its own DateSource.now() call, and updateFrom later
     * replaces all of them with the remote dates.
     */
    init {
        val clock = DateSource
        this.date = clock.now()
        this.createdAt = clock.now()
        this.updatedAt = clock.now()
    }

    // Colour depends on whether the transaction is work-related and whether the amount is positive
    fun getAmountColorRes(): Int {
        // For example, a work transaction of 12.5 gives workAmountPositive, and a non-work one of
        // 0 or -3.0 gives amountDefault, since only amounts above zero count as positive.
        return when (this.isWork()) {
            true ->
                when {
                    this.getAmount() > 0 -> ResourceIds.workAmountPositive
                    else                 -> ResourceIds.workAmountDefault
                }

            false -> when {
                this.getAmount() > 0 -> ResourceIds.amountPositive
                else                 -> ResourceIds.amountDefault
            }
        }
    }

    /**
     * The two checks read different enums: the prediction must be ProfileType.Work while the
     * actual usage is still UsageType.UNDECIDED.
     */
    fun isNeedingReview(): Boolean {
        return this.getPredictedExpenseKind() == ProfileType.Work &&
                this.getExpenseKind() == InstitutionRegistry.UsageType.UNDECIDED
    }

    fun isWork(): Boolean {
        return this.getExpenseKind() == InstitutionRegistry.UsageType.WORK
    }

    fun getAccount(): AccountEntity? {
        return this.account
    }

    fun getAmount(): Double {
        return this.amount
    }

    fun getAttachments(): RealmList<TransactionAttachmentEntity>? {
        return this.attachments
    }

    fun getCategory(): CategoryEntity? {
        return this.category
    }

    fun getClaimId(): Long {
        return this.claimId
    }

    fun getDate(): Date? {
        return this.date
    }

    /**
     * The first non-empty text wins. With an empty guest text and a pretty text of "Coffee", the
     * result is "Coffee"; if neither is set, it is the category name, or "" without a category.
     */
    fun getDisplayName(): String {
        if (!this.descriptionGuest.isNullOrEmpty()) {
            this.descriptionGuest?.let { return it }
        }
        if (!this.descriptionPretty.isNullOrEmpty()) {
            this.descriptionPretty?.let { return it }
        }
        this.getCategory()?.getName()?.let { return it }
        return ""
    }

    fun getExpenseKind(): InstitutionRegistry.UsageType {
        return InstitutionRegistry.UsageType.fromValue(this.expenseType)
    }

    fun getId(): Long {
        return this.id
    }

    fun getPredictedExpenseKind(): ProfileType {
        return ProfileType.fromValue(this.predictedExpenseType)
    }

    fun getRelatedItems(): RealmResults<ClaimEntity>? {
        return this.claim
    }

    /**
     * A null attachment list counts as no attachments.
     */
    fun hasAttachments(): Boolean {
        return this.getAttachments()?.isNotEmpty() == true
    }

    fun setAccount(account: AccountEntity?) {
        this.account = account
    }

    fun setAmount(amount: Double) {
        this.amount = amount
    }

    fun setAttachments(attachments: RealmList<TransactionAttachmentEntity>?) {
        this.attachments = attachments
    }

    fun setCategory(category: CategoryEntity?) {
        this.category = category
    }

    fun setCategoryId(categoryId: Long) {
        this.categoryId = categoryId
    }

    fun setClaimId(claimId: Long) {
        this.claimId = claimId
    }

    fun setDate(date: Date) {
        this.date = date
    }

    fun setDescriptionGuest(descriptionGuest: String?) {
        this.descriptionGuest = descriptionGuest
    }

    fun setExpenseType(expenseType: Int) {
        this.expenseType = expenseType
    }

    fun setPredictedExpenseType(predictedKind: Int) {
        this.predictedExpenseType = predictedKind
    }

    fun setUpdatedAt(updatedAt: Date) {
        this.updatedAt = updatedAt
    }

    // REMOTE TO ENTITY
    fun updateFrom(with: Transaction) {
        // Once an id is set, it is kept, so a later sync cannot change an entity's id.
        if (this.getId() == -1L) {
            with.id.let { this.id = it }
        }
        with.amount.let { this.amount = it }
        with.categoryId.let { this.categoryId = it }
        with.accountId.let { this.accountId = it }
        // A null claim id from the server is stored as 0, the same as the field's default.
        with.claimId.let { this.claimId = it ?: 0 }
        // toDate can return null, and without a safe call that null is stored. Unlike the
        // attachment update, no current date is kept when the source has none.
        DateConverter.toDate(with.date).let { this.date = it }
        with.descriptionGuest.let { this.descriptionGuest = it }
        with.descriptionPretty.let { this.descriptionPretty = it }
        with.descriptionRaw.let { this.descriptionRaw = it }
        with.expenseType.let { this.expenseType = it }
        with.predictedExpenseType.let { this.predictedExpenseType = it }
        DateConverter.toDate(with.createdAt).let { this.createdAt = it }
        DateConverter.toDate(with.updatedAt).let { this.updatedAt = it }
    }
}
