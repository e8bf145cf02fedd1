/*
 * Builds SyncCredentialsWorker instances from the context and WorkerParameters plus thirteen
 * injected collaborators: the API client and twelve services for syncing, refreshing, fetching and
 * deleting. The constructor only stores providers. get resolves them for each new worker, and
 * newInstance calls the worker's constructor with the arguments in its parameter order.
 */
package jp.ralralia.sync;

import android.content.Context;

import androidx.work.WorkerParameters;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Provider;
import dagger.internal.Providers;

import app.sync.AccountBalanceSyncer;
import app.sync.AccountSyncRepository;
import app.sync.CategorySyncer;
import app.sync.ClaimSyncer;
import app.sync.CredentialDeleter;
import app.sync.CredentialFetcher;
import app.sync.CredentialRefresher;
import app.sync.CredentialSync;
import app.sync.InstitutionSync;
import app.sync.PositionSync;
import app.sync.SpendingSync;
import app.sync.TransactionSync;
import jp.ralralia.network.client.RalraliaApi;

public final class SyncCredentialsWorker_Factory {
  /**
   * Kept as a provider so that get can hand the worker a Lazy instead of a resolved client.
   */
  private final Provider<RalraliaApi> ralraliaApiProvider;

  /**
   * The field names follow the worker's constructor parameter names, not the provided types. This
   * field supplies a CredentialSync, passed as credentialAndAccountSyncOperation.
   */
  private final Provider<CredentialSync> credentialAndAccountSyncOperationProvider;

  /**
   * Supplies the CredentialRefresher passed as monitorAndSyncCredentials.
   */
  private final Provider<CredentialRefresher> monitorAndSyncCredentialsProvider;

  /**
   * Supplies the CredentialFetcher passed as getAccountsInCredential.
   */
  private final Provider<CredentialFetcher> getAccountsInCredentialProvider;

  /**
   * Supplies the AccountSyncRepository passed as syncAccount.
   */
  private final Provider<AccountSyncRepository> syncAccountProvider;

  private final Provider<AccountBalanceSyncer> syncAccountBalancesProvider;

  private final Provider<CategorySyncer> syncCategoriesProvider;

  private final Provider<InstitutionSync> syncInstitutionsProvider;

  private final Provider<TransactionSync> syncTransactionsProvider;

  private final Provider<PositionSync> syncPositionsProvider;

  private final Provider<ClaimSyncer> syncClaimsProvider;

  private final Provider<SpendingSync> syncSpendingProvider;

  /**
   * Supplies the CredentialDeleter passed as cleanCredentials, the last argument of every list in
   * this class.
   */
  private final Provider<CredentialDeleter> cleanCredentialsProvider;

  /**
   * Stores the thirteen providers without resolving any of them; nothing is fetched until get
   * runs.
   */
  public SyncCredentialsWorker_Factory(Provider<RalraliaApi> ralraliaApiProvider, Provider<CredentialSync> credentialAndAccountSyncOperationProvider, Provider<CredentialRefresher> monitorAndSyncCredentialsProvider, Provider<CredentialFetcher> getAccountsInCredentialProvider, Provider<AccountSyncRepository> syncAccountProvider, Provider<AccountBalanceSyncer> syncAccountBalancesProvider, Provider<CategorySyncer> syncCategoriesProvider, Provider<InstitutionSync> syncInstitutionsProvider, Provider<TransactionSync> syncTransactionsProvider, Provider<PositionSync> syncPositionsProvider, Provider<ClaimSyncer> syncClaimsProvider, Provider<SpendingSync> syncSpendingProvider, Provider<CredentialDeleter> cleanCredentialsProvider) {
    this.ralraliaApiProvider = ralraliaApiProvider;
    this.credentialAndAccountSyncOperationProvider = credentialAndAccountSyncOperationProvider;
    this.monitorAndSyncCredentialsProvider = monitorAndSyncCredentialsProvider;
    this.getAccountsInCredentialProvider = getAccountsInCredentialProvider;
    this.syncAccountProvider = syncAccountProvider;
    this.syncAccountBalancesProvider = syncAccountBalancesProvider;
    this.syncCategoriesProvider = syncCategoriesProvider;
    this.syncInstitutionsProvider = syncInstitutionsProvider;
    this.syncTransactionsProvider = syncTransactionsProvider;
    this.syncPositionsProvider = syncPositionsProvider;
    this.syncClaimsProvider = syncClaimsProvider;
    this.syncSpendingProvider = syncSpendingProvider;
    this.cleanCredentialsProvider = cleanCredentialsProvider;
  }

