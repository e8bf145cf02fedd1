// Stands in for the app's backend (guest server and resource server), which cannot be reached here: see StubServer.
package server

import com.google.gson.JsonObject
import java.time.LocalDate
import java.time.OffsetDateTime
import java.time.YearMonth
import java.util.UUID
import jp.ralralia.network.client.model.Account
import jp.ralralia.network.client.model.SubscriptionTransactionDTO
import jp.ralralia.network.client.model.SubscriptionsOverviewDTO
import jp.ralralia.network.client.model.SubscriptionsOverviewWrapper
import jp.ralralia.network.client.model.AccountBalance
import jp.ralralia.network.client.model.AccountBalanceWrapper
import jp.ralralia.network.client.model.AccountBalances
import jp.ralralia.network.client.model.AccountCreateParams
import jp.ralralia.network.client.model.AccountStatus
import jp.ralralia.network.client.model.AccountType
import jp.ralralia.network.client.model.AccountUpdateParams
import jp.ralralia.network.client.model.AccountWrapper
import jp.ralralia.network.client.model.Accounts
import jp.ralralia.network.client.model.Budget
import jp.ralralia.network.client.model.BudgetRequest
import jp.ralralia.network.client.model.BudgetWrapper
import jp.ralralia.network.client.model.Categories
import jp.ralralia.network.client.model.Category
import jp.ralralia.network.client.model.CategoryRequest
import jp.ralralia.network.client.model.CategoryWrapper
import jp.ralralia.network.client.model.Claim
import jp.ralralia.network.client.model.ClaimResponse
import jp.ralralia.network.client.model.ClaimTransactions
import jp.ralralia.network.client.model.ClaimUpdateRequest
import jp.ralralia.network.client.model.Claims
import jp.ralralia.network.client.model.CreateClaimRequestBody
import jp.ralralia.network.client.model.Credential
import jp.ralralia.network.client.model.CredentialAccessRecord
import jp.ralralia.network.client.model.CredentialInput
import jp.ralralia.network.client.model.CredentialRefresh
import jp.ralralia.network.client.model.CredentialUpdateInput
import jp.ralralia.network.client.model.CredentialWrapper
import jp.ralralia.network.client.model.Credentials
import jp.ralralia.network.client.model.CredentialsRefreshResponse
import jp.ralralia.network.client.model.DetailType
import jp.ralralia.network.client.model.DeviceTokenUpdateInput
import jp.ralralia.network.client.model.DownloadResponse
import jp.ralralia.network.client.model.ExportClaimResponse
import jp.ralralia.network.client.model.Group
import jp.ralralia.network.client.model.GuestEmailRequest
import jp.ralralia.network.client.model.GuestUpdateInput
import jp.ralralia.network.client.model.GuestWrapper
import jp.ralralia.network.client.model.Institutions
import jp.ralralia.network.client.model.NotificationPreferenceRequestWrapper
import jp.ralralia.network.client.model.NotificationPreferenceWrapper
import jp.ralralia.network.client.model.NotificationPreferences
import jp.ralralia.network.client.model.Notifications
import jp.ralralia.network.client.model.NotificationsDeleteInput
import jp.ralralia.network.client.model.PendingTransactionResponse
import jp.ralralia.network.client.model.RefreshRequest
import jp.ralralia.network.client.model.RefreshRejectionReason
import jp.ralralia.network.client.model.StateEnum
import jp.ralralia.network.client.model.Transaction
import jp.ralralia.network.client.model.TransactionAttachment
import jp.ralralia.network.client.model.TransactionAttachmentAttachRequest
import jp.ralralia.network.client.model.TransactionAttachmentDetachRequest
import jp.ralralia.network.client.model.TransactionUpdateCategoryRequestWrapper
import jp.ralralia.network.client.model.TransactionWrapper
import jp.ralralia.network.client.model.Transactions
import jp.ralralia.network.client.model.TransactionsWrapper
import jp.ralralia.network.client.model.UpdateInterval
import jp.ralralia.network.client.model.UpdateTransactionsRequest
import jp.ralralia.network.client.model.UpdateTransactionsResponse
import jp.ralralia.network.client.model.Upload
import jp.ralralia.network.client.model.UploadURLs
import jp.ralralia.network.client.model.Uploads
import jp.ralralia.network.client.model.ValidateSubscriptionResponse
import jp.ralralia.network.client.model.ValidateSubscriptionResponseBody
import server.StubServer.HttpError
import server.StubServer.Reply

