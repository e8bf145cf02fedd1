/*
 * Base for an AppCompat activity that injects itself through an ActivityComponentManager and keeps
 * a SavedStateHandleHolder tied to its lifecycle. The constructor registers a context listener, so
 * injection runs as soon as a context is available, during super.onCreate. onCreate then fetches
 * the holder from the manager and fills in creation extras when it is invalid, and onDestroy
 * clears it. The lazily built, lock-guarded manager is shared by injection, generatedComponent and
 * the holder lookup, and default view models go through DefaultViewModelFactories.
 */
package jp.ralralia.receipt;


import app.upload.ReceiptActivityComponent;

import android.content.Context;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.activity.contextaware.OnContextAvailableListener;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class ReceiptActivityBase extends AppCompatActivity implements GeneratedComponentManagerHolder {
  /**
   * Stays null unless onCreate ran with an application that is a GeneratedComponentManager.
   */
  private SavedStateHandleHolder retainedLifecycle;

  /**
   * Volatile so the lock-free first read in componentManager sees a fully constructed manager.
   */
  private volatile ActivityComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  private boolean injected = false;

  ReceiptActivityBase(int contentLayoutId) {
    super(contentLayoutId);
    // Registered in the constructor so the listener exists before onCreate delivers the context.
    addContextListener();
  }

  private void addContextListener() {
    // Injects as soon as a context is available.
    addOnContextAvailableListener(new OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        inject();
      }
    });
  }

  private void initializeRetainedLifecycle() {
    // When the application is not a GeneratedComponentManager, retainedLifecycle stays null and onDestroy skips it.
    if (getApplication() instanceof GeneratedComponentManager) {
      retainedLifecycle = componentManager().getSavedStateHandleHolder();
      // Only an invalid holder receives this activity's default view-model creation extras; a
      // valid one keeps the extras it already has.
      if (retainedLifecycle.isInvalid()) {
        retainedLifecycle.setExtras(getDefaultViewModelCreationExtras());
      }
    }
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  public final ActivityComponentManager componentManager() {
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          // Created once even under concurrent first calls; the lock is skipped once the field is
          // set.
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  protected ActivityComponentManager createComponentManager() {
    return new ActivityComponentManager(this);
  }

  protected void inject() {
    if (!injected) {
      // Set before calling the component, so injection is attempted at most once per instance,
      // even if it throws; the cast fails for a subclass that is not a ReceiptActivity.
      injected = true;
      ((ReceiptActivityComponent) generatedComponent()).injectReceiptActivity(UnsafeCasts.<ReceiptActivity>unsafeCast(this));
    }
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Runs after super.onCreate, so the holder is prepared only after injection through the
    // context listener.
    initializeRetainedLifecycle();
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    // Null when the holder was never set up, for example when the application is not a
    // GeneratedComponentManager.
    if (retainedLifecycle != null) {
      retainedLifecycle.clear();
    }
  }
}
