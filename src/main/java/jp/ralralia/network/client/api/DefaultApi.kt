/*
 * Declares the backend's HTTP contract as a Retrofit interface. A Retrofit instance built
 * elsewhere turns it into a proxy, and each method maps one verb and path to a cold RxJava 3
 * Observable. Nothing is sent until subscription, and each subscription sends its own request.
 * Arguments fill path segments, query strings, JSON, form or multipart bodies, and the registered
 * converter decodes responses into the listed models. Return types fall into three groups: decoded
 * models that error on non-2xx statuses, Response wrappers that hand back every status, and raw
 * ResponseBody streams for downloaded files.
 */
package jp.ralralia.network.client.api

import java.time.LocalDate

import jp.ralralia.network.client.model.AccountBalance
import jp.ralralia.network.client.model.AccountBalanceWrapper
import jp.ralralia.network.client.model.AccountBalances
import jp.ralralia.network.client.model.AccountCreateParams
import jp.ralralia.network.client.model.AccountUpdateParams
import jp.ralralia.network.client.model.AccountWrapper
import jp.ralralia.network.client.model.Accounts
import jp.ralralia.network.client.model.Budget
import jp.ralralia.network.client.model.BudgetRequest
import jp.ralralia.network.client.model.BudgetWrapper
import jp.ralralia.network.client.model.CashFlowResponse
import jp.ralralia.network.client.model.Categories
import jp.ralralia.network.client.model.CategoryRequest
import jp.ralralia.network.client.model.CategorySpendingInRange
import jp.ralralia.network.client.model.CategoryWrapper
import jp.ralralia.network.client.model.ClaimResponse
import jp.ralralia.network.client.model.ClaimUpdateRequest
import jp.ralralia.network.client.model.Claims
import jp.ralralia.network.client.model.CreateClaimRequest
import jp.ralralia.network.client.model.CredentialAccessRecord
import jp.ralralia.network.client.model.CredentialInput
import jp.ralralia.network.client.model.CredentialUpdateInput
import jp.ralralia.network.client.model.CredentialWrapper
import jp.ralralia.network.client.model.Credentials
import jp.ralralia.network.client.model.CredentialsRefreshResponse
import jp.ralralia.network.client.model.DeviceTokenUpdateInput
import jp.ralralia.network.client.model.DownloadResponse
import jp.ralralia.network.client.model.ExportClaimResponse
import jp.ralralia.network.client.model.SyreRoStatusWrapper
import jp.ralralia.network.client.model.GuestCognitoToken
import jp.ralralia.network.client.model.GuestEmailRequest
import jp.ralralia.network.client.model.GuestUpdateInput
import jp.ralralia.network.client.model.GuestWrapper
import jp.ralralia.network.client.model.Institutions
import jp.ralralia.network.client.model.JwtState
import jp.ralralia.network.client.model.JwtStateCredentialInputWrapper
import jp.ralralia.network.client.model.JwtStateInstitutionInputWrapper
import jp.ralralia.network.client.model.MonthlySpendingResponse
import jp.ralralia.network.client.model.NetWorthResponse
import jp.ralralia.network.client.model.NotificationPreferenceRequestWrapper
import jp.ralralia.network.client.model.NotificationPreferenceWrapper
import jp.ralralia.network.client.model.NotificationPreferences
import jp.ralralia.network.client.model.Notifications
import jp.ralralia.network.client.model.NotificationsDeleteInput
import jp.ralralia.network.client.model.OfferDTO
import jp.ralralia.network.client.model.PendingTransactionResponse
import jp.ralralia.network.client.model.Position
import jp.ralralia.network.client.model.RefreshRequest
import jp.ralralia.network.client.model.SubscriptionsOverviewWrapper
import jp.ralralia.network.client.model.TransactionAttachmentAttachRequest
import jp.ralralia.network.client.model.TransactionAttachmentDetachRequest
import jp.ralralia.network.client.model.TransactionAttachments
import jp.ralralia.network.client.model.TransactionUpdateCategoryRequestWrapper
import jp.ralralia.network.client.model.TransactionUpdateRequestWrapper
import jp.ralralia.network.client.model.TransactionWrapper
import jp.ralralia.network.client.model.Transactions
import jp.ralralia.network.client.model.TransactionsWrapper
import jp.ralralia.network.client.model.UpdateTransactionsRequest
import jp.ralralia.network.client.model.UpdateTransactionsResponse
import jp.ralralia.network.client.model.Upload
import jp.ralralia.network.client.model.Uploads
import jp.ralralia.network.client.model.UtilitiesInsightsWrapper
import jp.ralralia.network.client.model.ValidateSubscriptionRequest
import jp.ralralia.network.client.model.ValidateSubscriptionResponse

