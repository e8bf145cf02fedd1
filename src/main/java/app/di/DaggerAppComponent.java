/*
 * Builds the app's whole object graph by hand. Application-wide objects sit in DoubleCheck
 * providers, which build their value on the first get and return that same object afterwards.
 * Per-call factories such as viewModelProviders, workerFactories and the screens' view-model
 * factories wrap fresh repositories around those shared objects. Hilt's component managers call
 * retainedComponentBuilder, serviceComponentBuilder and the nested builders, and every inner
 * component reads the outer providers directly, so all screens, workers and services of one
 * DaggerAppComponent share the same singletons. Fragment components keep their ActivityCImpl to
 * reach the host activity and its pendingActionsProvider, and view models come from
 * getHiltInternalFactoryFactory, which pairs viewModelKeys with a fresh ViewModelCBuilder.
 */
package app.di;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import androidx.hilt.work.HiltWorkerFactory;
import androidx.hilt.work.WorkerAssistedFactory;
import androidx.hilt.work.WorkerFactoryModule_ProvideFactoryFactory;
import androidx.work.ListenableWorker;
import androidx.work.WorkManager;

import app.sync.AccountBalanceSyncer;
import app.sync.AccountSyncRepository;
import app.sync.CategorySyncer;
import app.sync.ClaimSyncer;
import app.sync.CredentialDeleter;
import app.sync.CredentialFetcher;
import app.sync.CredentialRefresh2;
import app.sync.CredentialRefresher;
import app.sync.CredentialSync;
import app.sync.InstitutionSync;
import app.sync.PositionSync;
import app.sync.SpendingSync;
import app.sync.TransactionSync;
import app.account.store.CredentialQueries;
import app.budget2.BudgetRepository;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import jp.ralralia.expense.export.TransactionDownloadWorker;
import jp.ralralia.receipt.UploadImageWorker;
import app.upload.ImageUploadUseCase;
import app.di2.UploadModule;
import app.budget2.UploadRepository;
import jp.ralralia.network.auth.TokenRefreshWorker;
import jp.ralralia.network.auth.TokenRefreshWorker_AssistedFactory_Impl;
import jp.ralralia.network.auth.TokenRefreshWorker_Factory;
import jp.ralralia.network.images.UploadImageCache;
import jp.ralralia.sync.RefreshAllWorker;
import jp.ralralia.sync.RefreshAllWorker_AssistedFactory_Impl;
import jp.ralralia.sync.RefreshAllWorker_Factory;
import jp.ralralia.sync.RefreshCredentialWorker;
import jp.ralralia.sync.RefreshCredentialWorker_AssistedFactory_Impl;
import jp.ralralia.sync.RefreshCredentialWorker_Factory;
import jp.ralralia.sync.SyncBudgetsWorker;
import jp.ralralia.sync.SyncBudgetsWorker_AssistedFactory_Impl;
import jp.ralralia.sync.SyncBudgetsWorker_Factory;
import jp.ralralia.sync.SyncCredentialsWorker;
import jp.ralralia.sync.SyncCredentialsWorker_AssistedFactory_Impl;
import jp.ralralia.sync.SyncCredentialsWorker_Factory;
import jp.ralralia.sync.SyncGuestWorker;
import jp.ralralia.sync.SyncSpendingWorker;
import jp.ralralia.sync.SyncSpendingWorker_AssistedFactory_Impl;
import jp.ralralia.sync.SyncSpendingWorker_Factory;
import jp.ralralia.sync.SyncGuestWorker_AssistedFactory_Impl;
import jp.ralralia.sync.SyncGuestWorker_Factory;
import jp.ralralia.sync.service.SyncNotificationWorker;
import jp.ralralia.sync.service.SyncNotificationWorker_AssistedFactory_Impl;
import jp.ralralia.sync.service.SyncNotificationWorker_Factory;
import jp.ralralia.sync.service.SyncUploadWorker;
import jp.ralralia.sync.service.SyncUploadWorker_AssistedFactory_Impl;
import jp.ralralia.sync.service.SyncUploadWorker_Factory;
import kotlinx.coroutines.Dispatchers;

import androidx.appcompat.app.AppCompatActivity;
import app.config2.PrivacyPolicyUrl;
import app.crypto.RealmKeyStore;
import app.di2.ConnectivityModule;
import app.home.HomeNavigation;
import app.lifecycle.LoginViewModel;
import app.lifecycle.PendingActions;
import app.onboarding.RegisterPhaseListener;
import app.onboarding.RegisterStepListener;
import customtabs.CustomTabLauncher;
import jp.ralralia.network.monitoring.NetworkMonitor;
import jp.ralralia.onboarding.LoginFragment;
import jp.ralralia.onboarding.NotificationPermissionFragment;
import jp.ralralia.onboarding.OnboardingActivity;
import jp.ralralia.onboarding.OnboardingHostActivity;
import jp.ralralia.onboarding.RegisterFragment;
import jp.ralralia.onboarding.RegistrationConfirmDialog;
import jp.ralralia.onboarding.WelcomeFragment;
import jp.ralralia.onboarding.register.RegisterPasscodeFragment;
import onboarding.LoginFragment_GeneratedInjector;
import onboarding.NotificationPermissionFragment_GeneratedInjector;
import onboarding.OnboardingActivity_GeneratedInjector;
import onboarding.OnboardingHostActivity_GeneratedInjector;
import onboarding.RegisterFragment_GeneratedInjector;
import onboarding.RegistrationConfirmDialog_GeneratedInjector;
import onboarding.WelcomeFragment_GeneratedInjector;
import onboarding.di.OnboardingModule;
import onboarding.di.RegisterPasscodeCommandFactory;

import app.account.DownloadTransactionsViewModel;
import app.account.store.AccountRepository;
import app.account.store.InstitutionRepository;
import app.budget.BudgetEntryPoint;
import app.category.CategoryActivityListener;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint;
import com.google.gson.Gson;
import app.category.CategoryIconsListener;
import app.category.CategoryRepository;
import app.category.CategoryViewModel;
import app.category.CustomCategoryListener;
import app.category.ParentCategoriesListener;
import app.category.SelectCategoryBinder;
import app.category.SelectCategoryListener;
import jp.ralralia.category.CategoryIconsFragment;
import jp.ralralia.category.CustomCategoryFragment;
import jp.ralralia.category.CustomCategoryViewModel;
import jp.ralralia.category.ParentCategoriesFragment;
import jp.ralralia.category.SelectCategoryFragment;
import app.config.AwsConfig;
import app.groupsummary.AccountsActivityComponent;
import app.insight.InsightEntryPoint;
import app.paywall.PaywallActivityInjector;
import app.paywall.PaywallFeaturesInjector;
import app.paywall.PaywallFragmentInjector;
import app.paywall.PurchaseValidator;
import app.account.store.SubscriptionSaver;
import app.billing.BillingClientManager;
import app.crash.SessionFactory;
import jp.ralralia.paywall.PaywallFeaturesFragment;
import jp.ralralia.paywall.PaywallFragment;
import jp.ralralia.paywall.PaywallViewModel;
import jp.ralralia.paywall.syrero.EndOfSyreRoInterstitialFragment;
import jp.ralralia.paywall.syrero.SyreRoInterstitialFragment;
import syreRo.EndOfSyreRoInterstitialComponent;
import syreRo.SyreRoInterstitialComponent;
import app.settings.AccountSettingsInjector;
import app.settings.ChangePasswordInjection;
import app.settings.ChangePasswordInjector;
import jp.ralralia.setting.MTChangePasswordActivity;
import app.settings.AccountSettingsFragmentFieldInjector;
import app.settings.AccountSettingsFragmentInjector;
import app.settings.AccountSettingsViewModel;
import app.settings.DeleteGuestCommand;
import app.settings2.SettingsNavigator;
import app.crash.ReporterFactory;
import app.dialog.PasscodeDialog;
import app.dialog.PaywallDialog;
import app.dialog.PasscodeViewModel;
import app.paywall.PurchaseValidator;
import app.account.store.SubscriptionSaver;
import jp.ralralia.setting.AccountSettingsFragment;
import app.settings.ChangePasscodeTimeoutInjector;
import app.account.store.ExpenseQueries;
import app.account.store.TransactionRepository;
import app.transform.TransactionTransformer;
import offers.OfferActivity_GeneratedInjector;
import app.upload.ReceiptActivityComponent;
import balances.BalancesFragment;
import balances.BalancesFragment_GeneratedInjector;
import crypto.keys.LegacyHandlerFactory;
import developer.DeveloperOptionsComponent;
import download.DownloadTransactionsActivityComponent;
import download.DownloadTransactionsFragmentComponent;
import email.ChangeEmailComponent;
import injection.SubscriptionsPresenter;
import jp.ralralia.budgets.BudgetsActivity;
import jp.ralralia.category.CategoryActivity;
import jp.ralralia.core.legacy.BaseActivity;
import jp.ralralia.core.legacy.BaseActivityInjector;
import jp.ralralia.insights.utilities.UtilitiesInsightsActivity;
import jp.ralralia.offers.OfferActivity;
import jp.ralralia.paywall.PaywallActivity;
import jp.ralralia.ralralia.view.notification.MTNotificationSettingsActivity;
import jp.ralralia.ralralia.view.notification.MTNotificationSettingsActivity_GeneratedInjector;
import jp.ralralia.ralralia.view.summary.balances.MTSummaryBalancesAccountsActivity;
import jp.ralralia.ralralia.view.summary.download.DownloadAccountTransactionsFragment;
import jp.ralralia.ralralia.view.summary.download.DownloadTransactionsActivity;
import jp.ralralia.receipt.ReceiptActivity;
import jp.ralralia.receipt.ReceiptViewModel;
import jp.ralralia.setting.AccountSettingsActivity;
import jp.ralralia.setting.MTChangePasscodeTimeoutActivity;
import jp.ralralia.setting.developer.DeveloperOptionsFragment;
import jp.ralralia.setting.email.ChangeEmailFragment;
import jp.ralralia.setting.email.ChangeEmailViewModel;
import jp.ralralia.setting.zalsara.GuestCountDialogFragment;
import jp.ralralia.setting.zalsara.StartOfWeekDialogFragment;
import jp.ralralia.setting.zalsara.ZalsaRaDialogFragment;
import jp.ralralia.subscriptions.SubscriptionsOverviewActivity;
import jp.ralralia.vault.APIInstitutionActivity;
import jp.ralralia.vault.APIInstitutionActivityInjector;
import jp.ralralia.vault.APIInstitutionViewModel;
import jp.ralralia.vault.CredentialRepository;
import jp.ralralia.vault.CredentialSettingsActivity;
import jp.ralralia.vault.CredentialSettingsCallback;
import jp.ralralia.vault.CredentialSettingsViewModel;
import jp.ralralia.vault.CredentialUpdater;
import jp.ralralia.vault.InstitutionListActivity;
import jp.ralralia.vault.InstitutionListActivityInjector;
import jp.ralralia.vault.InstitutionListViewModel;
import jp.ralralia.vault.MTInstitutionGuideActivity;
import jp.ralralia.vault.MTInstitutionGuideActivityInjector;
import jp.ralralia.vault.OAuthConnectUseCase;
import zalsara.DateSymbols;
import zalsara.ZalsaRaDialogComponent;
import zalsara.ChangeZalsaRaComponent;
import jp.ralralia.setting.zalsara.ChangeZalsaRaFragment;
import jp.ralralia.setting.zalsara.ChangeZalsaRaFragmentInjector;
import jp.ralralia.setting.zalsara.ChangeZalsaRaViewModel;
import zalsara.DateRangeFormatter;
import app.sync.SyncSpendingScheduler;
import zalsara.ZalsaRaPickerComponent;
import zalsara.ZalsaRaSheetComponent;

import android.app.Service;
import app.account.store.TemplateRepository;
import app.fragment.ComponentInjectorV;
import app.fragment.EditNotificationPreferenceFragment;
import app.fragment.UnitBinderW;
import app.fragment.EditNotificationPreferenceViewModel;
import app.fragment.NotificationPreferenceRepository;
import app.security.GuestConfirmation;
import app.spending.BudgetSpendingFragment;
import app.spending.SpendingFragmentComponent;
import app.ui.helpers.ActivityTitleHelper;
import dagger.hilt.android.components.ServiceComponent;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.internal.managers.ServiceComponentManager;
import fcm.injection.FcmServiceFieldSetter;
import fcm.injection.FcmServiceInjector;
import jp.ralralia.chart.BaseChartFragment;
import jp.ralralia.chart.CashFlowChartFragment;
import jp.ralralia.chart.ChartActivity;
import jp.ralralia.chart.ChartActivityComponent;
import jp.ralralia.chart.ChartFieldInjection;
import jp.ralralia.chart.ChartFragmentComponent;
import jp.ralralia.chart.ChartFragmentGateway;
import jp.ralralia.chart.ChartFragmentInjector;
import jp.ralralia.chart.NetWorthChartFragment;
import jp.ralralia.chart.SpendingChartFragment;
import jp.ralralia.ralralia.fcm.AppFirebaseMessagingService;
import jp.ralralia.ralralia.view.summary.points.SummaryPointFragment;
import jp.ralralia.ralralia.view.summary.points.SummaryPointViewModel;
import notifications.GeneralNotificationChannel;
import points.SummaryPointsFragmentComponent;

import app.account.store.MonthlyQueries;
import app.account.store.RealmItemRepository;
import app.budget.BudgetDetailsViewModel;
import app.budget.BudgetViewModel;
import app.budget2.OfferRepository;
import app.budget2.SubscriptionRepository;
import app.dialog.ConfirmActionViewModel;
import app.fragment.NotificationPreferencesViewModel;
import app.groupsummary.GroupBalanceViewModel;
import app.budget2.ExpenseRepository;
import app.prefs.BalancesCollapsedStore;
import app.prefs.InsightsFeedbackStore;
import app.spending.BudgetSpendingViewModel;
import balances.BalancesViewModel;
import insights.utilities.UtilitiesInsightsViewModel;
import jp.ralralia.chart.ChartViewModel;
import jp.ralralia.chart.MonthlySpendingRepository;
import jp.ralralia.chart.SpendingChartViewModel;
import jp.ralralia.chart.SpendingDateRangeSource;
import jp.ralralia.offers.OfferInterstitialViewModel;
import jp.ralralia.subscriptions.SubscriptionViewModel;
import app.account.store.RealmEventRepository;

import app.account.store.TickerQueries;
import app.account.store.TransactionSearch;
import app.dialog.BaseDialogFragment;
import app.dialog.DialogFragmentInjector;
import app.fragment.CategoryUpdatesFragment;
import app.fragment.ComponentInjectorL;
import app.fragment.ComponentInjectorX;
import app.fragment.MatchedReceiptFragment;
import app.groupsummary.AccountsFragmentComponent;
import app.groupsummary.SummaryBalancesFragment;
import app.groupsummary.TransactionsFragmentComponent;
import app.prefs.BalancesScreenModeStore;
import app.sync.PendingTransactionSync;
import app.upload.UploadImageLoader;
import expense.CorporateSummaryFragment;
import expense.CorporateSummaryFragment_GeneratedInjector;
import expense.ExpenseNavigator;
import expense.ExpensesFragment;
import expense.ExpensesFragment_GeneratedInjector;
import expense.SummaryTabsFragment;
import expense.SummaryTabsFragment_GeneratedInjector;
import insights.InsightsTabFragment;
import insights.InsightsTabFragment_GeneratedInjector;
import jp.ralralia.ralralia.view.notification.MTNotificationListActivity;
import jp.ralralia.ralralia.view.notification.MTNotificationListActivity_GeneratedInjector;
import jp.ralralia.ralralia.view.notification.NotificationMatchedReceiptActivity;
import jp.ralralia.ralralia.view.notification.NotificationMatchedReceiptActivity_GeneratedInjector;
import jp.ralralia.ralralia.view.summary.MTSummaryCardActivity;
import jp.ralralia.ralralia.view.summary.accountBalances.MTAccountBalancesActivity;
import jp.ralralia.ralralia.view.summary.balances.SummaryAccountBalancesViewModel;
import jp.ralralia.ralralia.view.summary.balances.SummaryBalancesTransactionsActivity;
import jp.ralralia.ralralia.view.summary.positions.SummaryBalancesPositionsActivity;
import jp.ralralia.ralralia.view.summary.positions.SummaryBalancesPositionsViewModel;
import jp.ralralia.vault.CredentialErrorGuidanceViewModel;
import jp.ralralia.vault.MTCredentialErrorGuidanceActivity;
import jp.ralralia.vault.MTCredentialErrorGuidanceActivityInjector;
import jp.ralralia.vault.MTInputCredentialActivity;
import jp.ralralia.vault.MTInputCredentialActivityInjector;
import jp.ralralia.vault.MTInstitutionAdditionalInfoActivity;
import jp.ralralia.vault.MTInstitutionAdditionalInfoActivityInjector;
import jp.ralralia.vault.MTVaultActivity;
import jp.ralralia.vault.MTVaultActivityInjector;
import notification.NotificationListFragment;
import notification.NotificationListFragment_GeneratedInjector;
import paywall.expenses.ExpensesNavigator;
import pendingtransaction.AccountBalancesComponent;
import jp.ralralia.ralralia.view.summary.accountBalances.AccountBalancesInjector;
import summary.PersonalSummaryFragment;
import summary.PersonalSummaryFragment_GeneratedInjector;
import summary2.SummaryComponent;
import ui.accounts.SummaryBalancesPositionsActivityComponent;
import unlock.VaultDismissActionSequencer;
import app.account.store.ReceiptRepository;

