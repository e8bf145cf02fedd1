/*
 * Upgrades a stored Realm database, one schema step at a time, from whatever version it was
 * written with up to version 38. Realm calls migrate with the old and new versions. A local
 * counter then walks through a chain of version blocks, and each block reshapes classes through
 * the dynamic schema and moves its counter on by one. Several steps copy data from old id fields
 * into new object links using private helpers. Those helpers query the same DynamicRealm during
 * transform, so the linked classes must already hold their rows.
 */
package app.auth3

import app.institution.InstitutionRegistry.InstitutionType
import io.realm.DynamicRealm
import io.realm.DynamicRealmObject
import io.realm.RealmMigration
import jp.ralralia.network.client.model.AccountType
import jp.ralralia.network.client.model.DetailType
import jp.ralralia.network.client.model.Group
import logging.Logger2
import java.util.Date

/**
 * Realm migration whose equality depends only on schemaVersion. Every instance therefore equals
 * every other, and all share the hash code 38.
 */
class RealmMigrations : RealmMigration {
    /**
     * Matches the version reached after the last block (37 -> 38). Raising it means adding a block
     * for the new step.
     */
    val schemaVersion = 38L

    override fun migrate(realm: DynamicRealm, oldVersion: Long, newVersion: Long) {
        // A call with equal versions logs an error with a fresh exception and returns without
        // touching the schema.
        if (oldVersion == newVersion) {
            Logger2.logger.e(IllegalStateException(), "Realm schema version is the latest already ($oldVersion) but called migrate(). Ignored.")
            return
        } else {
            Logger2.logger.i("Realm migration started. old: $oldVersion, new: $newVersion")
        }

        // Each block below runs only when currentVersion equals its number, then increments it.
        // One pass therefore runs every step from oldVersion onward in order. For example,
        // oldVersion 35 runs blocks 35, 36 and 37 and ends at 38.
        var currentVersion = oldVersion
        val schema = realm.schema

        // Version 0 -> 1
        if (currentVersion == 0L) {
            // The value filled in here is read later by applyAccountDefaults in the 1 -> 2 step to
            // choose an account group.
            schema["MTAccount"]!!.addField("belongsToInstitutionType", String::class.java)
            currentVersion++
        }

        // Version 1 -> 2
        if (currentVersion == 1L) {
            val mtInstitutionSchema = schema["MTInstitution"]!!
            mtInstitutionSchema.addField("statusReason", String::class.java)

            // The new institution link is filled from the old institutionId before that field is
            // dropped. Removing it first would leave linkInstitution nothing to read.
            schema["MTCredential"]!!.addRealmObjectField("institution", mtInstitutionSchema).transform {
                linkInstitution(realm, it)
            }.removeField("institutionId")

            schema["MTAccount"]!!.run {
                addField("group", String::class.java)
                addField("detailType", String::class.java)
                addField("isCurrencyInBase", Boolean::class.java)
                // The transform runs after the three new fields exist. It must also run before any
                // of the fields it reads are removed.
                transform { applyAccountDefaults(it) }
                removeField("createdAt")
                    .removeField("updatedAt")
            }

            val mtAccountSchema = schema["MTAccount"]!!
            // MTPosition links to MTAccount, so the account schema is fetched first and passed as
            // the link target.
            schema.create("MTPosition").run {
                addField("id", Long::class.java, io.realm.FieldAttribute.PRIMARY_KEY)
                addField("date", Date::class.java)
                addField("nameRaw", String::class.java)
                addField("nameClean", String::class.java)
                addField("quantity", Double::class.java)
                addField("value", Double::class.java)
                addField("costBasis", Double::class.java)
                addField("ticker", String::class.java)
                addField("currency", String::class.java)
                addField("valueInAccountCurrency", Double::class.java)
                addField("profit", Double::class.java)
                addRealmObjectField("account", mtAccountSchema)
            }

            currentVersion++
        }

        if (currentVersion == 2L) {
            schema["MTGuest"]!!.addField("baseCurrency", String::class.java)
            currentVersion++
        }

        if (currentVersion == 3L) {
            schema["MTAccount"]!!.addField("currentBalanceInBase", Double::class.java)
            schema["MTAccountBalance"]!!.addField("amountInBase", Double::class.java)
            currentVersion++
        }

        if (currentVersion == 4L) {
            try {
                // If setNullable throws IllegalStateException, the catch only logs at verbose
                // level. The counter still advances to 5.
                schema["MTPosition"]!!.setNullable("quantity", true)
            } catch (e: IllegalStateException) {
                Logger2.logger.v("Quantity is already nullable? Okay, it's an expected behavior.")
            }
            currentVersion++
        }

        if (currentVersion == 5L) {
            schema["MTGuest"]!!.addField("country", String::class.java)
            schema["MTInstitution"]!!.addField("country", String::class.java)
            currentVersion++
        }

        if (currentVersion == 6L) {
            schema["MTGuest"]!!.addField("intercomUserHash", String::class.java)

            // MTInstitution
            schema["MTInstitution"]!!.run {
                addField("defaultAuthenticationType", Int::class.java)
                addField("oauthAuthorizationUrl", String::class.java)
            }

            // MTCredential
            schema["MTCredential"]!!.addField("authType", Int::class.java)

            // CashFlow
            schema.create("CashFlowChartData").run {
                // Chart rows for cash flow and spending use the month value itself as primary key,
                // so there is at most one row per month.
                addField("month", Long::class.java, io.realm.FieldAttribute.PRIMARY_KEY)
                addField("amountIn", Double::class.java)
                addField("amountOut", Double::class.java)
                addField("amountTotal", Double::class.java)
            }

            // NetWorth
            schema.create("NetWorthChartData").run {
                addField("id", String::class.java, io.realm.FieldAttribute.PRIMARY_KEY)
                addField("type", String::class.java)
                addField("month", Long::class.java)
                addField("balance", Double::class.java)
                addField("balanceInBase", Double::class.java)
            }

            // Spending
            schema.create("SpendingChartData").run {
                addField("month", Long::class.java, io.realm.FieldAttribute.PRIMARY_KEY)
                addField("total", Double::class.java)
                addField("categories", String::class.java)
            }

            currentVersion++
        }

        if (currentVersion == 7L) {
            schema["MTInstitution"]!!.run {
                addField("entityKey", String::class.java)
                addField("themeColor", String::class.java)
                removeField("createdAt")
                    .removeField("updatedAt")
            }
            currentVersion++
        }
        if (currentVersion == 8L) {
            schema["MTOAuthResult"]!!.run {
                addField("resourceServer", String::class.java)
            }
            currentVersion++
        }

        if (currentVersion == 9L) {
            // run returns the result of the last addField, which is the same class schema. It can
            // therefore be used as a link target below.
            val mtTransactionAttachmentSchema = schema.create("MTTransactionAttachment").run {
                addField("id", Long::class.java, io.realm.FieldAttribute.PRIMARY_KEY)
                addField("s3Key", String::class.java)
                addField("updatedAt", Date::class.java)
            }

            // attachmentList holds the MTTransaction schema, because addRealmListField returns the
            // schema it was called on. MTClaim.transactions and MTUpload.matchedTransaction
            // therefore point at transactions.
            val attachmentList = schema["MTTransaction"]!!.run {
                addRealmListField("attachments", mtTransactionAttachmentSchema)
            }

            schema.create("MTClaim").run {
                addField("id", Long::class.java, io.realm.FieldAttribute.PRIMARY_KEY)
                addField("description", String::class.java)
                addField("date", Date::class.java)
                addRealmListField("transactions", attachmentList)
            }

            val receiptSchema = schema.create("MTReceipt").run {
                addField("id", Long::class.java, io.realm.FieldAttribute.PRIMARY_KEY)
                addField("amount", Double::class.java)
                addField("date", Date::class.java)
                addField("updatedAt", Date::class.java)
            }

            schema.create("MTUpload").run {
                addField("id", Long::class.java, io.realm.FieldAttribute.PRIMARY_KEY)
                // INDEXED speeds up queries that filter uploads by state.
                addField("state", String::class.java, io.realm.FieldAttribute.INDEXED)
                addField("s3Key", String::class.java)
                addField("transactionDateString", String::class.java)

                addField("createdAt", Date::class.java)
                addField("updatedAt", Date::class.java)

                addRealmListField("attachments", mtTransactionAttachmentSchema)
                addRealmObjectField("receipt", receiptSchema)
                addRealmObjectField("matchedTransaction", attachmentList)
            }

            schema.create("MTReport").run {
                addField("id", Long::class.java, io.realm.FieldAttribute.PRIMARY_KEY)
                addField("currencyCode", String::class.java)
                addField("data", String::class.java)
                addField("startDate", Date::class.java)
                addField("endDate", Date::class.java)
            }
            currentVersion++
        }

        if (currentVersion == 10L) {
            val mTAccount = schema["MTAccount"]
            val mTCategory = schema["MTCategory"]
            // Only the link fields are added here. They are filled from accountId and categoryId
            // in the 13 -> 14 step.
            schema["MTTransaction"]!!
                .addRealmObjectField("account", mTAccount!!)
                .addRealmObjectField("category", mTCategory!!)
            currentVersion++
        }

        if (currentVersion == 11L) {
            schema["MTAccount"]!!.addField("currentAvailableBalance", Double::class.java)
            currentVersion++
        }

        if (currentVersion == 12L) {
            // As in step 1 -> 2, the credential link is filled from credentialId before that field
            // is removed.
            schema["MTAccount"]!!.addRealmObjectField(
                "credential",
                schema["MTCredential"]!!
            ).transform {
                linkCredential(realm, it)
            }.removeField("credentialId")
            currentVersion++
        }

        if (currentVersion == 13L) {
            // Fills the account and category links added in step 10 -> 11 from the existing id
            // fields.
            schema["MTTransaction"]!!.transform {
                linkAccountAndCategory(realm, it)
            }

            currentVersion++
        }

        if (currentVersion == 14L) {
            schema["MTNotification"]!!.addField("relatedObject", String::class.java)
            currentVersion++
        }

        if (currentVersion == 15L) {
            schema["MTInstitution"]!!.run {
                addField("localIdentifier", String::class.java)
                addField("localizedStatusReason", String::class.java)
                addField("groupPrimaryKey", String::class.java)
                addField("certificate", Int::class.java)
            }

            currentVersion++
        }

        if (currentVersion == 16L) {
            schema["MTCredential"]!!.run {
                addField("autoRun", Boolean::class.java)
                addField("updateInterval", Int::class.java)
            }

            currentVersion++
        }

        if (currentVersion == 17L) {
            schema["MTGuest"]!!.addField("paymentProvider", String::class.java)
            currentVersion++
        }

        if (currentVersion == 18L) {
            schema.create("MTPendingTransaction").run {
                addField("id", Long::class.java, io.realm.FieldAttribute.PRIMARY_KEY)
                addField("description", String::class.java)
                addField("amount", Double::class.java)
                addField("date", Date::class.java)
            }.addRealmObjectField("account", schema["MTAccount"]!!)

            currentVersion++
        }

        if (currentVersion == 19L) {
            schema["MTInstitution"]!!.run {
                // renameField keeps the stored values under the new name.
                renameField("localIdentifier", "localeIdentifier")
            }

            currentVersion++
        }

        if (currentVersion == 20L) {
            schema["MTTransaction"]!!.run {
                // Only the old field is guarded here. The new field is added unconditionally.
                if (hasField("predictedExpenseTypeValue")) {
                    removeField("predictedExpenseTypeValue")
                }
                addField("predictedExpenseType", Int::class.java)
            }

            currentVersion++
        }

        // Steps 21 and 22 repeat the check in both directions. Whichever state the table is in, it
        // ends with predictedExpenseType and without predictedExpenseTypeValue.
        if (currentVersion == 21L) {
            schema["MTTransaction"]!!.run {
                // Drop the old field and add the new one only where it is missing
                if (hasField("predictedExpenseTypeValue")) {
                    removeField("predictedExpenseTypeValue")
                }
                if (!hasField("predictedExpenseType")) {
                    addField("predictedExpenseType", Int::class.java)
                }
            }

            currentVersion++
        }

        if (currentVersion == 22L) {
            schema["MTTransaction"]!!.run {
                // Drop the old field and add the new one only where it is missing
                if (hasField("predictedExpenseTypeValue")) {
                    removeField("predictedExpenseTypeValue")
                }
                if (!hasField("predictedExpenseType")) {
                    addField("predictedExpenseType", Int::class.java)
                }
            }

            currentVersion++
        }

        if (currentVersion == 23L) {
            schema["MTNotificationPreferenceChannel"]!!.run {
                // A temporary field is needed because a field's type is not changed in place.
                // Values are converted into enabled_tmp, the string field is dropped, and the
                // temporary field takes the old name.
                addField("enabled_tmp", Boolean::class.java)
                transform { convertEnabledFlag(it) }
                    .removeField("enabled")
                    .renameField("enabled_tmp", "enabled")
            }

            schema["MTNotificationPreference"]!!.run {
                // The new channels list is filled per preference from the channel rows, matched by
                // a composite key (see linkChannels).
                addRealmListField("channels", schema["MTNotificationPreferenceChannel"]!!)
                transform { linkChannels(realm, it) }
            }

            currentVersion++
        }

        if (currentVersion == 24L) {
            schema["MTCategorySpending"]!!.run {
                // The category link is filled from each row's categoryId. Rows whose category is
                // not found keep a null link.
                addRealmObjectField("category", schema["MTCategory"]!!)
                transform { linkCategorySpending(realm, it) }
            }

            currentVersion++
        }

        if (currentVersion == 25L) {
            // modify expiresAt to long and keep the expiration date
            schema["MTOAuthResult"]!!
                .removeField("tokenType")
                .removeField("scope")
                .removeField("expiresIn")
                .removeField("createdAt")
                .addField("expiresAtLong", Long::class.java)
                .transform { setExpiresAtLong(it) }
                .removeField("expiresAt")
                .renameField("expiresAtLong", "expiresAt")
            currentVersion++
        }

        if (currentVersion == 26L) {
            // Create SpendingChartData only if it does not exist yet
            if (schema.get("SpendingChartData") == null) {
                schema.create("SpendingChartData").run {
                    addField("month", Long::class.java, io.realm.FieldAttribute.PRIMARY_KEY)
                    addField("total", Double::class.java)
                    addField("categories", String::class.java)
                }
            }

            currentVersion++
        }

        if (currentVersion == 27L) {
            // Clear the stored rows, then re-add startDate and endDate as strings
            realm.delete("MTCategorySpendingInRange")

            // The safe call skips the change when the class does not exist in this database.
            schema.get("MTCategorySpendingInRange")?.apply {
                removeField("startDate")
                removeField("endDate")

                addField("startDate", String::class.java)
                addField("endDate", String::class.java)
            }
            currentVersion++
        }

        if (currentVersion == 28L) {
            // Existing chart rows are cleared before the new range fields are added, so no row is
            // left without a start or end.
            realm.delete("SpendingChartData")

            schema.get("SpendingChartData")?.apply {
                addField("startDate", String::class.java)
                addField("endDate", String::class.java)
            }
            currentVersion++
        }

        if (currentVersion == 29L) {
            schema.get("MTNotificationPreference")?.apply {
                addField("tiers", String::class.java)
            }
            currentVersion++
        }

        if (currentVersion == 30L) {
            schema["MTNotificationPreference"]!!.apply {
                // The rename only happens where the old name exists, so databases that already use
                // "enabled" pass through unchanged.
                if (hasField("isEnabled")) {
                    renameField("isEnabled", "enabled")
                }
            }
            currentVersion++
        }

        if (currentVersion == 31L) {
            schema["MTInstitution"]!!.apply {
                // Adds a list of plain strings rather than links to another class.
                addRealmListField("tags", String::class.java)
            }
            currentVersion++
        }

        if (currentVersion == 32L) {
            // MTSubscription
            val mtSubscription =
                schema.create("MTSubscription").run {
                    addField("category", String::class.java)
                    addField("subscriptionLevel", String::class.java)
                    addField("subscriptionInterval", String::class.java)
                    // javaObjectType makes this a nullable Long field, unlike the primitive Long
                    // fields used elsewhere.
                    addField("subscriptionEnd", Long::class.javaObjectType)
                    addField("trialExpiration", String::class.java)
                    addField("paymentSource", String::class.java)
                    addField("paymentProvider", String::class.java)
                }.apply {
                    // Embedded objects have no primary key of their own. They exist only inside a
                    // parent, here the subscriptions list of MTGuest.
                    isEmbedded = true
                }

            // MTGuest
            schema.get("MTGuest")!!.run {
                addRealmListField("subscriptions", mtSubscription)
            }
            currentVersion++
        }

        if (currentVersion == 33L) {
            // MTCredential
            val mTCredential = schema.get("MTCredential")!!
            mTCredential.addField("nextRefresh", java.util.Date::class.java)
            currentVersion++
        }

        if (currentVersion == 34L) {
            val mtCategorySchema = schema["MTCategory"]!!
            schema.create("MTBudget").run {
                addField("id", Long::class.java, io.realm.FieldAttribute.PRIMARY_KEY)
                addRealmObjectField("category", mtCategorySchema)
                // REQUIRED keeps amount from being null.
                addField("amount", Double::class.java, io.realm.FieldAttribute.REQUIRED)
            }
            currentVersion++
        }

        if (currentVersion == 35L) {
            // MTBudget
            schema["MTBudget"]!!.run {
                // The order matters here. categoryId is filled from the linked category, then the
                // id key is dropped so the id field can be removed, and then categoryId becomes
                // the key. Two budgets with the same category would share a key value at that
                // point.
                addField("categoryId", Long::class.java)
                    .transform {
                        setBudgetCategoryId(it)
                    }
                    .removePrimaryKey()
                    .removeField("id")
                    .addPrimaryKey("categoryId")
            }

            currentVersion++
        }

        if (currentVersion == 36L) {
            schema["MTUpload"]!!.run {
                addField("presignedUrl", String::class.java)
                    .addField("presignedThumbnailUrl", String::class.java)

                // The transform-free removal discards any stored date strings for uploads.
                removeField("transactionDateString")
            }

            currentVersion++
        }

        if (currentVersion == 37L) {
            // MTUpload
            schema["MTUpload"]!!.run {
                removeField("s3Key")
            }

            currentVersion++
        }

        // A chain that stops short of newVersion is only logged as an error. The method still
        // returns normally.
        if (currentVersion < newVersion) {
            Logger2.logger.e(IllegalStateException(), "A version is missing when migrating. (From: %s)", oldVersion)
        }

        Logger2.logger.i("Migrated to version: %s", currentVersion)
    }