import okhttp3.MultipartBody
import okhttp3.ResponseBody

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.FormUrlEncoded
import retrofit2.http.Field
import retrofit2.http.GET
import retrofit2.http.HTTP
import retrofit2.http.Headers
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Part
import retrofit2.http.Path
import retrofit2.http.Query

import io.reactivex.rxjava3.core.Observable

interface DefaultApi {

    /* auth api */
    @POST("guests/password.json")
    @FormUrlEncoded
    fun resetPassword(@Field("guest[email]") guestEmail: String?): Observable<Response<Unit>>

    /**
     * No identifier is passed, so the request itself names no guest; which record comes back
     * depends on what the client attaches beyond these annotations.
     */
    @Headers("Content-Type:application/json")
    @GET("presenter/guests.json")
    fun getCurrentGuest(): Observable<GuestWrapper>

    @Headers("Content-Type:application/json")
    @GET("accounts/{id}/transactions.json")
    fun getTransactionsInAccount(@Path("id") id: Long?, @Query("since") since: LocalDate?, @Query("page") page: Long?, @Query("per_page") perPage: Long?): Observable<Transactions>

    /**
     * This call and getTransactionIds below decode a bare JSON array of numbers straight into
     * List<Long>, with no wrapper object, so the converter must accept a top-level array.
     */
    @Headers("Content-Type:application/json")
    @GET("transactions/deleted.json")
    fun getDeletedTransactionIds(): Observable<List<Long>>

    @Headers("Content-Type:application/json")
    @GET("transactions/ids.json")
    fun getTransactionIds(): Observable<List<Long>>

    /**
     * Unlike the transaction list above, this takes no paging or date parameters, only the account
     * id in the path.
     */
    @Headers("Content-Type:application/json")
    @GET("accounts/{id}/pending_transactions.json")
    fun getPendingTransactions(@Path("id") id: Long?): Observable<PendingTransactionResponse>

    /**
     * updateTransaction and newTransaction share TransactionUpdateRequestWrapper and both decode
     * TransactionWrapper. The PUT names the target id in the path, while the POST below goes to
     * the collection with no id.
     */
    @Headers("Content-Type:application/json")
    @PUT("transactions/{id}.json")
    fun updateTransaction(@Path("id") id: Long?, @Body request: TransactionUpdateRequestWrapper?): Observable<TransactionWrapper>

    @Headers("Content-Type:application/json")
    @POST("transactions.json")
    fun newTransaction(@Body request: TransactionUpdateRequestWrapper?): Observable<TransactionWrapper>

    /**
     * Response<Unit> means a 4xx or 5xx status is emitted as a normal item instead of an
     * HttpException. Callers must check isSuccessful or code() themselves, and only I/O failures
     * reach onError. The Unit type leaves the body undecoded.
     */
    @Headers("Content-Type:application/json")
    @DELETE("transactions/{id}.json")
    fun deleteTransaction(@Path("id") id: Long?): Observable<Response<Unit>>

    /**
     * Both export calls POST with no body and pass the format as a query parameter, so fileType
     * "csv" gives command/transactions/export_async.json?file_type=csv. They decode a
     * DownloadResponse model rather than returning file bytes.
     */
    @Headers("Content-Type:application/json")
    @POST("command/transactions/export_async.json")
    fun downloadAllTransactionsAsync(@Query("file_type") fileType: String?): Observable<DownloadResponse>

    /**
     * The account-scoped variant of the export above; a null id fails before sending, while a null
     * fileType only drops the query parameter.
     */
    @Headers("Content-Type:application/json")
    @POST("command/accounts/{id}/export_async.json")
    fun downloadAccountTransactionsAsync(@Path("id") id: Long?, @Query("file_type") fileType: String?): Observable<DownloadResponse>

    /**
     * newCategory posts to the collection and updateCategory puts to categories/{id}.json, both
     * with the same CategoryRequest body and both decoding CategoryWrapper.
     */
    @Headers("Content-Type:application/json")
    @POST("categories.json")
    fun newCategory(@Body category: CategoryRequest?): Observable<CategoryWrapper>

