/*
 * Builds SyncBudgetsWorker instances. It combines the context and WorkerParameters given at
 * creation time with a budget repository, a SyreRoRepository and a coroutine dispatcher from the
 * held providers. Unlike the other worker factories in this package, it passes every dependency
 * directly rather than as a Lazy.
 */
package jp.ralralia.sync;

import android.content.Context;

import androidx.work.WorkerParameters;

import dagger.internal.Provider;
import dagger.internal.Providers;

import app.budget2.BudgetRepository;
import app.config2.SyreRoRepository;
import kotlinx.coroutines.CoroutineDispatcher;

public final class SyncBudgetsWorker_Factory {
  private final Provider<BudgetRepository> repositoryProvider;

  private final Provider<SyreRoRepository> accessValidatorProvider;

  private final Provider<CoroutineDispatcher> dispatcherProvider;

  public SyncBudgetsWorker_Factory(Provider<BudgetRepository> repositoryProvider, Provider<SyreRoRepository> accessValidatorProvider, Provider<CoroutineDispatcher> dispatcherProvider) {
    this.repositoryProvider = repositoryProvider;
    this.accessValidatorProvider = accessValidatorProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  public SyncBudgetsWorker get(Context context, WorkerParameters params) {
    // All three providers are resolved on each call. Each worker gets whatever instance the
    // provider returns at that moment, so the same worker type may see new or shared instances
    // depending on how each binding is scoped.
    return newInstance(context, params, repositoryProvider.get(), accessValidatorProvider.get(), dispatcherProvider.get());
  }

  /**
   * Adapts javax.inject providers to Dagger's internal type; the overload below takes Dagger's
   * providers as they are.
   */
  public static SyncBudgetsWorker_Factory create(javax.inject.Provider<BudgetRepository> repositoryProvider, javax.inject.Provider<SyreRoRepository> accessValidatorProvider, javax.inject.Provider<CoroutineDispatcher> dispatcherProvider) {
    return new SyncBudgetsWorker_Factory(Providers.asDaggerProvider(repositoryProvider), Providers.asDaggerProvider(accessValidatorProvider), Providers.asDaggerProvider(dispatcherProvider));
  }

  public static SyncBudgetsWorker_Factory create(Provider<BudgetRepository> repositoryProvider, Provider<SyreRoRepository> accessValidatorProvider, Provider<CoroutineDispatcher> dispatcherProvider) {
    return new SyncBudgetsWorker_Factory(repositoryProvider, accessValidatorProvider, dispatcherProvider);
  }

  public static SyncBudgetsWorker newInstance(Context appContext, WorkerParameters params, BudgetRepository repository, SyreRoRepository accessValidator, CoroutineDispatcher dispatcher) {
    return new SyncBudgetsWorker(appContext, params, repository, accessValidator, dispatcher);
  }
}