    /**
     * Derived from schemaVersion alone, so it is always 38 for this class.
     */
    override fun hashCode() = schemaVersion.toInt()

    override fun equals(other: Any?) = other is RealmMigrations && this.hashCode() == other.hashCode()

    /**
     * Fills the three account fields added in step 1 -> 2. Every migrated account gets the
     * Transactions detail type regardless of its other values.
     */
    private fun applyAccountDefaults(obj: DynamicRealmObject) {
        obj.run {
            // An empty or null accountType gives a null group, so group is stored as null.
            setString("group", resolveGroup(getString("accountType"), getString("belongsToInstitutionType"))?.let(Group::encode))
            setBoolean("isCurrencyInBase", isJpyCurrency(getString("currency")))
            setString("detailType", DetailType.encode(DetailType.Transactions))
        }
    }

    /**
     * Matches case-insensitively anywhere in the string. For example, "jpy" gives true, while null
     * or "" gives false.
     */
    private fun isJpyCurrency(currency: String?): Boolean {
        return currency.isNullOrEmpty().not() &&
            currency.orEmpty().contains("JPY", ignoreCase = true)
    }

    private fun resolveGroup(
        accountType: String?,
        institutionType: String?
    ): Group? {
        return if (accountType.isNullOrEmpty()) {
            null
        } else {
            // Account types with a fixed group map directly. Other types fall back to the
            // institution type, which defaults to BANK when it is missing or unknown. For example,
            // a null institutionType makes valueOf("") throw and gives Group.Bank, while
            // "INVESTMENT" gives Group.Investment.
            when (AccountType.decode(accountType)) {
                AccountType.CreditCard -> Group.CreditCard
                AccountType.StoredValue -> Group.StoredValue
                AccountType.Manual -> Group.Other
                AccountType.Point -> Group.Point
                AccountType.Stock -> Group.Investment
                else -> {
                    val type: InstitutionType = try {
                        InstitutionType.valueOf(institutionType ?: "")
                    } catch (e: Exception) {
                        InstitutionType.BANK
                    }

                    when (type) {
                        InstitutionType.CORPORATE -> Group.Corporate
                        InstitutionType.INVESTMENT -> Group.Investment
                        else -> Group.Bank
                    }
                }
            }
        }
    }