    @Headers("Content-Type:application/json")
    @GET("categories.json")
    fun getCategories(): Observable<Categories>

    @Headers("Content-Type:application/json")
    @PUT("categories/{id}.json")
    fun updateCategory(@Path("id") id: Long?, @Body category: CategoryRequest?): Observable<CategoryWrapper>

    @Headers("Content-Type:application/json")
    @DELETE("categories/{id}.json")
    fun deleteCategory(@Path("id") id: Long?): Observable<Response<Unit>>

    /**
     * Three outcomes: true or false send exclude_corporate=true or =false, while null omits the
     * parameter entirely, leaving the choice to the server.
     */
    @Headers("Content-Type:application/json")
    @GET("presenter/guests/net_worth.json")
    fun getNetWorth(@Query("exclude_corporate") excludeCorporate: Boolean?): Observable<NetWorthResponse>

    /**
     * Returns the raw OkHttp ResponseBody without decoding; the subscriber must close it to
     * release the connection. The paired unregister call below returns Response<Unit> instead.
     */
    @Headers("Content-Type:application/json")
    @PUT("guests/device_token.json")
    fun registerDeviceToken(@Body guest: DeviceTokenUpdateInput?): Observable<ResponseBody>

    @Headers("Content-Type:application/json")
    @HTTP(method = "DELETE", path = "guests/device_token.json", hasBody = true)
    fun unregisterDeviceToken(@Body guest: DeviceTokenUpdateInput?): Observable<Response<Unit>>

    /**
     * The bulk delete describes its targets in the NotificationsDeleteInput body, whereas
     * deleteNotification below removes a single notification named by its path id.
     */
    @Headers("Content-Type:application/json")
    @HTTP(method = "DELETE", path = "notifications.json", hasBody = true)
    fun deleteNotifications(@Body notification: NotificationsDeleteInput?): Observable<Response<Unit>>

    @Headers("Content-Type:application/json")
    @DELETE("notifications/{id}.json")
    fun deleteNotification(@Path("id") id: Long?): Observable<Response<Unit>>

    /**
     * Same optional since, page and per_page trio as the account transaction list, each omitted
     * when null.
     */
    @Headers("Content-Type:application/json")
    @GET("notifications.json")
    fun getNotifications(@Query("since") since: LocalDate?, @Query("page") page: Long?, @Query("per_page") perPage: Long?): Observable<Notifications>

    /**
     * Unlike the LocalDate since parameters elsewhere, start_date and end_date are plain Strings,
     * so the caller formats them. endOfMonth and includeGap are each omitted when null.
     */
    @Headers("Content-Type:application/json")
    @GET("presenter/spending_historical.json")
    fun getMonthlySpending(
        @Query("group_by") groupBy: String?,
        @Query("start_date") startDate: String?,
        @Query("end_date") endDate: String?,
        @Query("end_of_month") endOfMonth: Int?,
        @Query("include_gap") includeGap: Boolean?
    ): Observable<MonthlySpendingResponse>

    /**
     * Takes no parameters, so any period selection is left to the server's defaults.
     */
    @Headers("Content-Type:application/json")
    @GET("presenter/cash_flow.json")
    fun getCashFlow(
    ): Observable<CashFlowResponse>

    @Headers("Content-Type:application/json")
    @GET("guests/cognito_token.json")
    fun getCognitoToken(): Observable<GuestCognitoToken>

    /**
     * updateGuest and updateGuestEmail below both send a JSON body and report only the status
     * through Response<Unit>; the email change goes through its own command path.
     */
    @Headers("Content-Type:application/json")
    @PUT("guests.json")
    fun updateGuest(@Body registration: GuestUpdateInput?): Observable<Response<Unit>>

    @Headers("Content-Type:application/json")
    @PUT("command/guests/update_email.json")
    fun updateGuestEmail(@Body request: GuestEmailRequest?): Observable<Response<Unit>>

    @Headers("Content-Type:application/json")
    @DELETE("guests/{id}.json")
    fun deleteGuest(@Path("id") id: Long?): Observable<Response<Unit>>

    /* accounts api */
    @Headers("Content-Type:application/json")
    @GET("accounts.json")
    fun getAccounts(): Observable<Accounts>

