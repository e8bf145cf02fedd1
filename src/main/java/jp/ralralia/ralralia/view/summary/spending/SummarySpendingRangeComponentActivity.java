/*
 * Gives MTSummarySpendingRangeActivity its dependency injection and view-model setup on top of
 * BaseActivity. The constructor registers a listener so that initContent runs once a context is
 * available. initContent injects the activity through the SummarySpendingRangeActivityComponent
 * obtained from the lazily built component manager. onCreate takes a saved-state holder from that
 * manager when the application supports components, and onDestroy clears it.
 */
package jp.ralralia.ralralia.view.summary.spending;

import app.core.BaseActivity;
import app.spending.SummarySpendingRangeActivityComponent;

import android.content.Context;
import android.os.Bundle;

import androidx.activity.contextaware.OnContextAvailableListener;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

import androidx.lifecycle.ViewModelProvider;

public abstract class SummarySpendingRangeComponentActivity extends BaseActivity
    implements GeneratedComponentManagerHolder {
  SummarySpendingRangeComponentActivity() {
    // Registered at construction, so injection follows the context-available event rather than a
    // lifecycle override.
    registerContextListener();
  }

  private void registerContextListener() {
    addOnContextAvailableListener(new OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        initContent();
      }
    });
  }

  /**
   * Uses double-checked lazy initialisation: the volatile field and componentLock ensure that
   * concurrent first calls still create only one manager.
   */
  private volatile ActivityComponentManager generatedComponent;

  private final Object componentLock = new Object();
  /**
   * Holds the SavedStateHandleHolder taken from the manager; the ActivityComponentManager itself
   * lives in generatedComponent.
   */
  private SavedStateHandleHolder componentManager;
  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  /**
   * Can be overridden. componentManager calls it at most once per activity.
   */
  protected ActivityComponentManager createComponentManager() {
    return new ActivityComponentManager(this);
  }

  public final ActivityComponentManager componentManager() {
    if (generatedComponent == null) {
      synchronized (componentLock) {
        if (generatedComponent == null) {
          generatedComponent = createComponentManager();
        }
      }
    }
    return generatedComponent;
  }

  private boolean injected = false;
  @Override
  protected void initContent() {
    // The flag stops a repeated context-available event, or a direct call, from injecting a second
    // time.
    if (injected) {
      return;
    }
    // The flag is set before the inject call, so a failure during injection still leaves it marked
    // done.
    injected = true;
    ((SummarySpendingRangeActivityComponent) generatedComponent()).inject(
        UnsafeCasts.<MTSummarySpendingRangeActivity>unsafeCast(this)
    );
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Passes the superclass factory to DefaultViewModelFactories, which uses it as the fallback it
    // wraps.
    return DefaultViewModelFactories.getActivityFactory(
        SummarySpendingRangeComponentActivity.this,
        super.getDefaultViewModelProviderFactory());
  }

  // Hands the view model creation extras to the component holder when it asks for them.
  private void setUpComponentManager() {
    if (getApplication() instanceof GeneratedComponentManager) {
      componentManager = componentManager().getSavedStateHandleHolder();
      // Extras are supplied only when the holder reports itself invalid; a holder that is already
      // valid keeps its state.
      if (componentManager.isInvalid()) {
        componentManager.setExtras(getDefaultViewModelCreationExtras());
      }
    }
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setUpComponentManager();
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    SavedStateHandleHolder holder = this.componentManager;
    // Stays null unless the application implements GeneratedComponentManager, since only then does
    // setUpComponentManager assign it.
    if (holder != null) {
      holder.clear();
    }
  }
}