    /**
     * Assign linkage between [DynamicRealmObject]
     *
     * @param obj dynamic MTCredential.
     */
    private fun linkInstitution(
        realm: DynamicRealm,
        obj: DynamicRealmObject
    ) {
        // Runs inside the MTCredential transform, while both the old institutionId field and the
        // new institution link are present.
        val institutionId = obj.getLong("institutionId")
        val mtCredentialId = obj.getLong("id")
        val institution = findInstitution(realm, institutionId)
        Logger2.logger.d("Assign credential $mtCredentialId with $institution.")
        // A null result clears the link, so manual credentials or those with an unknown
        // institution end up with no institution.
        obj.setObject("institution", institution)
    }

    private fun findInstitution(
        realm: DynamicRealm,
        institutionId: Long
    ): DynamicRealmObject? {
        var institution: DynamicRealmObject? = null
        // An id of zero or below marks a manual credential, and no query is made for it.
        if (institutionId <= 0) {
            Logger2.logger.d("Not Assigning institution to manual cred.")
        } else {
            institution =
                realm.where("MTInstitution").equalTo("id", institutionId).findFirst()

            if (institution == null) {
                Logger2.logger.w("Couldn't find institution %d during migration.", institutionId)
            }
        }

        return institution
    }

    private fun linkAccountAndCategory(
        realm: DynamicRealm,
        obj: DynamicRealmObject
    ) {
        // Reads accountId and categoryId, so those fields must still exist when this transform
        // runs in step 13. Links are only set when a matching row is found and are otherwise left
        // as they were.
        val hasAccount = obj.hasField("account")
        if (hasAccount) {
            val accountId = obj.getLong("accountId")
            val account = realm.where("MTAccount").equalTo("id", accountId).findFirst()
            if (account != null) {
                obj.setObject("account", account)
            }
        }

        val hasCategory = obj.hasField("category")
        if (hasCategory) {
            val categoryId = obj.getLong("categoryId")
            val category = realm.where("MTCategory").equalTo("id", categoryId).findFirst()
            if (category != null) {
                obj.setObject("category", category)
            }
        }
    }