    /**
     * Update and create take different body types, AccountUpdateParams and AccountCreateParams,
     * but both decode the saved account as AccountWrapper.
     */
    @Headers("Content-Type:application/json")
    @PUT("accounts/{id}.json")
    fun updateAccount(@Path("id") id: Long?, @Body account: AccountUpdateParams?): Observable<AccountWrapper>

    @Headers("Content-Type:application/json")
    @POST("accounts.json")
    fun createAccount(@Body account: AccountCreateParams?): Observable<AccountWrapper>

    @Headers("Content-Type:application/json")
    @DELETE("accounts/{id}.json")
    fun deleteAccount(@Path("id") id: Long?): Observable<Response<Unit>>

    /**
     * Balances come wrapped in AccountBalances, while getPositionsInAccount below decodes a bare
     * JSON array into List<Position>.
     */
    @Headers("Content-Type:application/json")
    @GET("accounts/{id}/account_balances.json")
    fun getBalancesInAccount(@Path("id") id: Long?): Observable<AccountBalances>

    @Headers("Content-Type:application/json")
    @GET("accounts/{id}/positions.json")
    fun getPositionsInAccount(@Path("id") id: Long?): Observable<List<Position>>

    /**
     * Both path values must be non-null and are filled in order, so id 7 and accountBalanceId 3
     * give accounts/7/account_balances/3.json. The same AccountBalance model is the body here and
     * in createAccountBalance.
     */
    @Headers("Content-Type:application/json")
    @PUT("accounts/{id}/account_balances/{account_balance_id}.json")
    fun updateAccountBalance(
        @Path("id") id: Long?,
        @Path("account_balance_id") accountBalanceId: Long?,
        @Body accountBalance: AccountBalance?
    ): Observable<AccountBalanceWrapper>

    @Headers("Content-Type:application/json")
    @POST("accounts/{id}/account_balances.json")
    fun createAccountBalance(@Path("id") id: Long?, @Body accountBalance: AccountBalance?): Observable<AccountBalanceWrapper>

    /* uploads api */
    @Headers("Content-Type:application/json")
    @GET("uploads.json")
    fun getUploads(@Query("page") page: Long?, @Query("per_page") perPage: Long?, @Query("since") since: LocalDate?): Observable<Uploads>

    /**
     * Reports only the status through Response<Unit>; the upload to remove is named solely by the
     * path id.
     */
    @Headers("Content-Type:application/json")
    @HTTP(method = "DELETE", path = "uploads/{id}.json", hasBody = true)
    fun deleteUpload(@Path("id") id: Long?): Observable<Response<Unit>>

    /**
     * Same bare List<Long> shape as the deleted transaction ids.
     */
    @Headers("Content-Type:application/json")
    @GET("uploads/deleted.json")
    fun getDeletedUploadIds(): Observable<List<Long>>

    @Multipart
    @POST("/pfm/uploads.json")
    fun uploadFile(@Part file: MultipartBody.Part): Observable<Upload>

    /* claims api */
    @Headers("Content-Type:application/json")
    @GET("presenter/claims.json")
    fun getClaims(): Observable<Claims>

    /**
     * Creation posts to claims.json while update and delete use command/claims/{id}.json; create
     * and update both decode ClaimResponse.
     */
    @Headers("Content-Type:application/json")
    @POST("claims.json")
    fun createClaim(@Body claim: CreateClaimRequest?): Observable<ClaimResponse>

    @Headers("Content-Type:application/json")
    @PUT("command/claims/{id}.json")
    fun updateClaim(@Path("id") id: Long?, @Body request: ClaimUpdateRequest?): Observable<ClaimResponse>

    @Headers("Content-Type:application/json")
    @DELETE("command/claims/{id}.json")
    fun deleteClaim(@Path("id") id: Long?): Observable<Response<Unit>>

    /**
     * Both values go into path segments and are percent-encoded, so a "/" inside fileType would
     * not add a segment. For example, id 5 and fileType "pdf" give
     * web/presenter/claims/5/export_async/pdf.json.
     */
    @Headers("Content-Type:application/json")
    @GET("web/presenter/claims/{id}/export_async/{fileType}.json")
    fun exportClaim(@Path("id") id: Long?, @Path("fileType") fileType: String?): Observable<ExportClaimResponse>

    /**
     * These exports return the file as a raw ResponseBody for the caller to stream and close. The
     * Content-Type here rides on a bodyless GET, so it labels the request and has no effect on
     * decoding, which ResponseBody bypasses.
     */
    @Headers("Content-Type:application/octet-stream")
    @GET("command/claims/{id}/export.csv")
    fun exportClaimAsCSV(@Path("id") id: Long?): Observable<ResponseBody>