/** Part of the stand-in backend (see StubServer): the resource server's paths, for one guest. */
internal class Resources(
    private val s: Store,
    private val guest: Store.GuestRecord,
    private val call: StubServer.Call,
    private val path: String,
) {
    private lateinit var ids: List<Long>

    private fun on(method: String, pattern: String): Boolean {
        if (call.method != method) return false
        val match = Regex(pattern.replace("{id}", "(\\d+)").replace("{s}", "([^/]+)")).matchEntire(path)
            ?: return false
        ids = match.groupValues.drop(1).map { it.toLongOrNull() ?: 0L }
        return true
    }

    private val id get() = ids[0]
    private val ok = Reply(200, null)
    private fun now() = s.now()

    fun route(): Reply = when {
        on("GET", "/presenter/guests.json") -> Reply(200, GuestWrapper(guest.toModel()))
        on("PUT", "/guests.json") -> updateGuest(call.body(GuestUpdateInput::class.java))
        on("PUT", "/command/guests/update_email.json") -> {
            val email = call.body(GuestEmailRequest::class.java).guest.email.trim().lowercase()
            if (!Store.EMAIL.matches(email) || s.guests.values.any { it.email == email }) {
                throw HttpError(422, "email is invalid or taken")
            }
            guest.unconfirmedEmail = email
            s.sendConfirmation(email)
            ok
        }
        on("DELETE", "/guests/{id}.json") -> {
            if (id != guest.id) throw HttpError(403, "not this guest")
            s.deleteGuest(guest.id)
            ok
        }
        on("PUT", "/guests/device_token.json") -> {
            guest.deviceTokens += call.body(DeviceTokenUpdateInput::class.java).deviceId
            Reply(200, JsonObject())
        }
        on("DELETE", "/guests/device_token.json") -> {
            guest.deviceTokens -= call.body(DeviceTokenUpdateInput::class.java).deviceId
            ok
        }
        on("POST", "/command/guests/validate_google_receipt.json") -> {
            guest.subscriptionLevel = s.purchaseLevels[guest.email] ?: "free"
            guest.updatedAt = now()
            Reply(200, ValidateSubscriptionResponse(ValidateSubscriptionResponseBody(now(), guest.subscriptionLevel)))
        }

        on("GET", "/accounts.json") -> Reply(200, Accounts(accounts()))
        on("POST", "/accounts.json") -> Reply(201, AccountWrapper(createAccount(call.body(AccountCreateParams::class.java))))
        on("PUT", "/accounts/{id}.json") -> Reply(200, AccountWrapper(updateAccount(call.body(AccountUpdateParams::class.java))))
        on("DELETE", "/accounts/{id}.json") -> {
            account(id)
            s.accounts.remove(id)
            s.balances.values.removeIf { it.accountId == id }
            s.transactions.values.filter { it.accountId == id }.forEach { deleteTransaction(it.id) }
            ok
        }
        on("GET", "/accounts/{id}/account_balances.json") ->
            Reply(200, AccountBalances(balancesOf(account(id).id)))
        on("POST", "/accounts/{id}/account_balances.json") ->
            Reply(201, AccountBalanceWrapper(putBalance(account(id), null, call.body(AccountBalance::class.java))))
        on("PUT", "/accounts/{id}/account_balances/{id}.json") ->
            Reply(200, AccountBalanceWrapper(putBalance(account(id), ids[1], call.body(AccountBalance::class.java))))
        on("GET", "/accounts/{id}/positions.json") -> Reply(200, account(id).let { account -> s.positions.values.filter { it.accountId == account.id } })
        on("GET", "/accounts/{id}/pending_transactions.json") ->
            Reply(200, PendingTransactionResponse(s.pendingTransactions[account(id).id].orEmpty()))
        on("GET", "/accounts/{id}/transactions.json") -> {
            account(id)
            val since = call.query["since"]?.let(LocalDate::parse)
            val rows = transactions().filter { it.accountId == id }
                .filter { since == null || !it.updatedAt.toLocalDate().isBefore(since) }
                .sortedByDescending { it.date }
            val perPage = call.query["per_page"]?.toInt() ?: rows.size.coerceAtLeast(1)
            val page = call.query["page"]?.toInt() ?: 1
            Reply(200, Transactions(rows.drop((page - 1) * perPage).take(perPage)))
        }

        on("GET", "/transactions/ids.json") -> Reply(200, transactions().map { it.id })
        on("GET", "/recurring_payments.json") -> Reply(200, SubscriptionsOverviewWrapper(recurringPayments()))
        on("GET", "/transactions/deleted.json") -> Reply(200, s.deletedTransactions[guest.id].orEmpty())
        on("POST", "/transactions.json") -> Reply(201, TransactionWrapper(saveTransaction(null, call.json())))
        on("PUT", "/transactions/{id}.json") -> Reply(200, TransactionWrapper(saveTransaction(transaction(id), call.json())))
        on("DELETE", "/transactions/{id}.json") -> {
            deleteTransaction(transaction(id).id)
            ok
        }
        on("PUT", "/command/transaction_categories.json") -> {
            val changes = call.body(TransactionUpdateCategoryRequestWrapper::class.java).transactions
            val data = changes.map { change ->
                category(change.categoryId)
                val row = transaction(change.transactionId).copy(categoryId = change.categoryId, updatedAt = now())
                s.transactions[row.id] = row
                TransactionsWrapper.Data(row.id, mapOf("id" to row.categoryId.toString()))
            }
            Reply(200, TransactionsWrapper(data))
        }
        on("PUT", "/command/transactions.json") -> {
            val request = call.body(UpdateTransactionsRequest::class.java)
            val rows = request.transactionIds.map { transactionId ->
                transaction(transactionId).copy(expenseType = request.expenseType, updatedAt = now())
                    .also { s.transactions[it.id] = it }
            }
            Reply(200, UpdateTransactionsResponse(rows))
        }
        on("POST", "/command/transactions/export_async.json") ->
            Reply(200, DownloadResponse(export(transactions(), call.query["file_type"])))
        on("POST", "/command/accounts/{id}/export_async.json") ->
            Reply(200, DownloadResponse(export(transactions().filter { it.accountId == account(id).id }, call.query["file_type"])))

        on("GET", "/categories.json") -> Reply(200, Categories(categories()))
        on("POST", "/categories.json") -> Reply(201, CategoryWrapper(saveCategory(null, call.body(CategoryRequest::class.java))))
        on("PUT", "/categories/{id}.json") -> Reply(200, CategoryWrapper(saveCategory(category(id), call.body(CategoryRequest::class.java))))
        on("DELETE", "/categories/{id}.json") -> {
            val category = category(id)
            if (category.entityKey != null) throw HttpError(422, "a default category cannot be deleted")
            s.categories.remove(id)
            ok
        }

        on("GET", "/institutions.json") -> {
            val since = call.query["since"]?.let(LocalDate::parse)
            Reply(200, Institutions(s.institutions.values.filter {
                since == null || it.logoImageUpdatedAt == null || !it.logoImageUpdatedAt!!.toLocalDate().isBefore(since)
            }))
        }
        on("GET", "/credentials.json") -> Reply(200, Credentials(credentials().map { credentialModel(it) }))
        on("GET", "/credentials/{id}.json") -> Reply(200, CredentialWrapper(credentialModel(credential(id))))
        on("POST", "/credentials.json") -> {
            val input = call.body(CredentialInput::class.java)
            if (input.institutionId !in s.institutions) throw HttpError(422, "institution not found")
            val record = Store.CredentialRecord(s.id(), guest.id, input.institutionId, input.keyValues, now())
            s.credentials[record.id] = record
            holdAccount(record)
            Reply(201, CredentialWrapper(credentialModel(record)))
        }
        on("PUT", "/credentials/{id}.json") -> {
            val record = credential(id)
            val input = call.body(CredentialUpdateInput::class.java)
            input.keyValues?.let { record.keyValues = it; record.status = "running.auth" }
            input.isAutoRun?.let { record.autoRun = it }
            input.updateInterval?.let { record.updateInterval = UpdateInterval.encode(it) }
            record.updatedAt = now()
            Reply(200, CredentialWrapper(credentialModel(record)))
        }
        on("DELETE", "/credentials/{id}.json") -> {
            credential(id)
            s.credentials.remove(id)
            s.accounts.values.filter { it.credentialId == id }.forEach { s.accounts.remove(it.id) }
            ok
        }
        on("PUT", "/credentials/{id}/refresh.json") -> Reply(200, CredentialWrapper(credentialModel(refresh(credential(id)))))
        on("PUT", "/credentials/refresh.json") -> {
            // A refresh the guest asks for (the app then wants the reasons) is refused on the free plan for a
            // service already updated today (once a day, as data_availability.json gives the free plan).
            val askedByGuest = call.body(RefreshRequest::class.java).returnRejectionReason
            val refreshed = credentials().filter { !it.archived && it.status != "manual" }.map {
                if (askedByGuest && guest.subscriptionLevel == "free" && it.lastSuccess?.toLocalDate() == now().toLocalDate()) {
                    CredentialRefresh(it.id, RefreshRejectionReason.RefreshableAsPaid)
                } else {
                    refresh(it)
                    CredentialRefresh(it.id, null)
                }
            }
            Reply(200, CredentialsRefreshResponse(refreshed))
        }
        on("PUT", "/credentials/{id}/archive.json") -> {
            val record = credential(id)
            record.archived = true
            record.status = "inactive"
            record.statusSetAt = now()
            Reply(200, CredentialWrapper(credentialModel(record)))
        }
        on("GET", "/credentials/{id}/accesses.json") ->
            Reply(200, credential(id).accesses.map { CredentialAccessRecord(it.first, it.second) })

        on("GET", "/presenter/claims.json") -> Reply(200, Claims(claims()))
        on("POST", "/claims.json") -> {
            val body = StubServer.gson.fromJson(call.json().getAsJsonObject("claim"), CreateClaimRequestBody::class.java)
            Reply(201, ClaimResponse(saveClaim(null, body.date, body.claimDescription, body.transactions)))
        }
        on("PUT", "/command/claims/{id}.json") -> {
            val body = call.body(ClaimUpdateRequest::class.java).claim
            Reply(200, ClaimResponse(saveClaim(claim(id), body.date, body.description, body.transactionIds)))
        }
        on("DELETE", "/command/claims/{id}.json") -> {
            saveClaim(claim(id), LocalDate.now(), "", emptyList())
            s.claims.remove(id)
            ok
        }
        on("GET", "/web/presenter/claims/{id}/export_async/{s}.json") -> {
            val type = path.substringAfterLast("/").removeSuffix(".json")
            val key = exportKey(claimRows(claim(id)), type)
            Reply(200, ExportClaimResponse(key, "${StubServer.baseUrl}/files/$key"))
        }
        on("GET", "/command/claims/{id}/export.csv") ->
            Reply(200, Exports.csv(claimRows(claim(id))), contentType = "text/csv")
        on("GET", "/command/claims/{id}/export.xlsx") ->
            Reply(200, Exports.xlsx(claimRows(claim(id))), contentType = Exports.XLSX)

        on("GET", "/budgets.json") -> Reply(200, BudgetWrapper(s.budgets[guest.id].orEmpty().values.toList()))
        on("PUT", "/budgets/{id}.json") -> {
            category(id)
            val budget = Budget(id, call.body(BudgetRequest::class.java).amount)
            s.budgets.getOrPut(guest.id) { mutableMapOf() }[id] = budget
            Reply(200, budget)
        }
        on("DELETE", "/budgets/{id}.json") -> {
            s.budgets[guest.id]?.remove(id) ?: throw HttpError(404, "no budget")
            ok
        }

        on("GET", "/notifications/preferences.json") ->
            Reply(200, NotificationPreferences(s.preferences.filterKeys { s.preferenceOwners[it] == guest.id }.values.toList()))
        on("PUT", "/notifications/preferences/{id}.json") -> {
            val current = s.preferences[id]?.takeIf { s.preferenceOwners[id] == guest.id } ?: throw HttpError(404, "no preference")
            val request = call.body(NotificationPreferenceRequestWrapper::class.java).request
            val updated = current.copy(
                channels = request.channels,
                enabled = request.enabled.toBoolean(),
                thresholdAmount = request.thresholdAmount ?: current.thresholdAmount,
            )
            s.preferences[id] = updated
            Reply(200, NotificationPreferenceWrapper(updated))
        }
        on("GET", "/notifications.json") -> Reply(200, Notifications(notifications()))
        on("DELETE", "/notifications/{id}.json") -> {
            notifications().firstOrNull { it.id == id } ?: throw HttpError(404, "no notification")
            s.notifications.remove(id)
            ok
        }
        on("DELETE", "/notifications.json") -> {
            val mine = notifications().map { it.id }.toSet()
            call.body(NotificationsDeleteInput::class.java).notificationIds.filter { it in mine }.forEach { s.notifications.remove(it) }
            ok
        }

        on("POST", "/uploads.json") -> Reply(201, createUpload())
        on("GET", "/uploads.json") -> Reply(200, Uploads(uploads()))
        on("GET", "/uploads/deleted.json") -> Reply(200, s.deletedUploads[guest.id].orEmpty())
        on("DELETE", "/uploads/{id}.json") -> {
            upload(id)
            s.uploads.remove(id)
            s.deletedUploads.getOrPut(guest.id) { mutableListOf() } += id
            ok
        }
        on("POST", "/transaction_attachments/attach.json") -> {
            val request = call.body(TransactionAttachmentAttachRequest::class.java)
            val row = transaction(request.transactionId)
            val added = request.uploadIds.map { uploadId ->
                val upload = upload(uploadId)
                val attachment = TransactionAttachment(uploadId, upload.s3Key, row.id, now())
                s.uploads[uploadId] = upload.copy(state = StateEnum.VERIFIED, matchedId = row.id, attachments = listOf(attachment), updatedAt = now())
                attachment
            }
            s.transactions[row.id] = row.copy(transactionAttachments = row.transactionAttachments.filter { it.id !in request.uploadIds } + added, updatedAt = now())
            Reply(200, JsonObject().apply { add("attachments", StubServer.gson.toJsonTree(added)) })
        }
        on("DELETE", "/transaction_attachments/detach.json") -> {
            val uploadIds = call.body(TransactionAttachmentDetachRequest::class.java).uploadIds.toSet()
            uploadIds.forEach { upload(it) }
            transactions().filter { row -> row.transactionAttachments.any { it.id in uploadIds } }.forEach { row ->
                s.transactions[row.id] = row.copy(transactionAttachments = row.transactionAttachments.filter { it.id !in uploadIds }, updatedAt = now())
            }
            uploadIds.forEach { s.uploads[it] = upload(it).copy(state = StateEnum.UNMATCHED, matchedId = null, attachments = emptyList(), updatedAt = now()) }
            ok
        }
        else -> Reports(s, guest, call, path).route()
    }

    private fun updateGuest(input: GuestUpdateInput): Reply {
        if (input.currentPassword != guest.password) throw HttpError(422, "current password is invalid")
        if (input.password.length < 8 || input.password != input.passwordConfirmation) {
            throw HttpError(422, "password is invalid")
        }
        guest.password = input.password
        guest.updatedAt = now()
        return ok
    }

    private fun accounts() = s.accounts.values.filter { it.guestId == guest.id }
    private fun account(id: Long) = s.accounts[id]?.takeIf { it.guestId == guest.id } ?: throw HttpError(404, "no account $id")

    private fun createAccount(params: AccountCreateParams): Account {
        val account = Account(
            id = s.id(),
            guestId = guest.id,
            nickname = params.nickname,
            currency = guest.currency ?: "JPY",
            credentialId = manualCredential().id,
            accountType = AccountType.Manual,
            status = AccountStatus.Open,
            currentBalance = params.currentBalance,
            currentBalanceInBase = params.currentBalance,
            lastSuccessAt = now(),
            group = Group.Other,
        )
        s.accounts[account.id] = account
        putBalance(account, null, AccountBalance(amount = params.currentBalance, date = now().toLocalDate()))
        return s.accounts.getValue(account.id)
    }

    private fun updateAccount(params: AccountUpdateParams): Account {
        val account = account(id).copy(
            nickname = params.nickname,
            status = if (params.status == AccountUpdateParams.StatusEnum.CLOSED) AccountStatus.Closed else AccountStatus.Open,
        )
        s.accounts[account.id] = account
        params.currentBalance?.let { putBalance(account, null, AccountBalance(amount = it, date = now().toLocalDate())) }
        return s.accounts.getValue(account.id)
    }

    private fun balancesOf(accountId: Long) = s.balances.values.filter { it.accountId == accountId }.sortedBy { it.date }

    /** Writes a balance row (one per date) and keeps the account's balance at its latest row. */
    private fun putBalance(account: Account, balanceId: Long?, input: AccountBalance): AccountBalance {
        val date = input.date ?: now().toLocalDate()
        val existing = balanceId?.let { s.balances[it]?.takeIf { row -> row.accountId == account.id } ?: throw HttpError(404, "no balance") }
            ?: balancesOf(account.id).firstOrNull { it.date == date }
        val amount = input.amount ?: throw HttpError(422, "amount missing")
        val row = AccountBalance(existing?.id ?: s.id(), account.id, amount, amount, date, existing?.createdAt ?: now(), now())
        s.balances[row.id!!] = row
        val latest = balancesOf(account.id).last()
        s.accounts[account.id] = account.copy(currentBalance = latest.amount!!, currentBalanceInBase = latest.amount!!)
        return row
    }

    private fun transactions() = s.transactions.values.filter { s.accounts[it.accountId]?.guestId == guest.id }

    // Recurring payments: payments of one description and amount in two or more months, each shown by its
    // latest; not worked out (no calculation time) while the guest has no transactions.
    private fun recurringPayments(): SubscriptionsOverviewDTO {
        val payments = transactions().filter { it.amount < 0 }
            .groupBy { (it.descriptionGuest ?: it.descriptionPretty ?: it.descriptionRaw).orEmpty() to it.amount }
            .filter { (key, group) -> key.first.isNotEmpty() && group.map { YearMonth.from(it.date) }.distinct().size > 1 }
            .map { (key, group) ->
                val last = group.maxBy { it.date }
                SubscriptionTransactionDTO(key.first, key.first, last.categoryId, s.categories[last.categoryId]?.iconKey.orEmpty(),
                    s.accounts[last.accountId]?.nickname.orEmpty(), (-last.amount).toLong().toString(), last.date)
            }
        return SubscriptionsOverviewDTO(if (transactions().isEmpty()) null else now(), payments)
    }
    private fun transaction(id: Long) = transactions().firstOrNull { it.id == id } ?: throw HttpError(404, "no transaction $id")

    private fun deleteTransaction(id: Long) {
        s.transactions.remove(id)
        s.deletedTransactions.getOrPut(guest.id) { mutableListOf() } += id
    }

    /** Creates or changes a transaction from the fields of the "transaction" object sent. */
    private fun saveTransaction(current: Transaction?, body: JsonObject): Transaction {
        val input = body.getAsJsonObject("transaction") ?: JsonObject()
        fun has(name: String) = input.has(name) && !input.get(name).isJsonNull
        val accountId = if (has("account_id")) account(input.get("account_id").asLong).id
        else current?.accountId ?: cashWallet().id
        val categoryId = if (has("category_id") && input.get("category_id").asLong > 0) category(input.get("category_id").asLong).id
        else current?.categoryId ?: categories().first { it.entityKey == "uncategorized" }.id
        val claimId = if (has("claim_id")) input.get("claim_id").asString.toLong().also { claim(it) } else current?.claimId
        val row = Transaction(
            id = current?.id ?: s.id(),
            amount = if (has("amount")) input.get("amount").asDouble else current?.amount ?: 0.0,
            categoryId = categoryId,
            accountId = accountId,
            claimId = claimId,
            date = if (has("date")) parseDate(input.get("date").asString) else current?.date ?: now(),
            descriptionGuest = if (has("description_guest")) input.get("description_guest").asString else current?.descriptionGuest,
            descriptionPretty = current?.descriptionPretty,
            descriptionRaw = current?.descriptionRaw,
            expenseType = if (has("expense_type")) input.get("expense_type").asInt else current?.expenseType ?: 0,
            predictedExpenseType = current?.predictedExpenseType ?: 0,
            createdAt = current?.createdAt ?: now(),
            updatedAt = now(),
            transactionAttachments = current?.transactionAttachments.orEmpty(),
        )
        s.transactions[row.id] = row
        // A transaction moved between claims leaves the old claim's list and joins the new one's.
        if (claimId != current?.claimId) claims().filter { it.id == claimId || it.id == current?.claimId }.forEach { claim ->
            s.claims[claim.id] = claim.copy(transactions = claim.transactions.filter { it.id != row.id } + listOfNotNull(ClaimTransactions(row.id).takeIf { claim.id == claimId }))
        }
        return row
    }

    private fun parseDate(text: String): OffsetDateTime =
        if (text.length == 10) LocalDate.parse(text).atStartOfDay(java.time.ZoneId.systemDefault()).toOffsetDateTime()
        else OffsetDateTime.parse(text)

    /** The guest's cash wallet, where transactions entered by hand go; made on first use. */
    private fun cashWallet(): Account = accounts().firstOrNull { it.accountType == AccountType.CashWallet }
        ?: Account(
            id = s.id(), guestId = guest.id, nickname = "cash", currency = guest.currency ?: "JPY", credentialId = manualCredential().id,
            accountType = AccountType.CashWallet, group = Group.Other, detailType = DetailType.Transactions,
        ).also { s.accounts[it.id] = it }

    private fun categories() = s.categories.values.filter { it.guestId == guest.id }
    private fun category(id: Long) = categories().firstOrNull { it.id == id } ?: throw HttpError(404, "no category $id")

    private fun saveCategory(current: Category?, request: CategoryRequest): Category {
        val input = request.value
        if (input.name.isNullOrBlank()) throw HttpError(422, "name is blank")
        val parent = input.parentId.takeIf { it > 0 }?.let { category(it) }
        val category = Category(
            current?.id ?: s.id(), guest.id, input.name, input.iconKey ?: current?.iconKey ?: "",
            current?.entityKey, current?.createdAt ?: now(), now(), parent?.id,
            parent?.categoryType ?: current?.categoryType ?: Category.CategoryTypeEnum.EXPENSE,
        )
        s.categories[category.id] = category
        return category
    }

    private fun credentials() = s.credentials.values.filter { it.guestId == guest.id }

    /** The guest's manual credential (no institution), which holds the accounts entered by hand and the cash wallet. */
    private fun manualCredential() = credentials().firstOrNull { it.status == "manual" }
        ?: Store.CredentialRecord(s.id(), guest.id, 0, null, now()).also { it.status = "manual"; s.credentials[it.id] = it }
    private fun credential(id: Long) = credentials().firstOrNull { it.id == id } ?: throw HttpError(404, "no credential $id")

    /** Links what an OAuth state names: the guest's credential of that id (reconnected), else a new one at the institution of that entity key. */
    fun connect(linked: String) {
        val record = credentials().firstOrNull { it.id.toString() == linked } ?: Store.CredentialRecord(s.id(), guest.id,
            s.institutions.values.firstOrNull { it.entityKey == linked }?.id ?: throw HttpError(422, "no institution $linked"), null, now())
            .also { s.credentials[it.id] = it; holdAccount(it) }
        refresh(record)
    }

    /** A refresh completes at once with the accounts this server holds for the credential. */
    private fun refresh(record: Store.CredentialRecord): Store.CredentialRecord {
        record.status = "success"
        record.statusSetAt = now()
        record.lastSuccess = now()
        record.accesses += now() to "success"
        s.accounts.values.filter { it.credentialId == record.id }.forEach { it.lastSuccessAt = now() }
        return record
    }

    /** The account that this server holds at the linked institution for a new credential. */
    private fun holdAccount(record: Store.CredentialRecord) {
        val institution = s.institutions.getValue(record.institutionId)
        val account = Account(
            id = s.id(),
            guestId = guest.id,
            nickname = institution.displayName,
            currency = guest.currency ?: "JPY",
            credentialId = record.id,
            accountType = AccountType.decode(institution.institutionType),
            institutionAccountName = institution.displayName,
            group = Group.decode(institution.groupPrimaryKey),
            // An investment account shows what it holds.
            detailType = if (institution.institutionType == "stock") DetailType.Positions else DetailType.Transactions,
        )
        s.accounts[account.id] = account
    }

    private fun credentialModel(record: Store.CredentialRecord) = Credential(
        id = record.id,
        guestId = record.guestId,
        institutionId = record.institutionId.takeIf { it > 0 },
        institutionName = s.institutions[record.institutionId]?.displayName,
        status = record.status,
        statusSetAt = record.statusSetAt,
        lastSuccess = record.lastSuccess,
        createdAt = record.createdAt,
        updatedAt = record.updatedAt,
        isForceRefreshable = true,
        isForegroundRefreshable = true,
        isAutoRun = record.autoRun,
        updateInterval = UpdateInterval.decode(record.updateInterval),
        accounts = s.accounts.values.filter { it.credentialId == record.id },
    )

    private fun claims() = s.claims.values.filter { it.guestId == guest.id }
    private fun claim(id: Long) = claims().firstOrNull { it.id == id } ?: throw HttpError(404, "no claim $id")
    private fun claimRows(claim: Claim) = transactions().filter { it.claimId == claim.id }

    /** Writes a claim and points exactly the given transactions at it. */
    private fun saveClaim(current: Claim?, date: LocalDate, description: String, transactionIds: List<Long>): Claim {
        val id = current?.id ?: s.id()
        transactionIds.forEach { transaction(it) }
        transactions().filter { it.claimId == id && it.id !in transactionIds }
            .forEach { s.transactions[it.id] = it.copy(claimId = null, updatedAt = now()) }
        transactionIds.map { transaction(it) }.forEach { s.transactions[it.id] = it.copy(claimId = id, updatedAt = now()) }
        val claim = Claim(id, date, guest.id, current?.createdAt ?: now(), now(), description, transactionIds.map { ClaimTransactions(it) })
        s.claims[id] = claim
        return claim
    }

    private fun notifications() = s.notifications.values.filter { s.notificationOwners[it.id] == guest.id }

    private fun uploads() = s.uploads.values.filter { s.uploadOwners[it.id] == guest.id }
    private fun upload(id: Long) = uploads().firstOrNull { it.id == id } ?: throw HttpError(404, "no upload $id")

    /** Stores the multipart file and answers its upload row, with URLs where this server serves it. */
    private fun createUpload(): Upload {
        val file = Exports.multipartFile(call.header("Content-Type").orEmpty(), call.bytes)
        val id = s.id()
        val key = "uploads/${guest.uid}/$id-${UUID.randomUUID()}"
        s.files[key] = file
        s.uploadOwners[id] = guest.id
        val url = "${StubServer.baseUrl}/files/$key"
        val upload = Upload(id, key, now(), now(), StateEnum.UNMATCHED, presignedUrls = UploadURLs(url, url))
        s.uploads[id] = upload
        return upload
    }

    private fun export(rows: List<Transaction>, fileType: String?): String =
        "${StubServer.baseUrl}/files/${exportKey(rows, fileType)}"

    private fun exportKey(rows: List<Transaction>, fileType: String?): String {
        val type = if (fileType == "xlsx" || fileType == "excel") "xlsx" else "csv"
        val key = "exports/${guest.uid}/${UUID.randomUUID()}.$type"
        s.files[key] = if (type == "xlsx") Exports.xlsx(rows) else Exports.csv(rows)
        return key
    }
}