    private fun linkCredential(
        realm: DynamicRealm,
        obj: DynamicRealmObject
    ) {
        // Runs in the MTAccount transform between adding the credential link and removing
        // credentialId.
        val credentialId = obj.getLong("credentialId")
        val credential = realm.where("MTCredential").equalTo("id", credentialId).findFirst()
        if (credential != null) {
            obj.setObject("credential", credential)
        } else {
            // The account keeps a null credential link and the migration continues.
            Logger2.logger.e("Not found credentialId $credentialId")
        }
    }

    private fun setBudgetCategoryId(obj: DynamicRealmObject) {
        // The non-null assertion means a budget without a category throws here and stops the
        // migration.
        val category = obj.getObject("category")!!
        obj.setLong("categoryId", category.getLong("id"))
    }

    private fun setExpiresAtLong(obj: DynamicRealmObject) {
        // getTime gives milliseconds since the epoch. A null expiresAt makes the assertion throw.
        val date = obj.getDate("expiresAt")!!.time
        obj.apply {
            setLong("expiresAtLong", date)
        }
    }

    /**
     * Compared by exact string equality, so "True" or null both become false.
     */
    private val enabledCheckString = "true"
    private fun convertEnabledFlag(obj: DynamicRealmObject) {
        val enabled = obj.getString("enabled")

        if (enabled == enabledCheckString) {
            obj.setBoolean("enabled_tmp", true)
        } else {
            obj.setBoolean("enabled_tmp", false)
        }
    }

    private fun linkChannels(
        realm: DynamicRealm,
        obj: DynamicRealmObject
    ) {
        // Channel rows are keyed by the preference id and channel name. Preference 5 looks up
        // "5.push" and then "5.email", and any channel found is appended in that order.
        val pk = obj.getLong("id")
        listOf("push", "email").forEach { channel ->
            val channelObject =
                realm.where("MTNotificationPreferenceChannel").equalTo("key", "$pk." + channel)
                    .findFirst()
            channelObject?.let {
                val list = obj.getList("channels")
                list.add(it)
            }
        }
    }

    private fun linkCategorySpending(
        realm: DynamicRealm,
        obj: DynamicRealmObject
    ) {
        // Reads the old categoryId. If no MTCategory has that id, the row keeps a null category
        // link.
        val categoryId = obj.getLong("categoryId")
        val category = realm.where("MTCategory").equalTo("id", categoryId).findFirst()

        category?.let {
            obj.setObject("category", it)
        }
    }
}
