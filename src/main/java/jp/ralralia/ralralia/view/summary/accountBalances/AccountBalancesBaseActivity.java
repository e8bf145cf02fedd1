/*
 * Base for the account balances screen, connecting it to Hilt on top of the app's list activity. A
 * listener registered in the constructor calls the overridden initViews once the context is
 * available. initViews injects the activity through the component of a lazily created manager, and
 * a flag limits this to a single injection. onCreate then gives the SavedStateHandleHolder its
 * view-model creation extras, onDestroy clears it, and the default view-model factory is wrapped
 * for Hilt view models.
 */
package jp.ralralia.ralralia.view.summary.accountBalances;

import android.content.Context;
import android.os.Bundle;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

import jp.ralralia.core.legacy.BaseListActivity;

import pendingtransaction.AccountBalancesComponent;

abstract class AccountBalancesBaseActivity extends BaseListActivity implements GeneratedComponentManagerHolder {
  /**
   * Volatile so that the unlocked read in componentManager never sees a partly built manager.
   */
  private volatile ActivityComponentManager componentManager;

  private final Object componentLock = new Object();
  private SavedStateHandleHolder helper;

  AccountBalancesBaseActivity() {
    addContextListener();
  }

  private void addContextListener() {
    addOnContextAvailableListener(new OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        initViews();
      }
    });
  }

  private void initHelper() {
    // The helper is assigned only when the application is a GeneratedComponentManager, so onDestroy must null-check
    // it.
    if (getApplication() instanceof GeneratedComponentManager && (helper = componentManager().getSavedStateHandleHolder()).isInvalid()) {
      // The extras are given only to a holder that reports itself invalid; one already prepared is
      // left alone.
      helper.setExtras(getDefaultViewModelCreationExtras());
    }
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  public final ActivityComponentManager componentManager() {
    if (componentManager == null) {
      synchronized (componentLock) {
        // Checked again under the lock, so two threads that both saw null build only one manager.
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  protected ActivityComponentManager createComponentManager() {
    return new ActivityComponentManager(this);
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getActivityFactory(
        this, super.getDefaultViewModelProviderFactory());
  }


  private boolean injected = false;
  @Override
  protected void initViews() {
    if (!injected) {
      injected = true;
      ((AccountBalancesComponent) generatedComponent()).inject(UnsafeCasts.<MTAccountBalancesActivity>unsafeCast(this));
    }
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    initHelper();
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    // Cleared after super.onDestroy so the holder stays usable for the whole of the superclass
    // teardown.
    if (helper != null) {
      helper.clear();
    }
  }
}
