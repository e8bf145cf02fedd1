package jp.ralralia.ralralia.view.summary.accountBalances;

import A9.g_2;

import android.content.Context;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import jp.ralralia.core.legacy.BaseListActivity;

import pendingtransaction.AccountBalancesComponent;

/**
 * Base for the account balances screen. The component manager is created lazily, injection runs
 * once through initViews, and the helper is released in onDestroy.
 */
abstract class AccountBalancesBaseActivity extends BaseListActivity implements D9.c_2 {
  private volatile A9.a_2 componentManager;

  private final Object componentLock = new Object();
  private g_2 helper;

  AccountBalancesBaseActivity() {
    addContextListener();
  }

  private void addContextListener() {
    addOnContextAvailableListener(new d.b_2() {
      @Override
      public void a(Context context) {
        initViews();
      }
    });
  }

  private void initHelper() {
    // The helper is assigned only when the application is a D9.b_2, so onDestroy must null-check
    // it.
    if (getApplication() instanceof D9.b_2 && (helper = getComponentManager().b()).b()) {
      helper.c(getDefaultViewModelCreationExtras());
    }
  }

  @Override
  public final Object H() {
    return getComponentManager().H();
  }

  public final A9.a_2 getComponentManager() {
    // Double-checked creation. The volatile read avoids the lock after the first call, and the
    // inner check prevents a second manager.
    if (componentManager == null) {
      synchronized (componentLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  protected A9.a_2 createComponentManager() {
    return new A9.a_2(this);
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return z9.a_2.a(
        this, super.getDefaultViewModelProviderFactory());
  }


  private boolean injected = false;
  /**
   * Runs from the context-available listener. The flag is set before inject, so repeat calls never
   * inject twice.
   */
  @Override
  protected void initViews() {
    if (!injected) {
      injected = true;
      ((AccountBalancesComponent) H()).inject((MTAccountBalancesActivity) D9.e_2.a(this));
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
    if (helper != null) {
      helper.a();
    }
  }
}
