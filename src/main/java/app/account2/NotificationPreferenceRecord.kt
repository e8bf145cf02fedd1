/*
 * Stores one notification preference as a Realm object, filled from the network model by
 * fromNotificationPreference and then edited through the change and update methods. The *Value
 * properties and update* functions only read or forward to the same fields and older methods, so
 * both sets of names act on one shared state. Equality and hashing cover every stored field.
 */
package app.account2

import io.realm.RealmList
import io.realm.RealmObject
import jp.ralralia.network.client.model.NotificationPreference

open class NotificationPreferenceRecord(
    var id: Long = -1,
    var templateUri: String = "",
    var isEnabled: Boolean = false,
    var icon: String = "",
    var color: String = "",
    var title: String = "",
    var description: String = "",
    var thresholdDescription: String? = null,
    var thresholdAmount: String? = null,
    var thresholdUnit: String? = null,
    var tiers: String = "",
    var channels: RealmList<NotificationChannelPreference> = RealmList(),
) : RealmObject() {
    /**
     * True only for a non-empty description; null and "" both give false.
     */
    val hasTresholdDescription: Boolean
        get() = thresholdDescription?.isNotEmpty() ?: false

    fun changeState(value: Boolean) {
        isEnabled = value
    }

    /**
     * Copies the server fields into this record, but leaves id and channels as they are, so a
     * record keeps its channels across a refresh. thresholdUnit is set to null instead of being
     * copied.
     */
    fun fromNotificationPreference(source: NotificationPreference) {
        this.templateUri = source.templateUri
        this.isEnabled = source.enabled
        this.icon = source.icon
        this.color = source.color
        this.title = source.title
        this.description = source.description
        this.thresholdDescription = source.thresholdDescription
        this.thresholdAmount = source.thresholdAmount
        this.thresholdUnit = null
        // Joins the result of aggregate() with commas and no spaces, so elements a and b become
        // "a,b".
        this.tiers = source.tiers.aggregate().joinToString(",")
    }

    fun amountInLong(): Long {
        // Null gives 0 and "25" gives 25, while a non-integer text such as "2.5" makes toLong
        // throw NumberFormatException.
        return thresholdAmount?.toLong() ?: 0L
    }

    fun changeSensitivity(value: String?) {
        thresholdAmount = value
    }

    fun swapNotificationMethods(items: RealmList<NotificationChannelPreference>) {
        channels = items
    }

    // The names that the notification screens, bindings and syncs read and write.
    val idValue get() = id
    val templateUriValue get() = templateUri
    val titleValue get() = title
    val colorValue get() = color
    val iconValue get() = icon
    val isEnabledValue get() = isEnabled
    val thresholdAmountValue get() = thresholdAmount
    val thresholdUnitValue get() = thresholdUnit
    val channelsValue: List<NotificationChannelPreference> get() = channels
    fun updateEnabled(value: Boolean) = changeState(value)
    fun updateThresholdAmount(value: String?) = changeSensitivity(value)
    fun updateChannels(items: RealmList<NotificationChannelPreference>) = swapNotificationMethods(items)
    fun hasThreshold() = hasTresholdDescription
    fun parseThresholdAmount() = amountInLong()

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is NotificationPreferenceRecord) return false
        // Compares all twelve fields, with channels compared through RealmList equality, so two
        // records with the same id but one edited field are unequal.
        return id == other.id &&
            templateUri == other.templateUri &&
            isEnabled == other.isEnabled &&
            icon == other.icon &&
            color == other.color &&
            title == other.title &&
            description == other.description &&
            thresholdDescription == other.thresholdDescription &&
            thresholdAmount == other.thresholdAmount &&
            thresholdUnit == other.thresholdUnit &&
            tiers == other.tiers &&
            channels == other.channels
    }

    override fun hashCode(): Int {
        // Combines the same fields as equals, in the same order, with the multiplier 31 and nulls
        // counted as 0, so equal records give equal hashes.
        var result = id.hashCode()
        result = 31 * result + templateUri.hashCode()
        result = 31 * result + isEnabled.hashCode()
        result = 31 * result + icon.hashCode()
        result = 31 * result + color.hashCode()
        result = 31 * result + title.hashCode()
        result = 31 * result + description.hashCode()
        result = 31 * result + (thresholdDescription?.hashCode() ?: 0)
        result = 31 * result + (thresholdAmount?.hashCode() ?: 0)
        result = 31 * result + (thresholdUnit?.hashCode() ?: 0)
        result = 31 * result + tiers.hashCode()
        result = 31 * result + channels.hashCode()
        return result
    }
}
