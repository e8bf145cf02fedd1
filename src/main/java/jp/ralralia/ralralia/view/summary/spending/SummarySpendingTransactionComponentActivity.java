/*
 * Gives MTSummarySpendingTransactionActivity its dependency injection and view-model setup on top
 * of BaseActivity. A listener registered in the constructor runs initContent when a context
 * becomes available. initContent injects the activity through the
 * SummarySpendingTransactionActivityComponent that the lazily created ActivityComponentManager
 * returns. onCreate takes a saved-state holder from that manager if the application supports
 * components, and onDestroy clears it.
 */
package jp.ralralia.ralralia.view.summary.spending;

import app.core.BaseActivity;
import app.spending.SummarySpendingTransactionActivityComponent;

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

public abstract class SummarySpendingTransactionComponentActivity extends BaseActivity
    implements GeneratedComponentManagerHolder {
  SummarySpendingTransactionComponentActivity() {
    // Registered at construction, so injection is driven by the context-available event and not by
    // a lifecycle override.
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
   * Lazily created under double-checked locking. The field is volatile, and componentLock makes
   * racing first callers share a single manager.
   */
  private volatile ActivityComponentManager generatedComponent;

  private final Object componentLock = new Object();
  /**
   * Holds the SavedStateHandleHolder from the manager, not the manager itself, which is kept in
   * generatedComponent.
   */
  private SavedStateHandleHolder componentManager;
  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  /**
   * Overridable creation hook; componentManager invokes it no more than once per activity.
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
    // Skips injection when it has already run, such as on a repeated context-available event.
    if (injected) {
      return;
    }
    // The flag is set before injecting, so if injection throws, the activity is still treated as
    // injected.
    injected = true;
    ((SummarySpendingTransactionActivityComponent) generatedComponent()).inject(
        UnsafeCasts.<MTSummarySpendingTransactionActivity>unsafeCast(this)
    );
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // DefaultViewModelFactories receives the superclass factory as the fallback it wraps.
    return DefaultViewModelFactories.getActivityFactory(
        SummarySpendingTransactionComponentActivity.this,
        super.getDefaultViewModelProviderFactory());
  }

  // Hands the view model creation extras to the component holder when it asks for them.
  private void setUpComponentManager() {
    if (getApplication() instanceof GeneratedComponentManager) {
      componentManager = componentManager().getSavedStateHandleHolder();
      // Creation extras are set only while the holder reports isInvalid; a valid holder keeps its
      // current state.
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
    // Null when the application is not a GeneratedComponentManager, because setUpComponentManager then left the field
    // unassigned.
    if (holder != null) {
      holder.clear();
    }
  }
}