    /**
     * Same shape as the CSV export, differing only in the .xlsx suffix and the header value.
     */
    @Headers("Content-Type:application/xlsx")
    @GET("command/claims/{id}/export.xlsx")
    fun exportClaimAsExcel(@Path("id") id: Long?): Observable<ResponseBody>

    /* institutions api */
    @Headers("Content-Type:application/json")
    @GET("institutions.json")
    fun getInstitutions(@Query("since") since: LocalDate?): Observable<Institutions>

    /* credentials api */
    @Headers("Content-Type:application/json")
    @GET("credentials.json")
    fun getCredentials(): Observable<Credentials>

    /**
     * The id here is a non-null Long, unlike the Long? ids elsewhere, so Kotlin callers cannot
     * pass null at all.
     */
    @Headers("Content-Type:application/json")
    @GET("credentials/{id}.json")
    fun getCredential(@Path("id") id: Long): Observable<CredentialWrapper>

    /**
     * Sends CredentialUpdateInput as JSON and decodes the updated credential; a null id or null
     * body fails before sending.
     */
    @Headers("Content-Type:application/json")
    @PUT("credentials/{id}.json")
    fun updateCredential(@Path("id") id: Long?, @Body keyValues: CredentialUpdateInput?): Observable<CredentialWrapper>

    @Headers("Content-Type:application/json")
    @DELETE("credentials/{id}.json")
    fun deleteCredential(@Path("id") id: Long?): Observable<Response<Unit>>

    /**
     * Refreshes one credential with a bodyless PUT. requestCredentialsRefresh below covers a batch
     * described by a non-null RefreshRequest and decodes a different response type.
     */
    @Headers("Content-Type:application/json")
    @PUT("credentials/{id}/refresh.json")
    fun refreshCredential(@Path("id") id: Long?): Observable<CredentialWrapper>

    @Headers("Content-Type:application/json")
    @PUT("credentials/refresh.json")
    fun requestCredentialsRefresh(@Body request: RefreshRequest): Observable<CredentialsRefreshResponse>

    /**
     * Another bodyless PUT that returns the resulting credential as CredentialWrapper.
     */
    @Headers("Content-Type:application/json")
    @PUT("credentials/{id}/archive.json")
    fun archiveCredential(@Path("id") id: Long?): Observable<CredentialWrapper>

    /**
     * Decodes a bare JSON array into List<CredentialAccessRecord>.
     */
    @Headers("Content-Type:application/json")
    @GET("credentials/{id}/accesses.json")
    fun getCredentialAccessRecords(@Path("id") id: Long?): Observable<List<CredentialAccessRecord>>

    @Headers("Content-Type:application/json")
    @POST("credentials.json")
    fun newCredential(@Body credential: CredentialInput?): Observable<CredentialWrapper>

    /**
     * Both JwtState calls share callbacks/state.json and differ only in verb and body. POST
     * carries an institution wrapper for a new credential, PUT a credential wrapper for an
     * existing one.
     */
    @Headers("Content-Type:application/json")
    @POST("callbacks/state.json")
    fun requestJwtStateForNewCredential(@Body institution: JwtStateInstitutionInputWrapper?): Observable<JwtState>

    @Headers("Content-Type:application/json")
    @PUT("callbacks/state.json")
    fun requestJwtStateForExistingCredential(@Body credential: JwtStateCredentialInputWrapper?): Observable<JwtState>

    /* spendings api */
    @Headers("Content-Type:application/json")
    @GET("phone/presenter/spending.json")
    fun getSpendingData(
        @Query("start_of_week") startOfWeek: String?,
        @Query("end_of_month") endOfMonth: Int?,
        @Query("start_of_year") startOfYear: Int
    ): Observable<List<CategorySpendingInRange>>

    /**
     * validate in app purchase
     */
    @Headers("Content-Type:application/json")
    @POST("command/guests/validate_google_receipt.json")
    fun validatePurchase(@Body request: ValidateSubscriptionRequest?): Observable<ValidateSubscriptionResponse>

    @Headers("Content-Type:application/json")
    @GET("notifications/preferences.json")
    fun getNotificationPreferences(): Observable<NotificationPreferences>

