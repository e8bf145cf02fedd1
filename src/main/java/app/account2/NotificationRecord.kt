/*
 * Holds one stored notification, filled from the network model by fromNotification and read
 * through display getters, JSON-derived amount and currency, and a sync planner. The data and
 * relatedObject strings hold JSON text. amount and currency parse data on every read, and
 * generateSynchronizationBlueprint parses relatedObject to choose a SyncAction from the entityKey.
 */
package app.account2

import app.institution.DateSource.DefaultClock
import com.google.gson.Gson
import io.realm.RealmObject
import jp.ralralia.network.client.model.Notification
import app.logging.Logger2
import org.json.JSONObject
import app.util.ext.DateConverter
import java.util.Date

open class NotificationRecord(
    var id: Long = -1,
    var isNew: Boolean = false,
    var color: String = "",
    var iconKey: String = "",
    var body: String = "",
    var title: String = "",
    var data: String = "",
    var notificationType: String = "",
    var entityKey: String = "",
    var relatedObject: String = "",
    var displayDate: Date = DefaultClock.now(),
    var createdAt: Date = DefaultClock.now(),
    var updatedAt: Date = DefaultClock.now(),
) : RealmObject() {
    fun calculateFrontSideColor(): String {
        return color
    }

    fun calculateIconDrawable(): String {
        return iconKey
    }

    fun calculateTitleText(): String {
        return title
    }

    fun calculateBodyText(): String {
        return body
    }

    /**
     * Parses data on each access, and a missing key gives null. Text that is not a JSON object,
     * including the default empty string, makes the JSONObject constructor throw.
     */
    val amount: Double?
        get() = JSONObject(data)
            .takeIf { it.has("amount") }
            ?.getDouble("amount")

    /**
     * Falls back to "XPO" when data has no currency key.
     */
    val currency: String
        get() = JSONObject(data)
            .takeIf { it.has("currency") }
            ?.getString("currency")
            ?: "XPO"

    /**
     * The branches are tried in order, so an entityKey containing both "category-updates" and
     * "ocr-matched" gives SyncTransactionIds. Any failure, such as an empty relatedObject, a
     * missing key or a failed cast, is logged and turned into SyncDelete for this id.
     */
    fun generateSynchronizationBlueprint(): SyncAction {
        try {
            val relatedObject = JSONObject(relatedObject)
            return when {
                entityKey.contains("category-updates") -> {
                    val array = relatedObject.getJSONArray("transactions")
                    val longs =
                        (0..<array.length()).map { array.get(it) }
                            .map { it as Double }
                            .map { it.toLong() }
                            .toList()
                    return SyncAction.SyncTransactionIds(id, longs)
                }

                entityKey.contains("ocr-matched") -> {
                    val array = relatedObject.getJSONArray("guest_uploads")
                    val longs =
                        (0..<array.length()).map { array.get(it) }
                            .map { it as Double }
                            .map { it.toLong() }
                            .toList()
                    return SyncAction.SyncReceiptIds(id, longs)
                }

                entityKey.contains("smart-spending") -> {
                    // Builds an update from the category id, the threshold amount, the body text
                    // and the creation time as a local date.
                    return SyncAction.SyncUpdate(
                        id,
                        relatedObject.getLong("category"),
                        relatedObject.getDouble("threshold_amount"),
                        body,
                        DateConverter.toLocalDate(createdAt)
                    )
                }
                else -> {
                    return SyncAction.SyncDelete(id)
                }
            }
        } catch (e: Throwable) {
            Logger2.e(e, "Failed parsing information from json. Notification Id: $id")
            return SyncAction.SyncDelete(id)
        }
    }

    fun isAttachmentOrSmartSpending(): Boolean {
        return iconKey == "attachment" || entityKey.contains("smart-spending")
    }

    /**
     * id is never set here, so a record keeps the id it was created with.
     */
    fun fromNotification(input: Notification) {
        this.isNew = input.isNew
        this.color = input.color
        this.iconKey = input.iconKey
        this.body = input.body
        this.title = input.title
        this.data = input.data
        this.notificationType = input.notificationType
        // A null entityKey becomes "", which matches no branch in the sync planner. Null
        // relatedObjects also become "", which fails JSON parsing there, so both cases lead to
        // SyncDelete.
        this.entityKey = input.entityKey.orEmpty()
        this.relatedObject = input.relatedObjects?.let { Gson().toJson(it) }.orEmpty()
        this.displayDate = DateConverter.toDate(input.displayDate)
        this.createdAt = DateConverter.toDate(input.createdAt)
        this.updatedAt = DateConverter.toDate(input.updatedAt)
    }
}
