/*
 * Base for the summary card activity, connecting it to Hilt on top of the app's BaseActivity. The
 * context-available listener registered in the constructor calls the overridden initViews.
 * initViews injects the activity through the component from the lazily created manager, and an
 * injected flag turns any later initViews call into a no-op. onCreate then gives the
 * SavedStateHandleHolder its view-model creation extras and onDestroy clears it. The default
 * view-model factory is wrapped so Hilt view models resolve.
 */
package jp.ralralia.ralralia.view.summary;

import android.content.Context;
import android.os.Bundle;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

import jp.ralralia.core.legacy.BaseActivity;

import summary2.SummaryComponent;

public abstract class SummaryBaseActivity extends BaseActivity implements GeneratedComponentManagerHolder {
  /**
   * Volatile so that the unlocked null check in componentManager sees a fully built manager
   * published by another thread.
   */
  private volatile ActivityComponentManager componentManager;

  private final Object componentLock = new Object();
  private SavedStateHandleHolder helper;

  SummaryBaseActivity() {
    addContextListener();
  }

  private void addContextListener() {
    addOnContextAvailableListener(new OnContextAvailableListener() {
      @Override
      public void onContextAvailable(@NonNull Context context) {
        initViews();
      }
    });
  }

  private void initHelper() {
    // The helper is assigned only when the application is a GeneratedComponentManager, so it may
    // stay null.
    if (getApplication() instanceof GeneratedComponentManager
        && (helper = componentManager().getSavedStateHandleHolder()).isInvalid()) {
      // Extras are set only while the holder reports itself invalid; a holder already prepared is
      // not touched.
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
        // Rechecked inside the lock so that two threads that both saw null create only one
        // manager.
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
      ((SummaryComponent) generatedComponent())
          .inject(UnsafeCasts.<MTSummaryCardActivity>unsafeCast(this));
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
    // The helper stays null when the application is not a GeneratedComponentManager.
    if (helper != null) {
      helper.clear();
    }
  }
}