import app.account.store.NotificationQuery;
import app.account.store.SortedEntryQueries;
import app.fragment.CategoryUpdatesViewModel;
import app.fragment.NotificationDeleter;
import app.fragment.NotificationSettingsViewModel;
import app.fragment.ReceiptUploadViewModel;
import app.fragment.TransactionCategoryRepository;
import app.fragment.UploadDeleter;
import expense.CorporateAccountsViewModel;
import expense.ExpenseTabViewModel;
import insights.InsightsTabViewModel;

import app.di2.VaultModule;
import jp.ralralia.vault.ManualAccountActivity;
import jp.ralralia.vault.ManualAccountActivityInjector;
import jp.ralralia.vault.ManualAccountActivity_MembersInjector;
import jp.ralralia.vault.InstitutionListFragment;
import jp.ralralia.vault.InstitutionListFragmentFieldInjector;
import jp.ralralia.vault.InstitutionListFragmentInjector;
import jp.ralralia.vault.MTArchiveCredentialActivity;
import jp.ralralia.vault.MTArchiveCredentialActivityComponent;
import jp.ralralia.vault.MTArchiveCredentialActivityInjector;
import jp.ralralia.vault.CredentialSettingsFragment;
import jp.ralralia.vault.CredentialSettingsFragmentFieldInjector;
import jp.ralralia.vault.CredentialSettingsFragmentInjector;
import jp.ralralia.vault.EditAccountFragment;
import jp.ralralia.vault.EditAccountFragmentComponent;
import jp.ralralia.vault.APIInstitutionGuidanceFragment;
import jp.ralralia.vault.APIInstitutionGuidanceFragmentComponent;
import jp.ralralia.vault.APIInstitutionGuidanceFragmentInjector;
import jp.ralralia.vault.UpdateIntervalFragment;
import jp.ralralia.vault.UpdateIntervalFragmentFieldBinder;
import jp.ralralia.vault.UpdateIntervalFragmentInjector;

import app.account.ClaimExporter;
import app.account.ExportClaimFragment;
import app.account.ExportClaimFragmentInjector;
import app.injection.fragment.FragmentFieldInjector;
import app.injection.fragment.ReviewMatchedExpensesFragment;
import app.ixlatro.IxlaTroViewModel;
import app.ixlatro.ReviewDialogFragment;
import claim.sync.ClaimSyncRepository;
import claim.sync.TransactionRealmUpdater;
import usecase.TransactionByIdUseCase;
import app.account.ExportClaimViewModel;
import app.account.store.RealmRangeRepository;
import app.claims.ClaimsRepository;
import app.claims.ClaimsViewModel;
import app.claims.MoveTransactionFragment;
import app.claims.MoveTransactionFragment_GeneratedInjector;
import app.spending.SummarySpendingRangeActivityComponent;
import app.spending.SummarySpendingTransactionActivityComponent;
import claim.activity.ExpensesActivityInjector;
import jp.ralralia.expense.ExpensesHostActivity;
import jp.ralralia.ralralia.view.quaneLix.TransactionActivity;
import jp.ralralia.ralralia.view.quaneLix.TransactionActivity_GeneratedInjector;
import jp.ralralia.ralralia.view.quaneLix.TransactionFragment;
import jp.ralralia.ralralia.view.quaneLix.TransactionFragment_GeneratedInjector;
import jp.ralralia.ralralia.view.summary.spending.MTSummarySpendingRangeActivity;
import jp.ralralia.ralralia.view.summary.spending.MTSummarySpendingTransactionActivity;
import jp.ralralia.ralralia.view.summary.spending.SummarySpendingInRangeViewModel;
import pendingtransaction.PendingTransactionFragment;
import pendingtransaction.PendingTransactionFragment_GeneratedInjector;
import pendingtransaction.PendingTransactionViewModel;

import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Set;
import java.util.Map;

import analytics.Analytics;
import app.account.store.GuestQueries;
import app.account.store.LatestEntryRepository;
import app.auth3.SecureRealmProvider;
import app.biometric.BiometricSupport;
import app.budget2.UtilitiesInsightsRepository;
import app.config.CognitoDatasetStore;
import app.config2.KeyStoreTask;
import app.config2.MigrationRecord;
import app.config2.MigrationRunner;
import app.config2.NavigationIntentFactory;
import app.config2.SyreRoRepository;
import app.di4.AlternateClientModule;
import app.di4.ClientModule;
import app.di4.ThirdClientModule;
import app.paywall2.UnlockActionSequencer;
import app.prefs.BiometricUnlockStore;
import app.prefs.SyncTokenStore;
import app.security.ActiveGuestSession;
import aws.cognito.AwsModule;
import jp.ralralia.network.client.RalraliaApi;
import jp.ralralia.ralralia.view.setup.MTEnterPasscodeActivity;
import jp.ralralia.ralralia.view.setup.PasscodeSetupViewModel;
import setup.SetupComponent;
import app.core.DataMigration;
import app.crypto.EncryptedPreferencesHolder;
import app.crypto.EncryptedStore;
import app.crypto.KeyStoreWrapper;
import app.crypto.PasscodeManagerCompat;
import app.crypto.PasscodeStore;
import app.crypto.RealmManager;
import app.devicetoken.DeviceTokenManager;
import app.auth3.RealmConfigAccessor;
import app.auth3.RealmConfigProvider;
import app.auth3.RealmMigrations;
import app.di2.ApiClientModule;
import app.di2.AppModule;
import app.di2.InterceptorModule;
import app.di2.LoginGuestApiModule;
import app.di2.NetworkModule;
import app.di2.ConfigurationManagerProvider;
import app.di2.PasscodeLockModule;
import app.di2.PreferencesModule;
import app.di2.ProvideDefaults;
import app.di2.ProvideEventBus;
import app.di2.ProvideSyncManager;
import app.di2.ReceiptProvider;
import app.di2.SecureStorageModule;
import app.intercom.IntercomSessionHandler;
import app.intercom.LazyIntercom;
import app.lifecycle.ActivityTracker;
import app.lifecycle.SecureActivityWatcher;
import app.lifecycle.UserInfoAccessibleChecker;
import app.prefs.DataVersionStore;
import app.prefs.LastSyncStore;
import app.prefs.LockStateStore;
import app.prefs.LoginHistoryStore;
import app.security.ForegroundTracking;
import app.security.RealmLockListener;
import app.security.IssueHandler;
import app.security.LogoutHandler;
import app.security.LogoutListener;
import app.security.PasscodeLockCallbacks;
import app.security.UnregisterTokensCommand;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.ViewModelLifecycle;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.lifecycle.RetainedLifecycleImpl;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideApplicationFactory;
import dagger.hilt.internal.GeneratedComponent;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import jp.ralralia.network.auth.OAuthApiService;
import jp.ralralia.network.client.ApiExceptionRxCallAdapter;
import jp.ralralia.network.client.ConfigurationManager;
import jp.ralralia.network.client.LoginGuestApiService;
import jp.ralralia.network.client.JSON;
import jp.ralralia.network.client.RalraliaService;
import jp.ralralia.network.client.UnAuthorizedApi;
import jp.ralralia.network.okhttp.HttpClientConfig;
import jp.ralralia.network.storage.OAuthStore;
import okhttp3.Interceptor;
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory;

import jp.ralralia.ralralia.common.MTApplication;
import jp.ralralia.ralralia.view.MTStartupActivity;
import jp.ralralia.ralralia.view.MTStartupActivityInjector;

/**
 * The application's component, in the form that Dagger gives a Hilt application (no annotation
 * processor runs in this build, so it is written out): the singletons are built once, through the
 * factories of app/di2 and the modules they call; the retained and activity components are built
 * on demand by Hilt's component managers, and inject the screens' fields.
 */