  /**
   * On every call, the twelve non-API providers are resolved in argument order, from
   * credentialAndAccountSyncOperation through cleanCredentials. The API client goes through
   * DoubleCheck.lazy, so it is resolved at most once per worker and only if used. For example, two
   * workers created in a row get two separate Lazy wrappers, and each wrapper resolves the client
   * on its own first get.
   */
  public SyncCredentialsWorker get(Context context, WorkerParameters params) {
    return newInstance(context, params, DoubleCheck.lazy(ralraliaApiProvider), credentialAndAccountSyncOperationProvider.get(), monitorAndSyncCredentialsProvider.get(), getAccountsInCredentialProvider.get(), syncAccountProvider.get(), syncAccountBalancesProvider.get(), syncCategoriesProvider.get(), syncInstitutionsProvider.get(), syncTransactionsProvider.get(), syncPositionsProvider.get(), syncClaimsProvider.get(), syncSpendingProvider.get(), cleanCredentialsProvider.get());
  }

  /**
   * Adapts each of the thirteen javax.inject providers to Dagger's internal type, keeping the same
   * order.
   */
  public static SyncCredentialsWorker_Factory create(javax.inject.Provider<RalraliaApi> ralraliaApiProvider, javax.inject.Provider<CredentialSync> credentialAndAccountSyncOperationProvider, javax.inject.Provider<CredentialRefresher> monitorAndSyncCredentialsProvider, javax.inject.Provider<CredentialFetcher> getAccountsInCredentialProvider, javax.inject.Provider<AccountSyncRepository> syncAccountProvider, javax.inject.Provider<AccountBalanceSyncer> syncAccountBalancesProvider, javax.inject.Provider<CategorySyncer> syncCategoriesProvider, javax.inject.Provider<InstitutionSync> syncInstitutionsProvider, javax.inject.Provider<TransactionSync> syncTransactionsProvider, javax.inject.Provider<PositionSync> syncPositionsProvider, javax.inject.Provider<ClaimSyncer> syncClaimsProvider, javax.inject.Provider<SpendingSync> syncSpendingProvider, javax.inject.Provider<CredentialDeleter> cleanCredentialsProvider) {
    return new SyncCredentialsWorker_Factory(Providers.asDaggerProvider(ralraliaApiProvider), Providers.asDaggerProvider(credentialAndAccountSyncOperationProvider), Providers.asDaggerProvider(monitorAndSyncCredentialsProvider), Providers.asDaggerProvider(getAccountsInCredentialProvider), Providers.asDaggerProvider(syncAccountProvider), Providers.asDaggerProvider(syncAccountBalancesProvider), Providers.asDaggerProvider(syncCategoriesProvider), Providers.asDaggerProvider(syncInstitutionsProvider), Providers.asDaggerProvider(syncTransactionsProvider), Providers.asDaggerProvider(syncPositionsProvider), Providers.asDaggerProvider(syncClaimsProvider), Providers.asDaggerProvider(syncSpendingProvider), Providers.asDaggerProvider(cleanCredentialsProvider));
  }

  /**
   * Takes Dagger's own providers as they are.
   */
  public static SyncCredentialsWorker_Factory create(Provider<RalraliaApi> ralraliaApiProvider, Provider<CredentialSync> credentialAndAccountSyncOperationProvider, Provider<CredentialRefresher> monitorAndSyncCredentialsProvider, Provider<CredentialFetcher> getAccountsInCredentialProvider, Provider<AccountSyncRepository> syncAccountProvider, Provider<AccountBalanceSyncer> syncAccountBalancesProvider, Provider<CategorySyncer> syncCategoriesProvider, Provider<InstitutionSync> syncInstitutionsProvider, Provider<TransactionSync> syncTransactionsProvider, Provider<PositionSync> syncPositionsProvider, Provider<ClaimSyncer> syncClaimsProvider, Provider<SpendingSync> syncSpendingProvider, Provider<CredentialDeleter> cleanCredentialsProvider) {
    return new SyncCredentialsWorker_Factory(ralraliaApiProvider, credentialAndAccountSyncOperationProvider, monitorAndSyncCredentialsProvider, getAccountsInCredentialProvider, syncAccountProvider, syncAccountBalancesProvider, syncCategoriesProvider, syncInstitutionsProvider, syncTransactionsProvider, syncPositionsProvider, syncClaimsProvider, syncSpendingProvider, cleanCredentialsProvider);
  }

  /**
   * Calls the constructor directly, so it can be used with ready instances and no providers at
   * all.
   */
  public static SyncCredentialsWorker newInstance(Context appContext, WorkerParameters params, Lazy<RalraliaApi> ralraliaApi, CredentialSync credentialAndAccountSyncOperation, CredentialRefresher monitorAndSyncCredentials, CredentialFetcher getAccountsInCredential, AccountSyncRepository syncAccount, AccountBalanceSyncer syncAccountBalances, CategorySyncer syncCategories, InstitutionSync syncInstitutions, TransactionSync syncTransactions, PositionSync syncPositions, ClaimSyncer syncClaims, SpendingSync syncSpending, CredentialDeleter cleanCredentials) {
    return new SyncCredentialsWorker(appContext, params, ralraliaApi, credentialAndAccountSyncOperation, monitorAndSyncCredentials, getAccountsInCredential, syncAccount, syncAccountBalances, syncCategories, syncInstitutions, syncTransactions, syncPositions, syncClaims, syncSpending, cleanCredentials);
  }
}
