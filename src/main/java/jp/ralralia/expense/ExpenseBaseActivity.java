/*
 * Base activity that wires Hilt injection. A listener registered in the constructor injects the
 * activity once, when its context becomes available. A lazily created component manager supplies
 * both the injector and a saved-state holder. onCreate fetches that holder and seeds it with the
 * default view-model creation extras when it is invalid, and onDestroy clears it. The view-model
 * factory is wrapped so view models can be created by Hilt.
 */
package jp.ralralia.expense;


import claim.activity.ExpensesActivityInjector;

import android.content.Context;
import android.os.Bundle;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.activity.contextaware.OnContextAvailableListener;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class ExpenseBaseActivity extends AppCompatActivity implements GeneratedComponentManagerHolder {
  private SavedStateHandleHolder activityComponent;
  private final Object componentLock = new Object();
  /**
   * The field is volatile so the unlocked read in componentManager() sees a fully built manager.
   */
  private volatile ActivityComponentManager componentManager;
  /**
   * Limits injection to once per instance, even if the context listener fires again.
   */
  private boolean injected = false;

  ExpenseBaseActivity() {
    registerContextListener();
  }

  private void registerContextListener() {
    addOnContextAvailableListener(new OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
          injectActivity();
      }
    });
  }

  private void injectIfNeeded() {
    // Runs only when the application implements GeneratedComponentManager. Otherwise activityComponent stays null and
    // onDestroy skips it.
    if (getApplication() instanceof GeneratedComponentManager) {
      SavedStateHandleHolder component = componentManager().getSavedStateHandleHolder();
      this.activityComponent = component;
      // Only an invalid holder receives the activity's default view-model creation extras; a valid
      // holder keeps the extras it already has.
      if (component.isInvalid()) {
        component.setExtras(getDefaultViewModelCreationExtras());
      }
    }
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  /**
   * Double-checked locking: the outer check skips the lock once the manager exists, and the inner
   * check under componentLock stops two threads from each creating one.
   */
  public final ActivityComponentManager componentManager() {
    if (this.componentManager == null) {
      Object obj = this.componentLock;
      synchronized (obj) {
        if (this.componentManager == null) {
          this.componentManager = createComponentManager();
        }
      }
    }
    return this.componentManager;
  }

  protected ActivityComponentManager createComponentManager() {
    return new ActivityComponentManager(this);
  }

  protected void injectActivity() {
    if (!this.injected) {
      // The flag is set before injecting so a re-entrant call cannot inject twice; this activity
      // is passed through an unchecked cast to ExpensesHostActivity.
      this.injected = true;
      ((ExpensesActivityInjector) generatedComponent()).inject(UnsafeCasts.<ExpensesHostActivity>unsafeCast(this));
    }
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Hilt's activity factory takes the superclass factory as its fallback for view models it does
    // not provide.
    return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    injectIfNeeded();
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    // The holder is null when the application was not a GeneratedComponentManager, and then there
    // is nothing to clear.
    SavedStateHandleHolder component = this.activityComponent;
    if (component != null) {
      component.clear();
    }
  }
}