public final class DaggerAppComponent implements GeneratedComponent, MTApplicationInjector,
    HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint,
    MTApplication.SessionComponentProvider, ServiceComponentManager.ServiceComponentBuilderEntryPoint,
    FragmentGetContextFix.FragmentGetContextFixEntryPoint {
  /**
   * The context holder passed in through Builder. application() reads it on every call, and so do
   * the lazily built providers long after construction, so the component cannot work without it.
   */
  private final ApplicationContextModule applicationContextModule;

  /**
   * Private, so the only way to get an instance is Builder.buildComponent, which has already
   * checked that the module is present.
   */
  private DaggerAppComponent(ApplicationContextModule applicationContextModule) {
    this.applicationContextModule = applicationContextModule;
  }

  /**
   * Each call returns a new, empty Builder. Nothing is shared between builders or with a component
   * that already exists.
   */
  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    private ApplicationContextModule applicationContextModule;

    private Builder() {
    }

    /**
     * A null module fails here at once with a NullPointerException rather than later inside a
     * provider. Calling this twice keeps only the last module.
     */
    public Builder applicationModule(ApplicationContextModule applicationContextModule) {
      this.applicationContextModule = Preconditions.checkNotNull(applicationContextModule);
      return this;
    }

    /**
     * Throws IllegalStateException if applicationModule was never called. Calling it twice builds
     * two components, and each has its own DoubleCheck caches and so its own copy of every
     * singleton.
     */
    public DaggerAppComponent buildComponent() {
      Preconditions.checkBuilderRequirement(applicationContextModule, ApplicationContextModule.class);
      return new DaggerAppComponent(applicationContextModule);
    }
  }

  /**
   * Not cached. Each call asks the module for the Application again. Every provider and factory
   * below reaches the context through here, including the ones that run only on first use.
   */
  Application application() {
    return ApplicationContextModule_ProvideApplicationFactory.provideApplication(applicationContextModule);
  }

  /** The app's own preference file, the one Android names after the package. */
  private final Provider<SharedPreferences> sharedPreferencesProvider = DoubleCheck.provider(
      () -> application().getSharedPreferences(application().getPackageName() + "_preferences", Context.MODE_PRIVATE));

  /**
   * Not wrapped in DoubleCheck, so each get calls WorkManager.getInstance. The many
   * DoubleCheck.lazy(workManagerProvider) wrappers below put off that call until a caller first
   * needs WorkManager, and then keep the result.
   */
  private final Provider<WorkManager> workManagerProvider = () -> WorkManager.getInstance(application());

  /**
   * Like every DoubleCheck.provider field, this builds its object on the first get, under a lock,
   * and returns that same object on every later get. Field initialisers only create these
   * wrappers, so no dependency is built when the component is constructed.
   */
  private final Provider<EncryptedPreferencesHolder> encryptedPreferencesProvider =
      DoubleCheck.provider(() -> new EncryptedPreferencesHolder(application()));

  /**
   * The first get also builds the encrypted preference holder. The one RealmManager is then shared
   * by the lock listener, both realm providers, the passcode command, the legacy screens and the
   * application itself.
   */
  private final Provider<RealmManager> realmManagerProvider =
      DoubleCheck.provider(() -> new RealmManager(encryptedPreferencesProvider.get()));

  /**
   * Shared by ForegroundTracking, the application, the logout handler, DataMigration, the
   * passcode-timeout screen and the account settings fragment, so all of them read and write one
   * lock-state store.
   */
  private final Provider<LockStateStore> lockStateStoreProvider =
      DoubleCheck.provider(() -> new LockStateStore(application()));

  /**
   * The tracker gets exactly one listener, a RealmLockListener over the shared RealmManager.
   * Collections.singleton makes the set immutable, so no further listener can be added through it.
   * The first get also resolves realmManager and lockStateStore.
   */
  private final Provider<ForegroundTracking> foregroundTrackingProvider = DoubleCheck.provider(
      () -> new ForegroundTracking(Collections.<ForegroundTracking.Listener>singleton(
          new RealmLockListener(realmManagerProvider.get())), lockStateStoreProvider.get()));

  /**
   * ProvideDefaults.provide runs once. The resulting router (NavigationIntentFactory) is handed to
   * most screens, the logout listener, the push handler and SyreRoRepository.
   */
  private final Provider<NavigationIntentFactory> routerProvider = DoubleCheck.provider(ProvideDefaults::provide);

  /**
   * The first get resolves foregroundTracking and the router. The same LogoutListener goes to the
   * application through setSyncManager and to LogoutSessionHandler.
   */
  private final Provider<LogoutListener> logoutListenerProvider = DoubleCheck.provider(
      () -> ReceiptProvider.provideReceipt(foregroundTrackingProvider.get(), routerProvider.get()));

  /**
   * One keystore wrapper backs the encrypted store and is also given, lazily, to the logout
   * handler, so both work on the same key entries.
   */
  private final Provider<KeyStoreWrapper> keyStoreWrapperProvider =
      DoubleCheck.provider(() -> SecureStorageModule.INSTANCE.createKeyStoreEntryHandler(application()));

  /**
   * createSecureCipher runs only inside the first get. A single cipher object therefore feeds the
   * cached EncryptedStore, and the first get also builds the keystore wrapper.
   */
  private final Provider<EncryptedStore> encryptedStoreProvider = DoubleCheck.provider(
      () -> SecureStorageModule.INSTANCE.createEncryptedStore(application(), keyStoreWrapperProvider.get(),
          SecureStorageModule.INSTANCE.createSecureCipher()));

  /**
   * The store combines the encrypted preference holder with a PasscodeManagerCompat over the
   * encrypted store. Both inner providers are cached, so every screen that receives the passcode
   * store works on the same storage objects.
   */
  private final Provider<PasscodeStore> passcodeStoreProvider = DoubleCheck.provider(
      () -> new PasscodeStore(encryptedPreferencesProvider.get(), new PasscodeManagerCompat(encryptedStoreProvider.get())));

  /**
   * Built from the shared ForegroundTracking, so the lock callbacks the application receives act
   * on the same tracker as the realm lock listener.
   */
  private final Provider<PasscodeLockCallbacks> passcodeLockProvider =
      DoubleCheck.provider(() -> ProvideEventBus.provide(foregroundTrackingProvider.get()));

  /**
   * One IssueHandler serves both the API exception call adapter and the application's
   * setUserStore, so errors reported by the network layer reach the object the application holds.
   */
  private final Provider<IssueHandler> issueHandlerProvider = DoubleCheck.provider(IssueHandler::new);

  /**
   * Wraps the package-named SharedPreferences. The application receives it only lazily, through
   * setLogger.
   */
  private final Provider<LoginHistoryStore> loginHistoryProvider =
      DoubleCheck.provider(() -> new LoginHistoryStore(sharedPreferencesProvider.get()));

  /**
   * The cached ConfigurationManager that every API client, interceptor, analytics client and the
   * AWS manager read. MTStartupActivity is the one caller that bypasses this cache.
   */
  private final Provider<ConfigurationManager> configurationManagerProvider =
      DoubleCheck.provider(ConfigurationManagerProvider::provideConfigurationManager);

  /**
   * Built once from the Application. It is used by the user-agent interceptor and by the main,
   * OAuth, unauthorized and guest-login clients.
   */
  private final Provider<HttpClientConfig> httpClientConfigProvider =
      DoubleCheck.provider(() -> NetworkModule.INSTANCE.createHttpClientConfig(application()));

  private final Provider<RxJava3CallAdapterFactory> rxCallAdapterProvider =
      DoubleCheck.provider(NetworkModule.INSTANCE::createRxCallAdapter);

  /**
   * One JSON instance serves the main service and the OAuth service.
   */
  private final Provider<JSON> jsonProvider = DoubleCheck.provider(NetworkModule.INSTANCE::createJson);

  /**
   * Wraps the shared IssueHandler. Both the main service's exception adapter and the OAuth service
   * use this one adapter.
   */
  private final Provider<ApiExceptionRxCallAdapter> apiExceptionRxCallAdapterProvider = DoubleCheck.provider(
      () -> NetworkModule.INSTANCE.createApiExceptionRxCallAdapter(issueHandlerProvider.get()));

  /**
   * Receives a new RealmMigrations plus the shared RealmManager and encrypted preferences. The
   * cached config is then read by OAuthStore, pending-transaction sync, CredentialRepository and
   * the chart fragments.
   */
  private final Provider<RealmConfigAccessor> realmConfigProvider = DoubleCheck.provider(
      () -> new RealmConfigProvider(realmManagerProvider.get(), new RealmMigrations(), encryptedPreferencesProvider.get()));

  /**
   * Built over the realm configuration, so the first get also builds RealmManager and the
   * encrypted preference holder. The authorization interceptor and TokenRefreshWorker read this
   * same store.
   */
  private final Provider<OAuthStore> oAuthStoreProvider =
      DoubleCheck.provider(() -> NetworkModule.INSTANCE.createOAuthStore(realmConfigProvider.get()));

  /** The interceptors every API client adds, in the order InterceptorModule gives them. */
  private Set<Interceptor> interceptors() {
    // A new LinkedHashSet is built on every call, so each client gets its own set. Its iteration
    // order is the order of the four adds below: configuration, language, user agent, server
    // address.
    Set<Interceptor> set = new LinkedHashSet<>();
    set.add(InterceptorModule.INSTANCE.provideApiConfigurationInterceptor(configurationManagerProvider.get()));
    set.add(InterceptorModule.INSTANCE.provideLanguageInterceptor(application()));
    set.add(InterceptorModule.INSTANCE.provideUserAgentInterceptor(httpClientConfigProvider.get()));
    set.add(InterceptorModule.INSTANCE.provideServerAddressInterceptor());
    return set;
  }

  /**
   * On the first get only, builds the full chain from the inside out: a client factory with the
   * common interceptors plus an authorization interceptor over OAuthStore, an exception
   * call-adapter factory, the Rx adapter and JSON, then the service factory, and finally
   * RalraliaService. The configuration is read once into a local so every part uses the same
   * object.
   */
  private final Provider<RalraliaService> ralraliaServiceProvider = DoubleCheck.provider(() -> {
    ConfigurationManager configuration = configurationManagerProvider.get();
    // createRefreshTokenAndRetry receives only a lazy WorkManager. Building the service therefore
    // never calls WorkManager.getInstance; that happens only when a refresh first needs it.
    return NetworkModule.INSTANCE.createRalraliaService(NetworkModule.INSTANCE.createServiceFactory(
        configuration,
        NetworkModule.INSTANCE.createRalraliaApiClientFactory(configuration, interceptors(),
            InterceptorModule.INSTANCE.provideAuthorizationInterceptor(oAuthStoreProvider.get()), httpClientConfigProvider.get()),
        NetworkModule.INSTANCE.createApiExceptionCallAdapterFactory(apiExceptionRxCallAdapterProvider.get(),
            NetworkModule.INSTANCE.createRefreshTokenAndRetry(DoubleCheck.lazy(workManagerProvider))),
        rxCallAdapterProvider.get(),
        jsonProvider.get()));
  });

  /**
   * The client comes from ApiClientModule.provideHttpClient with the configuration and client
   * settings only. Unlike the main service, it gets neither the common interceptor set nor the
   * authorization interceptor.
   */
  private final Provider<OAuthApiService> oAuthApiServiceProvider = DoubleCheck.provider(
      () -> NetworkModule.INSTANCE.createOAuthApiService(
          ApiClientModule.INSTANCE.provideHttpClient(configurationManagerProvider.get(), httpClientConfigProvider.get()),
          configurationManagerProvider.get(), rxCallAdapterProvider.get(), apiExceptionRxCallAdapterProvider.get(), jsonProvider.get()));

  /**
   * Gets the common interceptor set but no authorization interceptor. GuestConfirmation, password
   * reset and the login monitor all use this client.
   */
  private final Provider<UnAuthorizedApi> unAuthorizedApiProvider = DoubleCheck.provider(
      () -> NetworkModule.INSTANCE.createUnAuthorizedApi(configurationManagerProvider.get(), interceptors(),
          rxCallAdapterProvider.get(), httpClientConfigProvider.get()));

  /**
   * Built like the unauthorized API, from the common interceptors without authorization.
   * LoginViewModel's network state monitor receives it.
   */
  private final Provider<LoginGuestApiService> loginGuestApiServiceProvider = DoubleCheck.provider(
      () -> LoginGuestApiModule.INSTANCE.provideLoginGuestApiService(configurationManagerProvider.get(), interceptors(),
          rxCallAdapterProvider.get(), httpClientConfigProvider.get()));

  /**
   * Not cached. Every get runs createRalraliaApi on the one cached RalraliaService. The worker
   * factories and many screens pass this provider, or a lazy over it, so the call happens only
   * when they first need the API.
   */
  private final Provider<RalraliaApi> ralraliaApiProvider =
      () -> NetworkModule.INSTANCE.createRalraliaApi(ralraliaServiceProvider.get());

  /**
   * Builds the three analytics clients into a LinkedHashSet and passes it to provideAnalytics.
   * Iteration order is Client, Alternate, Third, and a client equal to an earlier one would be
   * dropped by the set.
   */
  private final Provider<Analytics> analyticsProvider = DoubleCheck.provider(() -> {
    Set<Analytics> clients = new LinkedHashSet<>();
    clients.add(ClientModule.provideClient(application(), configurationManagerProvider.get()));
    clients.add(AlternateClientModule.provideClient(application(), configurationManagerProvider.get()));
    clients.add(ThirdClientModule.provideClient(application(), configurationManagerProvider.get()));
    return AppModule.INSTANCE.provideAnalytics(clients);
  });

  /**
   * The secure realm that nearly every repository, query and sync class wraps. It gets its own new
   * RealmMigrations, plus the shared RealmManager and realm configuration.
   */
  private final Provider<SecureRealmProvider> secureRealmProvider = DoubleCheck.provider(
      () -> new SecureRealmProvider(realmManagerProvider.get(), new RealmMigrations(), realmConfigProvider.get()));

  /**
   * One GuestQueries over the secure realm, shared by SyreRoRepository, many view models and the
   * ExportClaim factory.
   */
  private final Provider<GuestQueries> guestQueriesProvider =
      DoubleCheck.provider(() -> new GuestQueries(secureRealmProvider.get()));

  /**
   * The first get builds a deep chain. createTokenProvider needs ralraliaApi, which builds
   * RalraliaService, OAuthStore and the realm configuration. The Cognito preferences wrap the
   * package SharedPreferences. awsConfigProvider and SyncGuestWorker both read this cached
   * manager.
   */
  private final Provider<CognitoDatasetStore> awsManagerProvider = DoubleCheck.provider(
      () -> AwsModule.INSTANCE.createAwsManager(application(), configurationManagerProvider.get(),
          AwsModule.INSTANCE.createCognitoProvider(configurationManagerProvider.get(),
              AwsModule.INSTANCE.createTokenProvider(ralraliaApiProvider.get()),
              AwsModule.INSTANCE.createPreferences(sharedPreferencesProvider.get()))));

  /**
   * Only the Application is resolved when the manager is built. SyncTokenStore and the
   * device-token repository sit behind lazies, so the API chain is built only when the manager
   * first uses them.
   */
  private final Provider<DeviceTokenManager> deviceTokenManagerProvider = DoubleCheck.provider(
      () -> AppModule.INSTANCE.provideDeviceTokenManager(application(),
          DoubleCheck.lazy(() -> new SyncTokenStore(sharedPreferencesProvider.get())),
          DoubleCheck.lazy(() -> AppModule.INSTANCE.provideDeviceTokenRepository(ralraliaApiProvider.get()))));

  /**
   * provideLazyIntercom runs once, inside this first get. The resulting session handler is shared
   * by the logout handler and the login monitor.
   */
  private final Provider<IntercomSessionHandler> intercomSessionHandlerProvider = DoubleCheck.provider(
      () -> AppModule.INSTANCE.provideIntercomSessionHandler(AppModule.INSTANCE.provideLazyIntercom()));

  /**
   * Building this handler resolves only sharedPreferences, realmManager, logoutListener,
   * encryptedPreferences and intercomSessionHandler. Every other argument is a lazy, so the
   * handler does not build analytics, the AWS manager, the keystore or the OAuth client until it
   * first uses them. Each lazy over a cached provider yields the component's singleton.
   */
  private final Provider<LogoutSessionHandler> logoutSessionHandlerProvider = DoubleCheck.provider(
      () -> new LogoutSessionHandler(
          DoubleCheck.lazy(lockStateStoreProvider),
          DoubleCheck.lazy(passcodeStoreProvider),
          DoubleCheck.lazy(deviceTokenManagerProvider),
          DoubleCheck.lazy(analyticsProvider),
          DoubleCheck.lazy(awsManagerProvider),
          DoubleCheck.lazy(foregroundTrackingProvider),
          DoubleCheck.lazy(secureRealmProvider),
          sharedPreferencesProvider.get(),
          realmManagerProvider.get(),
          DoubleCheck.lazy(workManagerProvider),
          logoutListenerProvider.get(),
          DoubleCheck.lazy(keyStoreWrapperProvider),
          DoubleCheck.lazy(encryptedStoreProvider),
          DoubleCheck.lazy(() -> new UnregisterTokensCommand(oAuthApiServiceProvider.get(), configurationManagerProvider.get())),
          DoubleCheck.lazy(() -> new UtilitiesInsightsRepository(ralraliaApiProvider.get())),
          encryptedPreferencesProvider.get(),
          intercomSessionHandlerProvider.get()));

  /**
   * The scheduler receives a lazy WorkManager. Building it does not call WorkManager.getInstance.
   * MTSummaryCardActivity and AppUnlockHandler share this scheduler.
   */
  private final Provider<SyncWorkerScheduler> syncWorkerSchedulerProvider = DoubleCheck.provider(
      () -> AppModule.INSTANCE.provideSyncWorkerScheduler(DoubleCheck.lazy(workManagerProvider)));

  /**
   * The shared access validator. Its LatestEntryRepository is created once inside this first get,
   * and the first get also resolves GuestQueries, the API and the router.
   */
  private final Provider<SyreRoRepository> accessValidatorProvider = DoubleCheck.provider(
      () -> new SyreRoRepository(new LatestEntryRepository(secureRealmProvider.get()), guestQueriesProvider.get(),
          ralraliaApiProvider.get(), routerProvider.get()));

  /**
   * openSession runs once per component with a new AppInfo. PaywallFragment is the screen that
   * receives this cached billing client.
   */
  private final Provider<BillingClientManager> billingClientManagerProvider =
      DoubleCheck.provider(() -> SessionFactory.openSession(application(), new AppInfo()));

  /**
   * provideRemoteConfig runs inside the first get, so the sequencer keeps the config object from
   * that moment. It shares SharedPreferences and the access validator with the vault-dismiss
   * sequencer.
   */
  private final Provider<UnlockActionSequencer> unlockActionSequencerProvider = DoubleCheck.provider(
      () -> AppModule.INSTANCE.provideUnlockActionSequencer(sharedPreferencesProvider.get(), accessValidatorProvider.get(),
          AppModule.INSTANCE.provideRemoteConfig()));

  /**
   * The first get builds a DataMigration whose DataVersionStore, LastSyncStore and own preferences
   * argument all wrap the one package SharedPreferences. It also forces the logout handler,
   * device-token manager, scheduler and unlock sequencer.
   */
  private final Provider<AppUnlockHandler> appUnlockHandlerProvider = DoubleCheck.provider(
      () -> AppModule.INSTANCE.provideAppUnlockHandler(
          foregroundTrackingProvider.get(),
          new DataMigration(secureRealmProvider.get(), new DataVersionStore(sharedPreferencesProvider.get()),
              sharedPreferencesProvider.get(), new LastSyncStore(sharedPreferencesProvider.get()), lockStateStoreProvider.get()),
          deviceTokenManagerProvider.get(),
          logoutSessionHandlerProvider.get(),
          syncWorkerSchedulerProvider.get(),
          unlockActionSequencerProvider.get()));

  /**
   * provideBiometricSupport runs once. The passcode setup view model, the enter-passcode screen,
   * account settings and passcode registration share the result.
   */
  private final Provider<BiometricSupport> biometricSupportProvider =
      DoubleCheck.provider(() -> AppModule.INSTANCE.provideBiometricSupport(application()));

  /**
   * A single ActiveGuestSession is shared by LoginViewModel's network monitor and
   * MTEnterPasscodeActivity, so state one sets is visible to the other.
   */
  private final Provider<ActiveGuestSession> activeGuestSessionProvider = DoubleCheck.provider(ActiveGuestSession::new);

  /**
   * Built from the cached AWS manager. The first get therefore also pulls in the API and OAuth
   * chain.
   */
  private final Provider<AwsConfig> awsConfigProvider =
      DoubleCheck.provider(() -> AwsModule.INSTANCE.createAwsClient(awsManagerProvider.get()));

  /**
   * Not cached. Each get builds a new TransactionRepository with its own ExpenseQueries and
   * transformer, reading awsConfig and the secure realm from their caches.
   */
  private final Provider<TransactionRepository> transactionRepositoryProvider = () -> new TransactionRepository(
      secureRealmProvider.get(), new ExpenseQueries(awsConfigProvider.get()), new TransactionTransformer());

  /** The fields of the legacy screens' base, as BaseActivityInjector sets them. */
  private void injectLegacyBase(BaseActivity instance) {
    // Sets the fields every legacy screen shares. Most values are singletons, but
    // provideNetworkMonitor and LegacyHandlerFactory.create run on every call, so each screen gets
    // its own monitor and handler. The session and the realm preferences are lazies, resolved when
    // the screen first reads them.
    BaseActivityInjector.injectAnalytics(instance, analyticsProvider.get());
    BaseActivityInjector.injectSession(instance, DoubleCheck.lazy(logoutSessionHandlerProvider));
    BaseActivityInjector.injectDialogFactory(instance, CustomTabLauncher.Companion.getFactory());
    BaseActivityInjector.injectNetworkMonitor(instance, AppModule.INSTANCE.provideNetworkMonitor(application()));
    BaseActivityInjector.injectLockManager(instance, foregroundTrackingProvider.get());
    BaseActivityInjector.injectPasscodeStore(instance, passcodeStoreProvider.get());
    BaseActivityInjector.injectPreferences(instance, DoubleCheck.lazy(secureRealmProvider));
    BaseActivityInjector.injectDatabaseProvider(instance, LegacyHandlerFactory.INSTANCE.create(realmManagerProvider.get()));
    BaseActivityInjector.injectPasscodeManager(instance, realmManagerProvider.get());
  }

  /**
   * Built like the unlock sequencer, from the same preferences and validator. It is a separate
   * cached instance, and MTSummaryCardActivity and SummaryBalancesFragment share it.
   */
  private final Provider<VaultDismissActionSequencer> vaultDismissActionSequencerProvider = DoubleCheck.provider(
      () -> new VaultDismissActionSequencer(sharedPreferencesProvider.get(), accessValidatorProvider.get(),
          AppModule.INSTANCE.provideRemoteConfig()));

  /**
   * A new loader on every call. WorkManager and ReceiptRepository stay behind lazies until first
   * use. LastSyncStore is created at once, and the loader runs on the IO dispatcher.
   */
  private UploadImageLoader uploadImageLoader() {
    return new UploadImageLoader(DoubleCheck.lazy(workManagerProvider), new LastSyncStore(sharedPreferencesProvider.get()),
        DoubleCheck.lazy(() -> new ReceiptRepository(secureRealmProvider.get())), Dispatchers.getIO());
  }

  /**
   * Because this is cached, workerFactories runs only once, on the first getComponent call. The
   * map and the locals captured in it then last for the whole process.
   */
  private final Provider<HiltWorkerFactory> workerFactoryProvider =
      DoubleCheck.provider(() -> WorkerFactoryModule_ProvideFactoryFactory.provideFactory(workerFactories()));

  private Map<String, javax.inject.Provider<WorkerAssistedFactory<? extends ListenableWorker>>> workerFactories() {
    Map<String, javax.inject.Provider<WorkerAssistedFactory<? extends ListenableWorker>>> map = new HashMap<>();
    // Resolved once when the map is built, so the first request for the worker factory already
    // builds the secure realm and its chain. Every lambda below closes over this instance instead
    // of calling the provider again.
    SecureRealmProvider realm = secureRealmProvider.get();
    // One lazy shared by all the sync helpers created here. The first helper to call get resolves
    // ralraliaApi, and the others reuse that object.
    dagger.Lazy<RalraliaApi> api = DoubleCheck.lazy(ralraliaApiProvider);
    // One LastSyncStore shared by CategorySyncer, InstitutionSync and the notification and upload
    // workers, which receive it through () -> lastSync.
    LastSyncStore lastSync = new LastSyncStore(sharedPreferencesProvider.get());
    // The TokenRefreshWorker factory receives providers rather than values, so the store, OAuth
    // client and logout handler are resolved each time a worker is created. The cast gives the
    // Dispatchers::getIO method reference a target type.
    worker(map, TokenRefreshWorker.class, TokenRefreshWorker_AssistedFactory_Impl.create(TokenRefreshWorker_Factory.create(
        oAuthStoreProvider, oAuthApiServiceProvider, logoutSessionHandlerProvider, (Provider<Object>) Dispatchers::getIO)));
    worker(map, RefreshCredentialWorker.class, RefreshCredentialWorker_AssistedFactory_Impl.create(
        RefreshCredentialWorker_Factory.create(ralraliaApiProvider)));
    worker(map, RefreshAllWorker.class, RefreshAllWorker_AssistedFactory_Impl.create(RefreshAllWorker_Factory.create(
        ralraliaApiProvider, sharedPreferencesProvider, AppModule.INSTANCE::provideRemoteConfig)));
    // Each lambda builds a new helper whenever a SyncCredentialsWorker is created. All the helpers
    // share the captured realm, api and lastSync. SpendingSync calls createAwsClient itself, each
    // time, instead of reading awsConfigProvider.
    worker(map, SyncCredentialsWorker.class, SyncCredentialsWorker_AssistedFactory_Impl.create(SyncCredentialsWorker_Factory.create(
        ralraliaApiProvider,
        () -> new CredentialSync(realm, new CredentialQueries(realm), sharedPreferencesProvider.get(), analyticsProvider.get()),
        () -> new CredentialRefresher(api, new CredentialRefresh2(application(), realm)),
        () -> new CredentialFetcher(api),
        () -> new AccountSyncRepository(realm),
        () -> new AccountBalanceSyncer(api, realm),
        () -> new CategorySyncer(application(), api, lastSync, realm),
        () -> new InstitutionSync(application(), api, lastSync, realm),
        () -> new TransactionSync(api, realm),
        () -> new PositionSync(api, realm),
        () -> new ClaimSyncer(api, realm, accessValidatorProvider.get()),
        () -> new SpendingSync(api, realm, AwsModule.INSTANCE.createAwsClient(awsManagerProvider.get())),
        () -> new CredentialDeleter(realm))));
    // A new BudgetRepository per worker, running on the IO dispatcher. The access validator is
    // passed as its provider.
    worker(map, SyncBudgetsWorker.class, SyncBudgetsWorker_AssistedFactory_Impl.create(SyncBudgetsWorker_Factory.create(
        () -> new BudgetRepository(ralraliaApiProvider.get(), realm, Dispatchers.getIO()), accessValidatorProvider,
        Dispatchers::getIO)));
    // The last lambda is a provider of a callback that forwards each user id to
    // FirebaseCrashlytics.setUserId. The realm and AWS manager are passed as providers and read
    // inside the worker.
    worker(map, SyncGuestWorker.class, SyncGuestWorker_AssistedFactory_Impl.create(SyncGuestWorker_Factory.create(
        ralraliaApiProvider, secureRealmProvider, awsManagerProvider,
        () -> uid -> FirebaseCrashlytics.getInstance().setUserId(uid), analyticsProvider)));
    // () -> lastSync always returns the one store captured above, never a new one.
    worker(map, SyncNotificationWorker.class, SyncNotificationWorker_AssistedFactory_Impl.create(
        SyncNotificationWorker_Factory.create(ralraliaApiProvider, () -> lastSync, secureRealmProvider)));
    // UploadImageCache::new gives the worker a new cache on each get. The access validator and
    // realm are passed as their providers.
    worker(map, SyncUploadWorker.class, SyncUploadWorker_AssistedFactory_Impl.create(SyncUploadWorker_Factory.create(
        ralraliaApiProvider, secureRealmProvider, () -> lastSync, accessValidatorProvider, UploadImageCache::new,
        Dispatchers::getIO)));
    // Builds a new SpendingSync and MonthlySpendingRepository per worker. The repository's
    // date-range source wraps the captured realm.
    worker(map, SyncSpendingWorker.class, SyncSpendingWorker_AssistedFactory_Impl.create(SyncSpendingWorker_Factory.create(
        () -> new SpendingSync(api, realm, AwsModule.INSTANCE.createAwsClient(awsManagerProvider.get())),
        () -> new MonthlySpendingRepository(awsConfigProvider.get(), ralraliaApiProvider.get(), new SpendingDateRangeSource(realm)),
        secureRealmProvider)));
    // Stored directly, without the helper: the outer lambda is the provider and the inner one is
    // the assisted factory, which builds the worker from WorkManager's context and parameters. The
    // cache-file source stays lazy until the worker uses it.
    map.put(TransactionDownloadWorker.class.getName(), () -> (context, parameters) -> new TransactionDownloadWorker(
        context, parameters, api, DoubleCheck.lazy(() -> AppModule.INSTANCE.provideCacheFileSource(application())),
        Dispatchers.getDefault()));
    // Each worker gets a new ImageUploadUseCase. The upload processor, and inside it the upload
    // worker helper, are nested lazies, so nothing beyond the use case is built until an upload
    // runs.
    map.put(UploadImageWorker.class.getName(), () -> (context, parameters) -> new UploadImageWorker(context, parameters,
        new ImageUploadUseCase(DoubleCheck.lazy(() -> UploadModule.INSTANCE.provideUploadProcessor(
            new UploadRepository(ralraliaApiProvider.get(), secureRealmProvider.get(), Dispatchers.getIO()),
            DoubleCheck.lazy(() -> UploadModule.INSTANCE.provideUploadWorker(application(),
                AppModule.INSTANCE.provideCacheFileSource(application())))))), Dispatchers.getDefault()));
    // Keys are worker class names, because HiltWorkerFactory looks workers up by name. HashMap.put
    // overwrites, so a second entry for the same class would silently replace the first.
    return map;
  }

  /**
   * Takes a raw provider so that factories for any worker type fit the map's value type. The
   * unchecked and rawtypes warnings are suppressed because the compiler cannot check that the
   * factory matches the class. The key is always worker.getName().
   */
  @SuppressWarnings({"unchecked", "rawtypes"})
  private static void worker(Map<String, javax.inject.Provider<WorkerAssistedFactory<? extends ListenableWorker>>> map,
      Class<? extends ListenableWorker> worker, javax.inject.Provider factory) {
    map.put(worker.getName(), factory);
  }

  /**
   * The first call builds the worker map and, through it, the secure realm. Later calls return the
   * same HiltWorkerFactory.
   */
  @Override
  public HiltWorkerFactory getComponent() {
    return workerFactoryProvider.get();
  }

  @Override
  public void injectMTApplication(MTApplication instance) {
    // A new ActivityTracker is created on each injection. The other values come from the
    // component's caches or are lazies over them.
    MTApplicationFieldInjector.setSessionStore(instance, new ActivityTracker());
    // The lazy keeps AppUnlockHandler's chain unbuilt until the application first reads the field:
    // the logout handler, device tokens, scheduler, sequencer and DataMigration.
    MTApplicationFieldInjector.setAnalyticsTracker(instance, DoubleCheck.lazy(appUnlockHandlerProvider));
    MTApplicationFieldInjector.setConfigurationManager(instance, configurationManagerProvider.get());
    // The RalraliaService chain and, on the next lines, OAuthStore and the login history are also
    // handed over as lazies. Injection alone builds none of them.
    MTApplicationFieldInjector.setEventTracker(instance, DoubleCheck.lazy(ralraliaServiceProvider));
    MTApplicationFieldInjector.setCrashLogger(instance, DoubleCheck.lazy(oAuthStoreProvider));
    MTApplicationFieldInjector.setUserStore(instance, issueHandlerProvider.get());
    MTApplicationFieldInjector.setLogger(instance, DoubleCheck.lazy(loginHistoryProvider));
    MTApplicationFieldInjector.setNetworkClient(instance, foregroundTrackingProvider.get());
    MTApplicationFieldInjector.setTokenStore(instance, passcodeLockProvider.get());
    MTApplicationFieldInjector.setRepository(instance, lockStateStoreProvider.get());
    MTApplicationFieldInjector.setSyncManager(instance, logoutListenerProvider.get());
    // The flag set holds a single IntercomInitializer, built here from the Application and the
    // cached configuration. The set is immutable.
    MTApplicationFieldInjector.setFlags(instance,
        Collections.singleton(new IntercomInitializer(application(), configurationManagerProvider.get())));
    MTApplicationFieldInjector.setDispatcher(instance, realmManagerProvider.get());
    MTApplicationFieldInjector.setRequestFactory(instance, new SecureActivityWatcher());
    // Two objects are built per injection, a SecureActivityWatcher and a checker over the shared
    // RealmManager. The RealmManager itself was already passed through setDispatcher.
    MTApplicationFieldInjector.setPreferences(instance, new UserInfoAccessibleChecker(realmManagerProvider.get()));
  }

  @Override
  public ActivityRetainedComponentBuilder retainedComponentBuilder() {
    // A new builder each time Hilt asks. Each activity-retained scope therefore gets its own
    // ActivityRetainedCImpl, while the singletons stay in this outer class.
    return new ActivityRetainedCBuilder();
  }

  /** Hilt's flag set: no module adds to it, so fragments keep the fixed getContext. */
  @Override
  public Set<Boolean> getDisableFragmentGetContextFix() {
    return Collections.emptySet();
  }

  /**
   * Returns a new anonymous builder per call. service() ignores its argument and build() returns a
   * stateless ServiceCImpl, which reads everything from the outer providers.
   */
  @Override
  public ServiceComponentBuilder serviceComponentBuilder() {
    return new ServiceComponentBuilder() {
      @Override
      public ServiceComponentBuilder service(Service service) {
        return this;
      }

      @Override
      public ServiceComponent build() {
        return new ServiceCImpl();
      }
    };
  }

  private final class ServiceCImpl implements ServiceComponent, GeneratedComponent, FcmServiceInjector {
    @Override
    public void inject(AppFirebaseMessagingService instance) {
      // Each injection builds a new push handler with a new notification channel and push client.
      // The router is the shared one.
      FcmServiceFieldSetter.setMessageHandler(instance, AppModule.INSTANCE.providePushNotificationHandler(application(),
          AppModule.INSTANCE.provideIntercomPushClient(), new GeneralNotificationChannel(application()), routerProvider.get()));
      // A new SyncTokenStore over the shared SharedPreferences. It is a separate instance from the
      // store that DeviceTokenManager builds lazily, but both wrap the same preference file.
      FcmServiceFieldSetter.setTokenStore(instance, new SyncTokenStore(sharedPreferencesProvider.get()));
    }
  }

  private final class ActivityRetainedCBuilder implements ActivityRetainedComponentBuilder {
    private SavedStateHandleHolder savedStateHandleHolder;

    @Override
    public ActivityRetainedCBuilder savedStateHandleHolder(SavedStateHandleHolder holder) {
      // A null holder fails here with a NullPointerException.
      this.savedStateHandleHolder = Preconditions.checkNotNull(holder);
      return this;
    }

    @Override
    public ActivityRetainedComponent build() {
      // Throws IllegalStateException if savedStateHandleHolder was never called.
      // ActivityRetainedCImpl is built without the holder.
      Preconditions.checkBuilderRequirement(savedStateHandleHolder, SavedStateHandleHolder.class);
      return new ActivityRetainedCImpl();
    }
  }

  private final class ActivityRetainedCImpl extends app.di.ActivityComponent {
    /**
     * Each retained component gets its own lifecycle object, and Hilt reads it through
     * getActivityRetainedLifecycle.
     */
    private final RetainedLifecycleImpl lifecycle = new RetainedLifecycleImpl();

    @Override
    public ActivityRetainedLifecycle getActivityRetainedLifecycle() {
      return lifecycle;
    }

    @Override
    public ActivityComponentBuilder activityComponentBuilder() {
      // A fresh ActivityCBuilder per activity. It carries no state from this retained component,
      // so activities in the same retained scope share only the outer singletons.
      return new ActivityCBuilder();
    }
  }

  private final class ActivityCBuilder implements ActivityComponentBuilder {
    private Activity activity;

    @Override
    public ActivityCBuilder activity(Activity activity) {
      // A null activity fails here with a NullPointerException.
      this.activity = Preconditions.checkNotNull(activity);
      return this;
    }

    @Override
    public ActivityComponent build() {
      Preconditions.checkBuilderRequirement(activity, Activity.class);
      // Throws IllegalStateException if activity() was never called. Each build gives a new
      // ActivityCImpl, so objects cached inside it, such as pendingActionsProvider, belong to that
      // one activity.
      return new ActivityCImpl(activity);
    }
  }

  /** The view models that Hilt's default factory builds, each with its provider. */
  private Map<Class<?>, javax.inject.Provider<ViewModel>> viewModelProviders(SavedStateHandle savedStateHandle) {
    // Each value is a lambda, so filling the map builds nothing. Each get of a provider builds a
    // new view model with fresh repositories around the shared singletons.
    Map<Class<?>, javax.inject.Provider<ViewModel>> map = new HashMap<>();
    // The three repositories are separate objects over the same secure realm.
    // transactionRepositoryProvider is uncached, so it adds a new TransactionRepository too.
    map.put(BalancesViewModel.class, () -> new BalancesViewModel(new AccountRepository(secureRealmProvider.get()),
        new LatestEntryRepository(secureRealmProvider.get()), transactionRepositoryProvider.get(),
        new BalancesCollapsedStore(sharedPreferencesProvider.get())));
    // budgetRepository() gives each BudgetDetailsViewModel its own repository on the IO
    // dispatcher.
    map.put(BudgetDetailsViewModel.class, () -> new BudgetDetailsViewModel(budgetRepository(),
        new ExpenseRepository(secureRealmProvider.get()), awsConfigProvider.get()));
    map.put(BudgetSpendingViewModel.class, () -> new BudgetSpendingViewModel(new LatestEntryRepository(secureRealmProvider.get()),
        new RealmItemRepository(secureRealmProvider.get()), budgetRepository(), accessValidatorProvider.get()));
    map.put(ChartViewModel.class, () -> new ChartViewModel(new LatestEntryRepository(secureRealmProvider.get()),
        new MonthlyQueries(secureRealmProvider.get()), accessValidatorProvider.get()));
    // Receives the secure realm both directly and wrapped in the spending, entry and monthly
    // repositories, plus awsConfig twice, once inside MonthlySpendingRepository and once as its
    // own argument.
    map.put(SpendingChartViewModel.class, () -> new SpendingChartViewModel(secureRealmProvider.get(),
        new MonthlySpendingRepository(awsConfigProvider.get(), ralraliaApiProvider.get(), new SpendingDateRangeSource(secureRealmProvider.get())),
        new LatestEntryRepository(secureRealmProvider.get()), new MonthlyQueries(secureRealmProvider.get()), awsConfigProvider.get(),
        accessValidatorProvider.get()));
    // Both view models here take no arguments, so the constructor reference is the whole provider.
    map.put(ConfirmActionViewModel.class, ConfirmActionViewModel::new);
    map.put(PasscodeViewModel.class, PasscodeViewModel::new);
    map.put(developer.DeveloperOptionsViewModel.class, () -> new developer.DeveloperOptionsViewModel(new BalancesScreenModeStore(sharedPreferencesProvider.get())));
    // Builds two separate LatestEntryRepository objects, one for the view model and one inside
    // GuestConfirmation. GuestConfirmation uses the unauthorized API, while DeleteGuestCommand and
    // PurchaseValidator use the main one.
    map.put(AccountSettingsViewModel.class, () -> new AccountSettingsViewModel(new LatestEntryRepository(secureRealmProvider.get()),
        new DeleteGuestCommand(ralraliaApiProvider.get()),
        new GuestConfirmation(new LatestEntryRepository(secureRealmProvider.get()), unAuthorizedApiProvider.get()),
        new PurchaseValidator(ralraliaApiProvider.get(), new SubscriptionSaver(secureRealmProvider.get()))));
    map.put(GroupBalanceViewModel.class, () -> new GroupBalanceViewModel(guestQueriesProvider.get(),
        new AccountRepository(secureRealmProvider.get())));
    map.put(NotificationPreferencesViewModel.class, () -> new NotificationPreferencesViewModel(guestQueriesProvider.get(),
        new TemplateRepository(secureRealmProvider.get())));
    // Built the same way as the PurchaseValidator inside AccountSettingsViewModel, but each view
    // model gets its own validator and SubscriptionSaver.
    map.put(PaywallViewModel.class, () -> new PaywallViewModel(new PurchaseValidator(ralraliaApiProvider.get(),
        new SubscriptionSaver(secureRealmProvider.get()))));
    map.put(OfferInterstitialViewModel.class, () -> new OfferInterstitialViewModel(new OfferRepository(ralraliaApiProvider.get())));
    map.put(SubscriptionViewModel.class, () -> new SubscriptionViewModel(new SubscriptionRepository(ralraliaApiProvider.get()),
        new RealmEventRepository(secureRealmProvider.get())));
    map.put(UtilitiesInsightsViewModel.class, () -> new UtilitiesInsightsViewModel(analyticsProvider.get(),
        new InsightsFeedbackStore(sharedPreferencesProvider.get()), new UtilitiesInsightsRepository(ralraliaApiProvider.get())));
    map.put(InsightsTabViewModel.class, () -> new InsightsTabViewModel(accessValidatorProvider.get(), analyticsProvider.get(),
        new UtilitiesInsightsRepository(ralraliaApiProvider.get())));
    map.put(ExpenseTabViewModel.class, () -> new ExpenseTabViewModel(new LatestEntryRepository(secureRealmProvider.get()),
        transactionRepositoryProvider.get(), new SortedEntryQueries(secureRealmProvider.get()), awsConfigProvider.get(),
        accessValidatorProvider.get()));
    map.put(CorporateAccountsViewModel.class, () -> new CorporateAccountsViewModel(new LatestEntryRepository(secureRealmProvider.get()),
        new AccountRepository(secureRealmProvider.get()), accessValidatorProvider.get()));
    map.put(app.settings.MatchedExpensesViewModel.class, () -> new app.settings.MatchedExpensesViewModel(awsConfigProvider.get()));
    // The claim sync repository is itself a lazy, and so are the API and the realm updater inside
    // it. Creating this view model builds only the expense repository and the by-id use case.
    map.put(IxlaTroViewModel.class, () -> new IxlaTroViewModel(new app.ixlatro.ExpenseRepository(secureRealmProvider.get(), guestQueriesProvider.get()),
        new TransactionByIdUseCase(secureRealmProvider.get()), DoubleCheck.lazy(() -> new ClaimSyncRepository(
            DoubleCheck.lazy(ralraliaApiProvider), DoubleCheck.lazy(() -> new TransactionRealmUpdater(secureRealmProvider.get()))))));
    map.put(ReceiptUploadViewModel.class, () -> new ReceiptUploadViewModel(new ReceiptRepository(secureRealmProvider.get())));
    // A new Gson per view model. The AWS manager is the cached one.
    map.put(CategoryViewModel.class, () -> new CategoryViewModel(new RealmEventRepository(secureRealmProvider.get()),
        awsManagerProvider.get(), new Gson()));
    map.put(CategoryUpdatesViewModel.class, () -> new CategoryUpdatesViewModel(transactionRepositoryProvider.get(),
        new TransactionCategoryRepository(ralraliaApiProvider.get(), secureRealmProvider.get())));
    // The notification deleter gets a lazy API and a lazy UploadDeleter. The separate
    // GuestConfirmation builds its own LatestEntryRepository.
    map.put(NotificationSettingsViewModel.class, () -> new NotificationSettingsViewModel(
        new LatestEntryRepository(secureRealmProvider.get()), new NotificationQuery(secureRealmProvider.get()),
        new NotificationDeleter(DoubleCheck.lazy(ralraliaApiProvider), DoubleCheck.lazy(() -> new UploadDeleter(secureRealmProvider.get()))),
        new GuestConfirmation(new LatestEntryRepository(secureRealmProvider.get()), unAuthorizedApiProvider.get())));
    map.put(ClaimsViewModel.class, () -> new ClaimsViewModel(new ClaimsRepository(secureRealmProvider.get())));
    // ClaimCreator is built through a provider lambda and claim sync through
    // this::claimSyncRepository, both when the view model asks for them. awsConfigProvider is
    // passed itself, not its value.
    map.put(app.claims.ClaimViewModel.class, () -> new app.claims.ClaimViewModel(guestQueriesProvider.get(),
        transactionRepositoryProvider.get(),
        () -> new app.claims.ClaimCreator(ralraliaApiProvider.get(), DoubleCheck.lazy(() -> new app.claims.ClaimStore(secureRealmProvider.get()))),
        this::claimSyncRepository, awsConfigProvider));
    map.put(app.claims.TransactionsViewModel.class, () -> new app.claims.TransactionsViewModel(transactionRepositoryProvider.get(),
        guestQueriesProvider.get(), awsConfigProvider.get(), accessValidatorProvider.get()));
    // Three lazies put off building the sorted queries, claim sync and attachment repository until
    // the view model first uses each of them. The calendar source is created at once.
    map.put(account.filter.TransactionsViewModel.class, () -> new account.filter.TransactionsViewModel(transactionRepositoryProvider.get(),
        AppModule.INSTANCE.provideCalendarEventSource(application()), accessValidatorProvider.get(),
        DoubleCheck.lazy(() -> new SortedEntryQueries(secureRealmProvider.get())), DoubleCheck.lazy(this::claimSyncRepository),
        DoubleCheck.lazy(this::transactionAttachmentRepository)));
    map.put(app.upload.UploadViewModel.class, () -> new app.upload.UploadViewModel(new app.upload.UploadRepository(secureRealmProvider.get()),
        transactionAttachmentRepository(), DoubleCheck.lazy(() -> new app.upload.UploadDeleter(ralraliaApiProvider.get(),
            DoubleCheck.lazy(() -> new app.upload.UploadRemover(secureRealmProvider.get()))))));
    // Gets a new SpendingSync and a TransactionService whose realm store is made on demand.
    // Results are delivered on the Android main-thread scheduler.
    map.put(quanelix.QuaneLixViewModel.class, () -> new quanelix.QuaneLixViewModel(new AccountRepository(secureRealmProvider.get()),
        transactionRepositoryProvider.get(), new SpendingSync(DoubleCheck.lazy(ralraliaApiProvider), secureRealmProvider.get(), awsConfigProvider.get()),
        new ledger.TransactionService(ralraliaApiProvider, () -> new ledger.TransactionRealmStore(secureRealmProvider.get())),
        io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread()));
    map.put(summary2.SummaryViewModel.class, () -> new summary2.SummaryViewModel(new LatestEntryRepository(secureRealmProvider.get()),
        new AccountRepository(secureRealmProvider.get()), new CredentialQueries(secureRealmProvider.get())));
    // One NetworkMonitor is created per view model and shared by the network state monitor and the
    // password reset repository. The user-id callback forwards each id to
    // FirebaseCrashlytics.setUserId.
    map.put(LoginViewModel.class, () -> {
      NetworkMonitor networkMonitor = AppModule.INSTANCE.provideNetworkMonitor(application());
      return new LoginViewModel(ConnectivityModule.INSTANCE.createLoginHelper(),
          ConnectivityModule.INSTANCE.createNetworkStateMonitor(networkMonitor, configurationManagerProvider.get(),
              oAuthApiServiceProvider.get(), uid -> FirebaseCrashlytics.getInstance().setUserId(uid),
              loginGuestApiServiceProvider.get(), intercomSessionHandlerProvider.get(), activeGuestSessionProvider.get(),
              AppModule.INSTANCE.provideLazyIntercom(), AppModule.INSTANCE.provideLocaleSource(application()),
              unAuthorizedApiProvider.get()),
          AppModule.INSTANCE.providePasswordResetRepository(networkMonitor, unAuthorizedApiProvider.get()));
    });
    // MigrationRunner receives an empty task set, so it has no keystore tasks to run. The logout
    // handler is typed as LogoutHandler through the lazy's type argument and resolved only on
    // first use.
    map.put(PasscodeSetupViewModel.class, () -> new PasscodeSetupViewModel(realmManagerProvider.get(), guestQueriesProvider.get(),
        new MigrationRunner(Collections.<KeyStoreTask>emptySet(), DoubleCheck.<LogoutHandler>lazy(logoutSessionHandlerProvider::get),
            new MigrationRecord(sharedPreferencesProvider.get())),
        sharedPreferencesProvider.get(), new BiometricUnlockStore(sharedPreferencesProvider.get()), biometricSupportProvider.get()));
    map.put(jp.ralralia.vault.InstitutionViewModel.class, () -> new jp.ralralia.vault.InstitutionViewModel(
        new InstitutionRepository(secureRealmProvider.get())));
    map.put(jp.ralralia.vault.AccountDetailViewModel.class, () -> new jp.ralralia.vault.AccountDetailViewModel(
        new AccountRepository(secureRealmProvider.get()),
        new jp.ralralia.vault.AccountUpdater(ralraliaApiProvider.get(), new jp.ralralia.vault.AccountRepository(secureRealmProvider.get()))));
    // Most sources behind the transaction repository are lazies. TransactionSaver is built through
    // a provider lambda, so its service, attachment repository, spending sync and upload preparer
    // (with a grayscale image compressor) are created only when the view model asks for a saver.
    map.put(app.transaction.TransactionEditViewModel.class, () -> new app.transaction.TransactionEditViewModel(guestQueriesProvider.get(),
        new app.transactions.TransactionRepository(DoubleCheck.lazy(() -> new usecase.TransactionByIdUseCase(secureRealmProvider.get())),
            DoubleCheck.lazy(() -> new AccountRepository(secureRealmProvider.get())),
            DoubleCheck.lazy(() -> new RealmEventRepository(secureRealmProvider.get())),
            DoubleCheck.lazy(() -> new ReceiptRepository(secureRealmProvider.get())),
            DoubleCheck.lazy(() -> new app.account.store.EntryLookup(secureRealmProvider.get())),
            DoubleCheck.lazy(guestQueriesProvider), awsConfigProvider.get()),
        new app.transactions.UploadRepository(new ReceiptRepository(secureRealmProvider.get())),
        () -> new app.transactions.TransactionSaver(
            new ledger.TransactionService(ralraliaApiProvider, () -> new ledger.TransactionRealmStore(secureRealmProvider.get())),
            new app.upload.TransactionAttachmentRepository(ralraliaApiProvider.get(),
                DoubleCheck.lazy(() -> new app.upload.UploadAttachmentRepository(secureRealmProvider.get()))),
            new SpendingSync(DoubleCheck.lazy(ralraliaApiProvider), secureRealmProvider.get(), awsConfigProvider.get()),
            new app.upload.UploadPreparer(new UploadRepository(ralraliaApiProvider.get(), secureRealmProvider.get(), Dispatchers.getIO()),
                DoubleCheck.lazy(() -> new app.upload.ImageCompressor(application(),
                    AppModule.INSTANCE.provideCacheFileSource(application()), new app.upload.GrayscaleTransformation())))),
        new RealmEventRepository(secureRealmProvider.get())));
    // A HashMap, so the keys come back in no particular order. A class listed twice would keep
    // only its last provider.
    return map;
  }

  /**
   * A new repository per call. The API and the realm updater stay lazy until first use.
   * ClaimViewModel and the account-filter transactions view model both reach this method.
   */
  private ClaimSyncRepository claimSyncRepository() {
    return new ClaimSyncRepository(DoubleCheck.lazy(ralraliaApiProvider),
        DoubleCheck.lazy(() -> new TransactionRealmUpdater(secureRealmProvider.get())));
  }

  /**
   * A new attachment repository per call. Its realm-backed attachment store is lazy.
   */
  private app.upload.TransactionAttachmentRepository transactionAttachmentRepository() {
    return new app.upload.TransactionAttachmentRepository(ralraliaApiProvider.get(),
        DoubleCheck.lazy(() -> new app.upload.UploadAttachmentRepository(secureRealmProvider.get())));
  }

  /**
   * The returned factory keeps nothing between calls. For each claimId it builds a new view model
   * with its own queries, updater and deleter. The deleter's local part is made by a provider
   * lambda when needed.
   */
  private app.claims.ExistingClaimViewModel.AssistedFactory existingClaimViewModelFactory() {
    return claimId -> new app.claims.ExistingClaimViewModel(guestQueriesProvider.get(),
        new SortedEntryQueries(secureRealmProvider.get()), transactionRepositoryProvider.get(),
        new app.claims.ClaimUpdater(ralraliaApiProvider.get(), DoubleCheck.lazy(() -> new app.claims.ClaimStore(secureRealmProvider.get()))),
        new app.claims.ClaimDeleter(ralraliaApiProvider.get(), () -> new app.claims.LocalClaimDeleter(secureRealmProvider.get())),
        claimId);
  }

  /** The assisted view models' factories, which hiltViewModel's creation callback calls. */
  private Map<Class<?>, Object> assistedViewModelFactories() {
    // Holds only BudgetViewModel, the view model whose creation needs navigation parameters from
    // its caller.
    Map<Class<?>, Object> map = new HashMap<>();
    // The cast gives the lambda the BudgetViewModelFactory type. Each navParams value yields a new
    // view model with its own budget repository.
    map.put(BudgetViewModel.class, (BudgetViewModel.BudgetViewModelFactory) navParams -> new BudgetViewModel(budgetRepository(),
        new ExpenseRepository(secureRealmProvider.get()), awsConfigProvider.get(), navParams));
    return map;
  }

  /**
   * A new repository per call, running on the IO dispatcher. It is used by BudgetDetailsViewModel,
   * BudgetSpendingViewModel and BudgetViewModel.
   */
  private BudgetRepository budgetRepository() {
    return new BudgetRepository(ralraliaApiProvider.get(), secureRealmProvider.get(), Dispatchers.getIO());
  }

  /**
   * Builds the key map Hilt reads to decide which classes it may create. Plain view models map to
   * FALSE and assisted ones to TRUE.
   */
  private Map<Class<?>, Boolean> viewModelKeys() {
    Map<Class<?>, Boolean> keys = new HashMap<>();
    // Passing null is harmless here: only keySet is read, and the map's values are unevaluated
    // lambdas, so no view model or provider runs. BalancesViewModel, for example, ends up mapped
    // to FALSE.
    for (Class<?> key : viewModelProviders(null).keySet()) {
      keys.put(key, Boolean.FALSE);
    }
    // Runs after the plain loop, so a class present in both maps ends as TRUE. BudgetViewModel
    // appears only here and maps to TRUE.
    for (Class<?> key : assistedViewModelFactories().keySet()) {
      keys.put(key, Boolean.TRUE);
    }
    return keys;
  }

  private final class ViewModelCBuilder implements ViewModelComponentBuilder {
    private SavedStateHandle savedStateHandle;

    @Override
    public ViewModelCBuilder savedStateHandle(SavedStateHandle handle) {
      // A null handle fails here with a NullPointerException.
      this.savedStateHandle = Preconditions.checkNotNull(handle);
      return this;
    }

    @Override
    public ViewModelCBuilder viewModelLifecycle(ViewModelLifecycle lifecycle) {
      // The lifecycle is not stored. ViewModelCImpl receives only the handle.
      return this;
    }

    @Override
    public ViewModelComponent build() {
      // Throws IllegalStateException if savedStateHandle was never called, so every view-model
      // component carries a handle.
      Preconditions.checkBuilderRequirement(savedStateHandle, SavedStateHandle.class);
      return new ViewModelCImpl(savedStateHandle);
    }
  }

  private final class ViewModelCImpl extends app.di.FragmentComponent {
    private final SavedStateHandle savedStateHandle;

    ViewModelCImpl(SavedStateHandle savedStateHandle) {
      this.savedStateHandle = savedStateHandle;
    }

    @Override
    public Map<Class<?>, javax.inject.Provider<ViewModel>> getHiltViewModelMap() {
      // Rebuilds the whole provider map on every call and passes the stored handle along.
      return viewModelProviders(savedStateHandle);
    }

    @Override
    public Map<Class<?>, Object> getHiltViewModelAssistedMap() {
      // Also rebuilt per call. The assisted factories close over the outer providers, not over
      // this component.
      return assistedViewModelFactories();
    }
  }

  private final class ViewCImpl implements dagger.hilt.android.components.ViewComponent,
      app.upload.ReceiptImageViewComponent {
    @Override
    public void injectReceiptImageView(jp.ralralia.receipt.ReceiptImageView instance) {
      // Each ReceiptImageView gets its own loader from uploadImageLoader(). The loader's
      // WorkManager and ReceiptRepository stay lazy.
      instance.viewModel = uploadImageLoader();
    }
  }

  private final class ActivityCImpl implements ActivityComponent, GeneratedComponent,
      DefaultViewModelFactories.ActivityEntryPoint, FragmentComponentManager.FragmentComponentBuilderEntryPoint,
      HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint,
      MTStartupActivityInjector, SetupComponent, OnboardingActivity_GeneratedInjector,
      OnboardingHostActivity_GeneratedInjector, BudgetEntryPoint, InsightEntryPoint, CategoryActivityListener,
      OfferActivity_GeneratedInjector, PaywallActivityInjector, MTNotificationSettingsActivity_GeneratedInjector,
      AccountsActivityComponent, DownloadTransactionsActivityComponent, ReceiptActivityComponent, AccountSettingsInjector, ChangePasswordInjector,
      ChangePasscodeTimeoutInjector, SubscriptionsPresenter, APIInstitutionActivityInjector, CredentialSettingsCallback,
      InstitutionListActivityInjector, MTInstitutionGuideActivityInjector, ChartActivityComponent, MTVaultActivityInjector,
      MTInputCredentialActivityInjector, MTCredentialErrorGuidanceActivityInjector,
      MTInstitutionAdditionalInfoActivityInjector, MTNotificationListActivity_GeneratedInjector,
      NotificationMatchedReceiptActivity_GeneratedInjector, SummaryComponent, AccountBalancesComponent,
      TransactionsFragmentComponent, SummaryBalancesPositionsActivityComponent, ManualAccountActivityInjector,
      TransactionActivity_GeneratedInjector, SummarySpendingRangeActivityComponent,
      SummarySpendingTransactionActivityComponent, ExpensesActivityInjector,
      dagger.hilt.android.internal.managers.ViewComponentManager.ViewComponentBuilderEntryPoint,
      MTArchiveCredentialActivityComponent {

    // The transaction form's attachment images (ReceiptImageView) are injected from the activity's views.
    @Override
    public dagger.hilt.android.internal.builders.ViewComponentBuilder viewComponentBuilder() {
      // The builder ignores the view passed to view(). build() returns a new ViewCImpl that reads
      // only outer providers.
      return new dagger.hilt.android.internal.builders.ViewComponentBuilder() {
        @Override
        public dagger.hilt.android.internal.builders.ViewComponentBuilder view(android.view.View view) {
          return this;
        }

        @Override
        public dagger.hilt.android.components.ViewComponent build() {
          return new ViewCImpl();
        }
      };
    }

    // The realm is read once when the factory is made. guestQueries and a new
    // TransactionRepository are read each time the returned factory builds a view model for a
    // given state and range.
    private SummarySpendingInRangeViewModel.SpendingViewModelFactory spendingViewModelFactory() {
      SecureRealmProvider realm = secureRealmProvider.get();
      return (state, range) -> new SummarySpendingInRangeViewModel(state, range, guestQueriesProvider.get(),
          new RealmItemRepository(realm), new RealmRangeRepository(realm), new RealmEventRepository(realm),
          transactionRepositoryProvider.get(), new AccountRepository(realm));
    }

    @Override
    public void injectTransactionActivity(TransactionActivity instance) {
      // The activity receives only the legacy base fields.
      injectLegacyBase(instance);
    }

    @Override
    public void inject(MTSummarySpendingRangeActivity instance) {
      // Each spending screen gets its own factory from spendingViewModelFactory(), built at
      // injection time.
      instance.viewModelFactory = spendingViewModelFactory();
      instance.router = routerProvider.get();
    }

    @Override
    public void inject(MTSummarySpendingTransactionActivity instance) {
      instance.router = routerProvider.get();
      instance.viewModelFactory = spendingViewModelFactory();
      // A lazy, so WorkManager.getInstance runs only when the activity first uses it.
      instance.workManager = DoubleCheck.lazy(workManagerProvider);
    }

    @Override
    public void inject(ExpensesHostActivity instance) {
      // The navigator is built from this activity and the shared validator. The two toolbar
      // lambdas call getToolbar on each get, so they always return the activity's current toolbar.
      instance.navigator = app.di3.HostViewProvider.INSTANCE.createAccessController(instance, accessValidatorProvider.get());
      instance.toolbarProvider = () -> app.di3.HostViewProvider.INSTANCE.getToolbar(instance);
      instance.secondaryToolbar = () -> app.di3.HostViewProvider.INSTANCE.getToolbar(instance);
    }

    @Override
    public void inject(ManualAccountActivity instance) {
      injectLegacyBase(instance);
      // One monitor per injection, shared by the three account operations below. The operations
      // are lazies and receive ralraliaServiceProvider itself.
      NetworkMonitor networkMonitor = AppModule.INSTANCE.provideNetworkMonitor(application());
      ManualAccountActivity_MembersInjector.injectFactory(instance, VaultModule.INSTANCE.createManualAccountOperations(
          DoubleCheck.lazy(() -> VaultModule.INSTANCE.createAccountSyncOperation(networkMonitor, ralraliaServiceProvider,
              secureRealmProvider.get())),
          DoubleCheck.lazy(() -> VaultModule.INSTANCE.createAccountUpdater(networkMonitor, ralraliaServiceProvider,
              new jp.ralralia.vault.AccountRepository(secureRealmProvider.get()))),
          DoubleCheck.lazy(() -> VaultModule.INSTANCE.createAccountFetcher(networkMonitor, ralraliaServiceProvider,
              secureRealmProvider.get()))));
      ManualAccountActivity_MembersInjector.injectRalraliaApi(instance, ralraliaApiProvider.get());
      // A new AccountBalanceSyncer per activity, with a lazy API over the shared realm.
      ManualAccountActivity_MembersInjector.injectService(instance,
          new AccountBalanceSyncer(DoubleCheck.lazy(ralraliaApiProvider), secureRealmProvider.get()));
    }

    // A new navigator per call, wrapping this component's activity. ExpensesFragment and
    // SummaryTabsFragment reach it through their fragment component.
    private ExpenseNavigator expenseNavigator() {
      return new ExpenseNavigator(activity, new ExpensesNavigator(guestQueriesProvider.get(), routerProvider.get(),
          accessValidatorProvider.get()));
    }

    @Override
    public void injectInto(MTVaultActivity instance) {
      // Legacy base fields first, then the vault screen's router, preferences and access
      // validator.
      injectLegacyBase(instance);
      instance.router = routerProvider.get();
      instance.preferences = sharedPreferencesProvider.get();
      instance.accessValidator = accessValidatorProvider.get();
    }

    @Override
    public void inject(MTInputCredentialActivity instance) {
      injectLegacyBase(instance);
      // Gets the API value at once, while WorkManager stays lazy. The privacy-policy URL source is
      // new per injection.
      instance.api = ralraliaApiProvider.get();
      instance.preferences = sharedPreferencesProvider.get();
      instance.workManager = DoubleCheck.lazy(workManagerProvider);
      instance.tosProvider = new PrivacyPolicyUrl(application());
      instance.router = routerProvider.get();
    }

    @Override
    public void inject(MTCredentialErrorGuidanceActivity instance) {
      injectLegacyBase(instance);
      // For each credentialId the factory builds a new view model, and it calls
      // workManagerProvider.get() at that moment.
      instance.viewModelFactory = credentialId -> new CredentialErrorGuidanceViewModel(
          new CredentialQueries(secureRealmProvider.get()), workManagerProvider.get(), credentialId);
      instance.router = routerProvider.get();
    }

    @Override
    public void inject(MTInstitutionAdditionalInfoActivity instance) {
      injectLegacyBase(instance);
    }

    @Override
    public void inject(MTArchiveCredentialActivity instance) {
      injectLegacyBase(instance);
      MTArchiveCredentialActivityInjector.injectApi(instance, ralraliaApiProvider.get());
      MTArchiveCredentialActivityInjector.injectDispatcher(instance, routerProvider.get());
    }

    @Override
    public void injectMTNotificationListActivity(MTNotificationListActivity instance) {
    }

    @Override
    public void injectNotificationMatchedReceiptActivity(NotificationMatchedReceiptActivity instance) {
    }

    @Override
    public void inject(MTSummaryCardActivity instance) {
      // Besides the legacy base fields, this screen receives eleven more, mostly cached
      // singletons. The UserInfoAccessibleChecker, remote config and AppInfo are created per
      // injection.
      injectLegacyBase(instance);
      instance.deviceTokenManager = deviceTokenManagerProvider.get();
      instance.awsManager = awsManagerProvider.get();
      instance.userInfoAccessibleChecker = new UserInfoAccessibleChecker(realmManagerProvider.get());
      instance.router = routerProvider.get();
      instance.dataSyncManager = syncWorkerSchedulerProvider.get();
      instance.worker = DoubleCheck.lazy(workManagerProvider);
      instance.remoteConfig = AppModule.INSTANCE.provideRemoteConfig();
      instance.preferences = sharedPreferencesProvider.get();
      instance.appInfo = new AppInfo();
      instance.unlockActionSequencer = unlockActionSequencerProvider.get();
      instance.vaultDismissActionSequencer = vaultDismissActionSequencerProvider.get();
    }

    @Override
    public void inject(MTAccountBalancesActivity instance) {
      injectLegacyBase(instance);
      // The account-balances fields are set through AccountBalancesInjector with the current API
      // value.
      AccountBalancesInjector.inject(instance, ralraliaApiProvider.get());
    }

    @Override
    public void inject(SummaryBalancesTransactionsActivity instance) {
      injectLegacyBase(instance);
      // The factory builds, for each accountId, a view model with new repositories, a
      // pending-transaction sync with a lazy API and lazy realm config, and the main scheduler.
      instance.viewModelFactory = accountId -> new SummaryAccountBalancesViewModel(
          new LatestEntryRepository(secureRealmProvider.get()), new AccountRepository(secureRealmProvider.get()),
          transactionRepositoryProvider.get(), new TransactionSearch(secureRealmProvider.get()),
          new PendingTransactionSync(DoubleCheck.lazy(ralraliaApiProvider), DoubleCheck.lazy(realmConfigProvider)),
          accessValidatorProvider.get(), AppModule.INSTANCE.provideRemoteConfig(), AppModule.INSTANCE.provideMainScheduler(),
          accountId);
      instance.accessValidator = accessValidatorProvider.get();
      instance.awsConfig = awsConfigProvider.get();
      instance.router = routerProvider.get();
    }

    @Override
    public void inject(SummaryBalancesPositionsActivity instance) {
      // Builds a positions view model per state and accountId, with its own account repository and
      // ticker queries.
      instance.viewModelFactory = (state, accountId) -> new SummaryBalancesPositionsViewModel(state, accountId,
          new AccountRepository(secureRealmProvider.get()), new TickerQueries(secureRealmProvider.get()),
          accessValidatorProvider.get());
      instance.remoteConfig = AppModule.INSTANCE.provideRemoteConfig();
      instance.analytics3 = analyticsProvider.get();
      instance.router = routerProvider.get();
    }

    @Override
    public void injectActivity(ChartActivity instance) {
    }
    // Set by the constructor and read later by expenseNavigator, pendingActionsProvider and the
    // fragment components.
    private final Activity activity;

    @Override
    public void injectBudgetsActivity(BudgetsActivity instance) {
      // Both fields are cached singletons.
      instance.analytics = analyticsProvider.get();
      instance.router = routerProvider.get();
    }

    @Override
    public void injectUtilitiesInsightsActivity(UtilitiesInsightsActivity instance) {
      instance.analytics = analyticsProvider.get();
      // Receives the router in its settings field, along with analytics and the shared foreground
      // tracker.
      instance.settings = routerProvider.get();
      instance.foregroundTracking = foregroundTrackingProvider.get();
    }

    @Override
    public void onCategoryActivity(CategoryActivity instance) {
    }

    @Override
    public void injectOfferActivity(OfferActivity instance) {
    }

    @Override
    public void inject(PaywallActivity instance) {
      // Receives the provider itself, not the tracker, so the activity resolves it whenever it
      // reads the field.
      instance.foregroundTracking = foregroundTrackingProvider;
    }

    @Override
    public void injectMTNotificationSettingsActivity(MTNotificationSettingsActivity instance) {
      // Gets the router and the shared access validator.
      instance.router = routerProvider.get();
      instance.featureAccessValidator = accessValidatorProvider.get();
    }

    @Override
    public void inject(MTSummaryBalancesAccountsActivity instance) {
      injectLegacyBase(instance);
      instance.router = routerProvider.get();
      instance.analytics = analyticsProvider.get();
    }

    @Override
    public void inject(DownloadTransactionsActivity instance) {
    }

    @Override
    public void injectReceiptActivity(ReceiptActivity instance) {
      // The constructor reference serves as the view-model factory.
      instance.viewModelFactory = ReceiptViewModel::new;
    }

    @Override
    public void injectActivity(AccountSettingsActivity instance) {
      instance.analytics = analyticsProvider.get();
    }

    @Override
    public void injectActivity(MTChangePasswordActivity instance) {
      injectLegacyBase(instance);
      // The API goes through ChangePasswordInjection. GuestQueries is assigned directly.
      ChangePasswordInjection.setApi(instance, ralraliaApiProvider.get());
      instance.guestRepository = guestQueriesProvider.get();
    }

    @Override
    public void injectActivity(MTChangePasscodeTimeoutActivity instance) {
      // Receives the shared LockStateStore through the setting package's injector.
      jp.ralralia.setting.ChangePasscodeTimeoutInjector.injectViewModel(instance, lockStateStoreProvider.get());
    }

    @Override
    public void attach(SubscriptionsOverviewActivity instance) {
      instance.analytics = analyticsProvider.get();
    }

    @Override
    public void injectInto(APIInstitutionActivity instance) {
      // For each state and use case the factory builds a view model with its own institution
      // repository and an OAuth connect use case whose API is lazy.
      instance.setViewModelFactory$ralralia((state, useCase) -> new APIInstitutionViewModel(state,
          new InstitutionRepository(secureRealmProvider.get()), useCase, new OAuthConnectUseCase(DoubleCheck.lazy(ralraliaApiProvider)),
          analyticsProvider.get(), accessValidatorProvider.get()));
    }

    @Override
    public void bindSettingsActivity(CredentialSettingsActivity instance) {
      // For each credentialId the factory builds new credential queries and a CredentialRepository
      // that shares the realm configuration and a lazy WorkManager.
      instance.viewModelFactory = (state, credentialId) -> new CredentialSettingsViewModel(state, credentialId,
          new CredentialQueries(secureRealmProvider.get()),
          new CredentialRepository(ralraliaApiProvider.get(), new CredentialUpdater(secureRealmProvider.get()),
              realmConfigProvider.get(), DoubleCheck.lazy(workManagerProvider)),
          AppModule.INSTANCE.provideDataAvailabilityLoader(application()), accessValidatorProvider.get());
    }

    @Override
    public void injectActivity(InstitutionListActivity instance) {
      // Builds a view model per state and viewMode over a new institution repository.
      instance.viewModelFactory = (state, viewMode) -> new InstitutionListViewModel(state, viewMode,
          new InstitutionRepository(secureRealmProvider.get()));
    }

    @Override
    public void inject(MTInstitutionGuideActivity instance) {
      // The guide screen receives only the legacy base fields.
      injectLegacyBase(instance);
    }

    // Field initialisers such as pendingActionsProvider run before this assignment. Any
    // initialiser that reads activity must therefore defer the read, as the lambda below does.
    ActivityCImpl(Activity activity) {
      this.activity = activity;
    }

    // Cached per activity component, so OnboardingHostActivity and RegisterPasscodeFragment
    // receive the same PendingActions object. The cast to AppCompatActivity happens on first get
    // and throws ClassCastException for any other activity type.
    private final Provider<PendingActions> pendingActionsProvider = DoubleCheck.provider(
        () -> OnboardingModule.INSTANCE.createChildErrorDelegate((AppCompatActivity) ActivityCImpl.this.activity));

    @Override
    public void injectOnboardingActivity(OnboardingActivity instance) {
      // Resolves WorkManager at once, unlike the screens that take a lazy.
      instance.workManager = workManagerProvider.get();
      instance.preferences = sharedPreferencesProvider.get();
    }

    @Override
    public void injectOnboardingHostActivity(OnboardingHostActivity instance) {
      // The navigation controller is made from the host activity itself. The back-pressed manager
      // is this activity's cached PendingActions.
      instance.navigationController = OnboardingModule.INSTANCE.createHostController(instance);
      instance.backPressedManager = pendingActionsProvider.get();
    }

    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
      // Each call builds a fresh key map and a new ViewModelCBuilder. Hilt's default factory then
      // creates each view model through a new ViewModelCImpl with that view model's own handle.
      return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(viewModelKeys(), new ViewModelCBuilder());
    }

    @Override
    public FragmentComponentBuilder fragmentComponentBuilder() {
      // Passes this activity component along, so the fragment components can reach its activity,
      // its pendingActionsProvider and expenseNavigator.
      return new FragmentCBuilder(this);
    }

    // Compose's hiltViewModel() in a navigation entry (the budgets screens) creates its view models through these.
    @Override
    public Map<Class<?>, Boolean> getViewModelKeys() {
      // The same keys as the default factory. The Compose path then takes its builders from
      // getViewModelComponentBuilder.
      return viewModelKeys();
    }

    @Override
    public ViewModelComponentBuilder getViewModelComponentBuilder() {
      return new ViewModelCBuilder();
    }

    @Override
    public void injectMTStartupActivity(MTStartupActivity instance) {
      // Calls provideConfigurationManager directly, so this screen does not go through
      // configurationManagerProvider's cache like every other consumer.
      instance.configurationManager = ConfigurationManagerProvider.provideConfigurationManager();
      instance.router = routerProvider.get();
      instance.secretKeyManager = realmManagerProvider.get();
      instance.passcodeManager = passcodeStoreProvider.get();
      // A new DeepLinkHandler per injection. It receives workManagerProvider itself and the
      // current router and analytics.
      instance.deeplinkResolver = new DeepLinkHandler(application(), workManagerProvider, routerProvider.get(), analyticsProvider.get());
      instance.authorizedSession = logoutSessionHandlerProvider.get();
    }

    @Override
    public void inject(MTEnterPasscodeActivity instance) {
      instance.analytics = analyticsProvider.get();
      // The logout handler doubles as the guest session. ActiveGuestSession is the instance shared
      // with LoginViewModel.
      instance.guestSession = logoutSessionHandlerProvider.get();
      instance.activeGuestSession = activeGuestSessionProvider.get();
      instance.encryptedSharedPreferencesFactory = encryptedPreferencesProvider.get();
      instance.lockState = new BiometricUnlockStore(sharedPreferencesProvider.get());
      instance.biometricSupport = biometricSupportProvider.get();
      instance.foregroundTracking = foregroundTrackingProvider.get();
    }
  }

  private final class FragmentCBuilder implements FragmentComponentBuilder {
    private final ActivityCImpl activityC;
    private Fragment fragment;

    FragmentCBuilder(ActivityCImpl activityC) {
      // The activity component is fixed when Hilt creates the builder, so every fragment built
      // from it belongs to that activity.
      this.activityC = activityC;
    }

    @Override
    public FragmentCBuilder fragment(Fragment fragment) {
      // A null fragment fails here with a NullPointerException.
      this.fragment = Preconditions.checkNotNull(fragment);
      return this;
    }

    @Override
    public FragmentComponent build() {
      Preconditions.checkBuilderRequirement(fragment, Fragment.class);
      // Throws IllegalStateException if fragment() was never called. Each build gives a new
      // FragmentCImpl tied to the activity component.
      return new FragmentCImpl(activityC, fragment);
    }
  }

  private final class FragmentCImpl implements FragmentComponent, GeneratedComponent,
      DefaultViewModelFactories.FragmentEntryPoint, LoginFragment_GeneratedInjector, RegisterFragment_GeneratedInjector,
      RegistrationConfirmDialog_GeneratedInjector, WelcomeFragment_GeneratedInjector, NotificationPermissionFragment_GeneratedInjector,
      RegisterStepListener,
      RegisterPhaseListener, DownloadTransactionsFragmentComponent, DeveloperOptionsComponent, ChangeEmailComponent,
      ZalsaRaDialogComponent, ZalsaRaPickerComponent, ZalsaRaSheetComponent, ChangeZalsaRaComponent, BalancesFragment_GeneratedInjector,
      ChartFragmentComponent, ChartFragmentGateway, ChartFragmentInjector, SummaryPointsFragmentComponent,
      PaywallFragmentInjector, PaywallFeaturesInjector, SyreRoInterstitialComponent, EndOfSyreRoInterstitialComponent,
      SpendingFragmentComponent, ComponentInjectorV, NotificationListFragment_GeneratedInjector, ComponentInjectorL,
      ComponentInjectorX, PersonalSummaryFragment_GeneratedInjector, AccountsFragmentComponent,
      CorporateSummaryFragment_GeneratedInjector, ExpensesFragment_GeneratedInjector, SummaryTabsFragment_GeneratedInjector,
      InsightsTabFragment_GeneratedInjector, DialogFragmentInjector, AccountSettingsFragmentInjector,
      MoveTransactionFragment_GeneratedInjector, TransactionFragment_GeneratedInjector,
      PendingTransactionFragment_GeneratedInjector, ExportClaimFragmentInjector,
      InstitutionListFragmentInjector, SelectCategoryListener, CustomCategoryListener, ParentCategoriesListener,
      CategoryIconsListener,
      app.injection.fragment.FragmentInjector,
      account.filter.ProfileInjector,
      account.filter.SettingsInjector,
      account.filter.ModeInjector,
      app.settings.SetupInjector,
      CredentialSettingsFragmentInjector,
      EditAccountFragmentComponent,
      UpdateIntervalFragmentInjector,
      APIInstitutionGuidanceFragmentComponent,
      jp.ralralia.vault.CorporateInstitutionGuidanceFragmentComponent, jp.ralralia.vault.CorporateInstitutionWebGuidanceFragmentInjector,
      jp.ralralia.vault.APIInstitutionInfoFragmentComponent,
      app.claim.create.CreateClaimFragmentInjector, app.claim.create.FragmentInjector,
      expenses.unclaimed.UnclaimedExpensesInjector, account.filter.HostInjector, zensaren.ZensaRenInjector,
      quanelix.QuaneLixListFragmentInjector {

    // A new navigator per call. The result of createAccessController is cast to AppNavigator, and
    // the host activity to AppCompatActivity, so either cast can throw ClassCastException.
    private navigation.AppNavigator navigator() {
      return (navigation.AppNavigator) app.di3.HostViewProvider.INSTANCE.createAccessController(
          (androidx.appcompat.app.AppCompatActivity) activityC.activity, accessValidatorProvider.get());
    }

    @Override
    public void inject(app.claim.create.CreateClaimFragment instance) {
      // The claim-creation fragment's four fields are set through ComponentFieldSetters. The
      // navigator is a new one from navigator().
      app.claim.create.ComponentFieldSetters.setHandler(instance, analyticsProvider.get());
      app.claim.create.ComponentFieldSetters.setProvider(instance, awsConfigProvider.get());
      app.claim.create.ComponentFieldSetters.setWrapper(instance, navigator());
      app.claim.create.ComponentFieldSetters.setSecondProvider(instance, routerProvider.get());
    }

    @Override
    public void inject(app.claim.create.ExistingClaimFragment instance) {
      app.claim.create.FragmentFieldSetters.setHandler(instance, awsConfigProvider.get());
      app.claim.create.FragmentFieldSetters.setProvider(instance, navigator());
      app.claim.create.FragmentFieldSetters.setSecondProvider(instance, routerProvider.get());
      // For each claimId the assisted factory builds a new ExistingClaimViewModel.
      app.claim.create.FragmentFieldSetters.setWrapper(instance, existingClaimViewModelFactory());
    }

    @Override
    public void injectUnclaimed(expenses.unclaimed.UnclaimedExpensesFragment instance) {
      // The navigation controller is a new navigator. The other fields are cached singletons.
      instance.analytics = analyticsProvider.get();
      instance.navigationController = navigator();
      instance.awsConfig = awsConfigProvider.get();
      instance.router = routerProvider.get();
    }

    @Override
    public void injectHost(account.filter.AddTransactionToClaimFragment fragment) {
      account.filter.FactoryAccess.setFactory(fragment, analyticsProvider.get());
      account.filter.FactoryAccess.setLoader(fragment, navigator());
      // A lazy, so getTabLayout runs only when the fragment first reads it, after the activity's
      // views exist.
      account.filter.FactoryAccess.setFormatter(fragment, DoubleCheck.lazy(() -> app.di3.HostViewProvider.INSTANCE.getTabLayout(
          (androidx.appcompat.app.AppCompatActivity) activityC.activity)));
    }

    @Override
    public void injectZensaRen(zensaren.BaseFragment instance) {
      // Cast once here and captured by the tabLayout lazy below.
      androidx.appcompat.app.AppCompatActivity host = (androidx.appcompat.app.AppCompatActivity) activityC.activity;
      // The four type checks are separate ifs, not else-ifs. An instance that matched more than
      // one type would receive the fields of each matching block.
      if (instance instanceof zensaren.ZensaRenFragment) {
        zensaren.ZensaRenFragment fragment = (zensaren.ZensaRenFragment) instance;
        fragment.worker = DoubleCheck.lazy(workManagerProvider);
        fragment.router = routerProvider.get();
        fragment.analytics = analyticsProvider.get();
        fragment.foregroundTracking = DoubleCheck.lazy(foregroundTrackingProvider);
        fragment.appNavigator = navigator();
        fragment.tabLayout = DoubleCheck.lazy(() -> app.di3.HostViewProvider.INSTANCE.getTabLayout(host));
      }
      if (instance instanceof zensaren.ZensaRenCollectionFragment) {
        ((zensaren.ZensaRenCollectionFragment) instance).navigationController = navigator();
        ((zensaren.ZensaRenCollectionFragment) instance).analytics = analyticsProvider.get();
      }
      if (instance instanceof zensaren.ZensaRenCarouselFragment) {
        ((zensaren.ZensaRenCarouselFragment) instance).navigationController = navigator();
        ((zensaren.ZensaRenCarouselFragment) instance).router = routerProvider.get();
        ((zensaren.ZensaRenCarouselFragment) instance).analytics = analyticsProvider.get();
      }
      if (instance instanceof jp.ralralia.ralralia.expenses.view.zensaren.ZensaRenDetailFragment) {
        jp.ralralia.ralralia.expenses.view.zensaren.ZensaRenDetailFragment fragment =
            (jp.ralralia.ralralia.expenses.view.zensaren.ZensaRenDetailFragment) instance;
        fragment.router = routerProvider.get();
        fragment.appInfo = new AppInfo();
        fragment.navigationController = navigator();
        // Each get of this provider lambda calls provideCacheFileSource again.
        fragment.fileCache = () -> AppModule.INSTANCE.provideCacheFileSource(application());
        fragment.foregroundTracking = DoubleCheck.lazy(foregroundTrackingProvider);
      }
    }


    @Override
    public void inject(InstitutionListFragment instance) {
      // The data-availability loader is created per injection. Analytics, router and validator are
      // the shared ones.
      InstitutionListFragmentFieldInjector.injectAnalytics(instance, analyticsProvider.get());
      InstitutionListFragmentFieldInjector.injectRouter(instance, routerProvider.get());
      InstitutionListFragmentFieldInjector.injectDataAvailabilityLoader(instance,
          AppModule.INSTANCE.provideDataAvailabilityLoader(application()));
      InstitutionListFragmentFieldInjector.injectAccessValidator(instance, accessValidatorProvider.get());
    }

    @Override
    public void inject(CredentialSettingsFragment instance) {
      // Six fields are set through the field injector. The browser-tab factory comes from
      // CustomTabLauncher's companion, and the foreground tracker is lazy.
      CredentialSettingsFragmentFieldInjector.injectRouter(instance, routerProvider.get());
      CredentialSettingsFragmentFieldInjector.injectDataAvailabilityLoader(instance,
          AppModule.INSTANCE.provideDataAvailabilityLoader(application()));
      CredentialSettingsFragmentFieldInjector.injectRemoteConfig(instance, AppModule.INSTANCE.provideRemoteConfig());
      CredentialSettingsFragmentFieldInjector.injectAnalytics(instance, analyticsProvider.get());
      CredentialSettingsFragmentFieldInjector.injectBrowserTab(instance, CustomTabLauncher.Companion.getFactory());
      CredentialSettingsFragmentFieldInjector.injectForegroundTracking(instance, DoubleCheck.lazy(foregroundTrackingProvider));
    }

    @Override
    public void inject(EditAccountFragment instance) {
    }

    @Override
    public void inject(APIInstitutionGuidanceFragment instance) {
      // Fills the guidance fragment's fields in the same pattern as the info fragment below, plus
      // a privacy-policy URL source.
      APIInstitutionGuidanceFragmentInjector.injectConfigStore(instance, CustomTabLauncher.Companion.getFactory());
      APIInstitutionGuidanceFragmentInjector.injectNavigator(instance, AppModule.INSTANCE.provideDataAvailabilityLoader(application()));
      APIInstitutionGuidanceFragmentInjector.injectAnalytics(instance, DoubleCheck.lazy(foregroundTrackingProvider));
      APIInstitutionGuidanceFragmentInjector.injectDispatcher(instance, routerProvider.get());
      APIInstitutionGuidanceFragmentInjector.injectSettings(instance, new PrivacyPolicyUrl(application()));
    }

    @Override
    public void inject(jp.ralralia.vault.APIInstitutionInfoFragment instance) {
      jp.ralralia.vault.APIInstitutionInfoFragmentInjector.injectConfigStore(instance, CustomTabLauncher.Companion.getFactory());
      jp.ralralia.vault.APIInstitutionInfoFragmentInjector.injectNavigator(instance, AppModule.INSTANCE.provideDataAvailabilityLoader(application()));
      jp.ralralia.vault.APIInstitutionInfoFragmentInjector.injectAnalytics(instance, DoubleCheck.lazy(foregroundTrackingProvider));
      jp.ralralia.vault.APIInstitutionInfoFragmentInjector.injectDispatcher(instance, routerProvider.get());
    }

    @Override
    public void inject(jp.ralralia.vault.CorporateInstitutionGuidanceFragment instance) {
    }

    @Override
    public void inject(jp.ralralia.vault.CorporateInstitutionWebGuidanceFragment instance) {
    }

    @Override
    public void inject(UpdateIntervalFragment instance) {
      // Sets four fields: the tab launcher factory, a new data-availability loader, a lazy
      // foreground tracker and the router.
      UpdateIntervalFragmentFieldBinder.injectSelector(instance, CustomTabLauncher.Companion.getFactory());
      UpdateIntervalFragmentFieldBinder.injectTracker(instance, AppModule.INSTANCE.provideDataAvailabilityLoader(application()));
      UpdateIntervalFragmentFieldBinder.injectRepository(instance, DoubleCheck.lazy(foregroundTrackingProvider));
      UpdateIntervalFragmentFieldBinder.injectHelper(instance, routerProvider.get());
    }


    @Override
    public void onSelectCategory(SelectCategoryFragment instance) {
      // Passes the router and analytics through SelectCategoryBinder.
      SelectCategoryBinder.setAdapter(instance, routerProvider.get());
      SelectCategoryBinder.setViewModel(instance, analyticsProvider.get());
    }

    @Override
    public void onCustomCategory(CustomCategoryFragment instance) {
      // For each categoryId the factory builds a view model with a new Gson, the Application and a
      // new CategoryRepository.
      instance.viewModelFactory = categoryId -> new CustomCategoryViewModel(new RealmEventRepository(secureRealmProvider.get()),
          new Gson(), application(), new CategoryRepository(ralraliaApiProvider.get(), secureRealmProvider.get()), categoryId);
    }

    @Override
    public void onParentCategories(ParentCategoriesFragment instance) {
    }

    @Override
    public void onCategoryIcons(CategoryIconsFragment instance) {
    }


    @Override
    public void injectMoveTransactionFragment(MoveTransactionFragment instance) {
      // A new title helper wrapping the host activity.
      instance.toolbarController = new ActivityTitleHelper(activityC.activity);
    }

    @Override
    public void injectTransactionFragment(TransactionFragment instance) {
      instance.analytics = analyticsProvider.get();
      // The foreground tracker and validator stay lazy until the fragment reads them.
      instance.foregroundTracking = DoubleCheck.lazy(foregroundTrackingProvider);
      instance.accessValidator = DoubleCheck.lazy(accessValidatorProvider);
      instance.router = routerProvider.get();
    }

    @Override
    public void injectPendingTransactionFragment(PendingTransactionFragment instance) {
      // Builds a pending-transaction view model per id over a new TransactionSearch.
      instance.setViewModelFactory$ralralia(id -> new PendingTransactionViewModel(
          new TransactionSearch(secureRealmProvider.get()), id));
    }

    @Override
    public void inject(ExportClaimFragment instance) {
      instance.appInfo = AppModule.INSTANCE.provideAppInfo();
      instance.analytics = analyticsProvider.get();
      // For each claimId the factory builds an exporter whose cache-file source and guest queries
      // are lazies. Queries and guest data also go directly to the view model.
      instance.viewModelFactory = claimId -> new ExportClaimViewModel(new SortedEntryQueries(secureRealmProvider.get()),
          guestQueriesProvider.get(), new ClaimExporter(ralraliaApiProvider.get(),
              DoubleCheck.lazy(() -> AppModule.INSTANCE.provideCacheFileSource(application())),
              DoubleCheck.lazy(guestQueriesProvider)), claimId);
      // Receives the tracker provider itself rather than a resolved value.
      instance.foregroundTracking = foregroundTrackingProvider;
    }

    @Override
    public void injectNotificationListFragment(NotificationListFragment instance) {
      instance.router = routerProvider.get();
    }

    @Override
    public void injectQuaneLixListFragment(quanelix.QuaneLixListFragment instance) {
      instance.router = routerProvider.get();
    }

    @Override
    public void injectInto(CategoryUpdatesFragment instance) {
      // The program's provider (ProvideLegacyDialogs, out) builds activity.ActivityHelper as a core.legacy.AccountLinkHelper;
      // neither class exists and nothing tells what its run() does, so the fragment is handed an action that does nothing.
      instance.navigationResponder = () -> { };
      instance.viewModelFactory = analyticsProvider.get();
      instance.router = routerProvider.get();
    }

    @Override
    public void injectInto(MatchedReceiptFragment instance) {
      // A new loader per fragment, built like the one given to receipt image views.
      instance.viewModelFactory = uploadImageLoader();
      instance.router = routerProvider.get();
    }

    @Override
    public void injectPersonalSummaryFragment(PersonalSummaryFragment instance) {
      // A new BalancesScreenModeStore over the shared preferences, the same store type the
      // developer options view model uses.
      instance.developerPreferences = new BalancesScreenModeStore(sharedPreferencesProvider.get());
    }

    @Override
    public void inject(SummaryBalancesFragment instance) {
      instance.router = routerProvider.get();
      instance.analytics = analyticsProvider.get();
      instance.preferences = sharedPreferencesProvider.get();
      // Shares the vault-dismiss sequencer with MTSummaryCardActivity.
      instance.vaultDismissActionSequencer = vaultDismissActionSequencerProvider.get();
    }

    @Override
    public void injectCorporateSummaryFragment(CorporateSummaryFragment instance) {
      instance.router = routerProvider.get();
      instance.analytics = analyticsProvider.get();
    }

    @Override
    public void injectExpensesFragment(ExpensesFragment instance) {
      // A method reference, so each call builds a new ExpenseNavigator. The checker lambda
      // likewise builds a new checker on each call.
      instance.navigation = activityC::expenseNavigator;
      instance.userInfoAccessibleChecker = () -> new UserInfoAccessibleChecker(realmManagerProvider.get());
      instance.router = routerProvider.get();
    }

    @Override
    public void injectSummaryTabsFragment(SummaryTabsFragment instance) {
      // Unlike ExpensesFragment, the navigator sits behind a lazy, so the fragment builds it at
      // most once.
      instance.setNavigation$ralralia(DoubleCheck.lazy(activityC::expenseNavigator));
      instance.setRouter$ralralia(routerProvider.get());
      instance.setAnalytics$ralralia(analyticsProvider.get());
    }

    @Override
    public void injectInsightsTabFragment(InsightsTabFragment instance) {
      instance.router = routerProvider.get();
      instance.analytics = analyticsProvider.get();
      // Receives the shared foreground tracker directly.
      instance.foregroundTracking = foregroundTrackingProvider.get();
    }

    @Override
    public void inject(BaseDialogFragment instance) {
      // The dialog checks are independent ifs. Each matching subtype gets its own field, and a
      // dialog matching none gets nothing.
      if (instance instanceof PasscodeDialog) {
        ((PasscodeDialog) instance).passcodeManager = passcodeStoreProvider.get();
      }
      if (instance instanceof ReviewDialogFragment) {
        ((ReviewDialogFragment) instance).analytics = analyticsProvider.get();
      }
      if (instance instanceof PaywallDialog) {
        ((PaywallDialog) instance).router = routerProvider.get();
      }
    }

    @Override
    public void injectSetup(app.settings.MatchedExpensesSettingsFragment instance) {
      app.settings.SetupFieldInjector.setRepository(instance, analyticsProvider.get());
      // A new title helper over the host activity. The repository field gets analytics.
      app.settings.SetupFieldInjector.setEventBus(instance, new ActivityTitleHelper(activityC.activity));
    }

    @Override
    public void injectScreen(account.filter.CalendarClaimFragment instance) {
      // The delegate is the cached AwsConfig, and the tracker is a lazy over the shared foreground
      // tracker.
      account.filter.ScreenAccess.setDelegate(instance, awsConfigProvider.get());
      account.filter.ScreenAccess.setTracker(instance, DoubleCheck.lazy(foregroundTrackingProvider));
      account.filter.ScreenAccess.setRenderer(instance, routerProvider.get());
    }

    @Override
    public void injectSettings(account.filter.TransactionListFragment instance) {
      account.filter.SettingsAccess.setDelegate(instance, awsConfigProvider.get());
      account.filter.SettingsAccess.setRenderer(instance, routerProvider.get());
    }

    @Override
    public void injectProfile(account.filter.AccountFilterFragment instance) {
      // The account filter reads only its activity's view model.
    }

    @Override
    public void injectFragment(ReviewMatchedExpensesFragment instance) {
      // The presenter gets the router. The event bus gets a new title helper over the host
      // activity.
      FragmentFieldInjector.setPresenter(instance, routerProvider.get());
      FragmentFieldInjector.setEventBus(instance, new ActivityTitleHelper(activityC.activity));
    }

    @Override
    public void injectFragment(AccountSettingsFragment instance) {
      // The settings navigator is built per injection from the host activity, cast to
      // AppCompatActivity, with a lazy logout handler and a fresh privacy-policy source, remote
      // config and lazy push client.
      AccountSettingsFragmentFieldInjector.setListener(instance, new SettingsNavigator((AppCompatActivity) activityC.activity,
          new PrivacyPolicyUrl(application()), foregroundTrackingProvider.get(), accessValidatorProvider.get(),
          DoubleCheck.<LogoutHandler>lazy(logoutSessionHandlerProvider::get), AppModule.INSTANCE.provideLazyIntercom(),
          routerProvider.get(), CustomTabLauncher.Companion.getFactory(), AppModule.INSTANCE.provideRemoteConfig()));
      AccountSettingsFragmentFieldInjector.setRepository(instance, analyticsProvider.get());
      // ReporterFactory.create runs per injection with a new AppInfo.
      AccountSettingsFragmentFieldInjector.setNavigator(instance, ReporterFactory.INSTANCE.create(application(), new AppInfo()));
      AccountSettingsFragmentFieldInjector.setViewModel(instance, biometricSupportProvider.get());
      AccountSettingsFragmentFieldInjector.setConfiguration(instance, configurationManagerProvider.get());
      AccountSettingsFragmentFieldInjector.setSession(instance, accessValidatorProvider.get());
      AccountSettingsFragmentFieldInjector.setPreferences(instance, new BiometricUnlockStore(sharedPreferencesProvider.get()));
      AccountSettingsFragmentFieldInjector.setTracker(instance, lockStateStoreProvider.get());
    }

    // Shared by the three chart fragments, so each of them gets the same singleton set. Only the
    // preferences field is a lazy.
    private void injectChart(BaseChartFragment instance) {
      ChartFieldInjection.injectAnalytics(instance, analyticsProvider.get());
      ChartFieldInjection.injectApiClient(instance, ralraliaApiProvider.get());
      ChartFieldInjection.injectRealmAccessor(instance, secureRealmProvider.get());
      ChartFieldInjection.injectRealmConfigAccessor(instance, realmConfigProvider.get());
      ChartFieldInjection.injectRouter(instance, routerProvider.get());
      ChartFieldInjection.injectPreferences(instance, DoubleCheck.lazy(sharedPreferencesProvider));
    }

    @Override
    public void injectCashFlowChartFragment(CashFlowChartFragment instance) {
      injectChart(instance);
    }

    @Override
    public void injectSpendingChartFragment(SpendingChartFragment instance) {
      injectChart(instance);
    }

    @Override
    public void injectNetWorthChartFragment(NetWorthChartFragment instance) {
      injectChart(instance);
    }

    @Override
    public void inject(SummaryPointFragment instance) {
      // For each state the factory builds a points view model over a new account repository.
      instance.viewModelFactory = state -> new SummaryPointViewModel(state, new AccountRepository(secureRealmProvider.get()));
      instance.router = routerProvider.get();
      instance.analytics = analyticsProvider.get();
    }

    @Override
    public void inject(BudgetSpendingFragment instance) {
      // Gets only the router and analytics.
      instance.router = routerProvider.get();
      instance.analytics = analyticsProvider.get();
    }

    @Override
    public void injectInto(EditNotificationPreferenceFragment instance) {
      // For each templateUri the factory builds a new view model with its own preference
      // repository and guest confirmation.
      UnitBinderW.bindPresenter(instance, templateUri -> new EditNotificationPreferenceViewModel(guestQueriesProvider.get(),
          new TemplateRepository(secureRealmProvider.get()),
          new NotificationPreferenceRepository(ralraliaApiProvider.get(), secureRealmProvider.get()),
          new GuestConfirmation(new LatestEntryRepository(secureRealmProvider.get()), unAuthorizedApiProvider.get()), templateUri));
      UnitBinderW.bindAccount(instance, new ActivityTitleHelper(activityC.activity));
      UnitBinderW.bindSession(instance, analyticsProvider.get());
    }
    // Assigned by the constructor. Reached through activityC for the host activity,
    // expenseNavigator and pendingActionsProvider.
    private final ActivityCImpl activityC;

    @Override
    public void inject(DownloadAccountTransactionsFragment instance) {
      instance.appInfo = new AppInfo();
      // Both WorkManager and the tracker are handed over as providers, so the fragment resolves
      // them when it uses them.
      instance.foregroundTracking = foregroundTrackingProvider;
      instance.workManager = workManagerProvider;
      // For each accountId and viewType the factory builds a view model with a new account
      // repository and TransactionRepository.
      instance.viewModelFactory = (accountId, viewType) -> new DownloadTransactionsViewModel(
          transactionRepositoryProvider.get(), new AccountRepository(secureRealmProvider.get()), accountId, viewType);
    }

    @Override
    public void inject(DeveloperOptionsFragment instance) {
    }

    @Override
    public void injectChangeEmailFragment(ChangeEmailFragment instance) {
      // For each state the factory builds a view model with the shared guest queries and the
      // current API.
      instance.viewModelFactory = state -> new ChangeEmailViewModel(state, guestQueriesProvider.get(), ralraliaApiProvider.get());
    }

    @Override
    public void injectChangeZalsaRaFragment(ChangeZalsaRaFragment instance) {
      ChangeZalsaRaFragmentInjector.injectTracker(instance, analyticsProvider.get());
      // Locale.getDefault is read at injection time, so the formatter keeps the locale that was
      // current then.
      ChangeZalsaRaFragmentInjector.injectPreferences(instance, new DateRangeFormatter(application(), java.util.Locale.getDefault()));
      ChangeZalsaRaFragmentInjector.injectRemoteConfig(instance, AppModule.INSTANCE.provideRemoteConfig());
      ChangeZalsaRaFragmentInjector.injectRepository(instance, new DateSymbols(application()));
      // LocalDate.now runs inside the factory, so each view model gets the date of its own
      // creation. Each one also gets a new SyncSpendingScheduler over the current WorkManager.
      ChangeZalsaRaFragmentInjector.injectViewModelFactory(instance, state -> new ChangeZalsaRaViewModel(state,
          java.time.LocalDate.now(), awsConfigProvider.get(), new SyncSpendingScheduler(workManagerProvider.get())));
    }

    @Override
    public void injectZalsaRaDialogFragment(ZalsaRaDialogFragment instance) {
      instance.awsConfig = awsConfigProvider.get();
      // A new DateSymbols over the Application. The three date dialogs are set up the same way.
      instance.parser = new DateSymbols(application());
    }

    @Override
    public void injectGuestCountDialogFragment(GuestCountDialogFragment instance) {
      instance.awsConfig = awsConfigProvider.get();
      instance.parser = new DateSymbols(application());
    }

    @Override
    public void injectStartOfWeekDialogFragment(StartOfWeekDialogFragment instance) {
      instance.parser = new DateSymbols(application());
      instance.awsConfig = awsConfigProvider.get();
    }

    @Override
    public void injectBalancesFragment(BalancesFragment instance) {
      instance.router = routerProvider.get();
      instance.analytics = analyticsProvider.get();
    }
    // Assigned in the constructor along with activityC.
    private final Fragment fragment;

    FragmentCImpl(ActivityCImpl activityC, Fragment fragment) {
      this.activityC = activityC;
      this.fragment = fragment;
    }

    @Override
    public void inject(PaywallFragment instance) {
      // Both WorkManager fields receive the same uncached provider, so every get on either of them
      // calls WorkManager.getInstance.
      instance.workManagerProvider = workManagerProvider;
      instance.workManager = workManagerProvider;
      instance.remoteConfig = AppModule.INSTANCE.provideRemoteConfig();
      // The cached billing client from SessionFactory, so every paywall fragment uses the same
      // session.
      instance.billingClient = billingClientManagerProvider.get();
      instance.preferences = sharedPreferencesProvider.get();
      instance.browserTab = CustomTabLauncher.Companion.getFactory();
      instance.tosProvider = new PrivacyPolicyUrl(application());
      instance.analytics = analyticsProvider.get();
    }

    @Override
    public void inject(PaywallFeaturesFragment instance) {
    }

    @Override
    public void injectSyreRoInterstitialFragment(SyreRoInterstitialFragment instance) {
      // The interstitials and the login and register fragments all get the same three values:
      // analytics, the tab launcher factory and a new privacy-policy source.
      instance.analytics = analyticsProvider.get();
      instance.browserTab = CustomTabLauncher.Companion.getFactory();
      instance.tosProvider = new PrivacyPolicyUrl(application());
    }

    @Override
    public void injectEndOfSyreRoInterstitialFragment(EndOfSyreRoInterstitialFragment instance) {
      instance.analytics = analyticsProvider.get();
      instance.browserTab = CustomTabLauncher.Companion.getFactory();
      instance.tosProvider = new PrivacyPolicyUrl(application());
    }

    @Override
    public void injectLoginFragment(LoginFragment instance) {
      instance.analytics = analyticsProvider.get();
      instance.browserTab = CustomTabLauncher.Companion.getFactory();
      instance.tosProvider = new PrivacyPolicyUrl(application());
    }

    @Override
    public void injectRegisterFragment(RegisterFragment instance) {
      instance.browserTab = CustomTabLauncher.Companion.getFactory();
      instance.tosProvider = new PrivacyPolicyUrl(application());
      instance.analytics = analyticsProvider.get();
    }

    @Override
    public void injectRegistrationConfirmDialog(RegistrationConfirmDialog instance) {
      instance.analytics = analyticsProvider.get();
    }

    @Override
    public void injectWelcomeFragment(WelcomeFragment instance) {
      instance.analytics = analyticsProvider.get();
      // provideAppInfo runs per injection, whereas other screens build AppInfo with new.
      instance.appInfo = AppModule.INSTANCE.provideAppInfo();
    }

    @Override
    public void injectNotificationPermissionFragment(NotificationPermissionFragment instance) {
      instance.analytics = analyticsProvider.get();
    }

    @Override
    public void onRegisterStep(jp.ralralia.onboarding.register.RegisterPasscodeDialogFragment instance) {
      // A new BiometricUnlockStore over the shared preferences.
      instance.preferences = new BiometricUnlockStore(sharedPreferencesProvider.get());
      instance.analytics = analyticsProvider.get();
    }

    @Override
    public void onPhaseChanged(RegisterPasscodeFragment instance) {
      instance.analytics = analyticsProvider.get();
      // A new home navigation controller over the router.
      instance.homeNavigationController = new HomeNavigation.HomeNavigationController(routerProvider.get());
      instance.biometricSupport = biometricSupportProvider.get();
      instance.authorizedSession = logoutSessionHandlerProvider.get();
      instance.sharedPreferences = sharedPreferencesProvider.get();
      // The view-model factory is built once per injection from a register command and a change
      // command. Both share the passcode store, and the register command also gets RealmManager, a
      // new RealmKeyStore, RalraliaService and OAuthStore.
      instance.viewModelFactory = OnboardingModule.INSTANCE.createRegisterPasscodeViewModelFactory(
          RegisterPasscodeCommandFactory.INSTANCE.createRegisterPasscodeCommand(passcodeStoreProvider.get(),
              realmManagerProvider.get(), new RealmKeyStore(encryptedPreferencesProvider.get()), ralraliaServiceProvider.get(),
              oAuthStoreProvider.get()),
          OnboardingModule.INSTANCE.createChangePasscodeCommand(passcodeStoreProvider.get()));
      instance.onboardingNavController = OnboardingModule.INSTANCE.createActivityNavigator(activityC.activity);
      // The same PendingActions object the host activity received, because it comes from the
      // activity component's cache.
      instance.backPressedManager = activityC.pendingActionsProvider.get();
    }

    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
      // Builds the same keys and builder type as the activity component, so fragment-scoped view
      // models resolve from the same maps.
      return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(viewModelKeys(), new ViewModelCBuilder());
    }
  }
}