    /**
     * Preferences are read as one collection above but updated one at a time, with the preference
     * id in the path and the change in NotificationPreferenceRequestWrapper.
     */
    @Headers("Content-Type:application/json")
    @PUT("notifications/preferences/{id}.json")
    fun updateNotificationPreferences(
        @Path("id") id: Long?,
        @Body request: NotificationPreferenceRequestWrapper?
    ): Observable<NotificationPreferenceWrapper>

    @Headers("Content-Type:application/json")
    @GET("budgets.json")
    fun fetchBudgets(): Observable<BudgetWrapper>

    /**
     * The parameter named categoryId fills the {id} segment, so that value is what lands in
     * budgets/{id}.json. Observable<Unit>, unlike Response<Unit>, delivers a non-2xx status as
     * HttpException through onError.
     */
    @Headers("Content-Type:application/json")
    @DELETE("budgets/{id}.json")
    fun deleteBudget(@Path("id") categoryId: Long): Observable<Unit>

    /**
     * Same categoryId-to-{id} binding; both arguments are non-null, so neither can be omitted.
     */
    @Headers("Content-Type:application/json")
    @PUT("budgets/{id}.json")
    fun updateBudget(
        @Path("id") categoryId: Long,
        @Body budgetAmount: BudgetRequest
    ): Observable<Budget>

    /**
     * The guest call and the averages call below decode the same UtilitiesInsightsWrapper type
     * from different paths.
     */
    @Headers("Content-Type:application/json")
    @GET("ai/guest/utilities-insights-v1.json")
    fun fetchUtilitiesInsightsForGuest(): Observable<UtilitiesInsightsWrapper>

    /**
     * The Kotlin default applies only when a Kotlin caller omits the argument, which then sends
     * sk=japan:average. Passing null explicitly drops the parameter, and Java callers get no
     * default.
     */
    @Headers("Content-Type:application/json")
    @GET("ai/general/utilities-insights-v1.json")
    fun fetchUtilitiesInsightsAverages(
        @Query("sk") sortKey: String? = "japan:average" // Default value for sortKey
    ): Observable<UtilitiesInsightsWrapper>

    /**
     * One request wrapper in, a plural TransactionsWrapper back.
     */
    @Headers("Content-Type:application/json")
    @PUT("command/transaction_categories.json")
    fun updateTransactionCategory(
        @Body request: TransactionUpdateCategoryRequestWrapper?
    ): Observable<TransactionsWrapper>

    /**
     * Attach is a POST decoding TransactionAttachments, while detach below is a DELETE with a JSON
     * body that reports only the status.
     */
    @Headers("Content-Type:application/json")
    @POST("transaction_attachments/attach.json")
    fun attachImagesToTransaction(
        @Body request: TransactionAttachmentAttachRequest?
    ): Observable<TransactionAttachments>

    @Headers("Content-Type:application/json")
    @HTTP(method = "DELETE", path = "transaction_attachments/detach.json", hasBody = true)
    fun detachImages(
        @Body request: TransactionAttachmentDetachRequest?
    ): Observable<Response<Unit>>

    /**
     * Bulk change through a command path, decoded into UpdateTransactionsResponse.
     */
    @Headers("Content-Type:application/json")
    @PUT("command/transactions.json")
    fun updateTransactions(
        @Body input: UpdateTransactionsRequest?
    ): Observable<UpdateTransactionsResponse>

    /* /pfm api */
    @GET("/pfm/offers/{id}/eligibility.json")
    fun fetchOfferById(
        @Path("id") id: String
    ): Observable<OfferDTO>

    /**
     * The leading slash resolves from the host root, and unlike most paths here this one has no
     * .json suffix.
     */
    @Headers("Content-Type:application/json")
    @GET("/pfm/gift-trials/status")
    fun getSyreRoStatus(): Observable<SyreRoStatusWrapper>

    @POST("/pfm/gift-trials")
    fun startSyreRo(): Observable<Unit>

    /**
     * Same empty-body POST as startSyreRo. Only the success or failure of the call carries
     * information.
     */
    @POST("/pfm/gift-trials/completion")
    fun completeSyreRo(): Observable<Unit>

    /**
     * A relative path again, so it resolves against the base URL's path like the non-/pfm calls.
     */
    @Headers("Content-Type:application/json")
    @GET("recurring_payments.json")
    fun fetchSubscriptionsOverview(): Observable<SubscriptionsOverviewWrapper>
}
