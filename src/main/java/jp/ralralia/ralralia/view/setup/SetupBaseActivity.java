/*
 * Base for the setup activity that wires it into Hilt's dependency graph. A component manager is
 * created lazily, only once, and supplies both the component used for field injection and the
 * SavedStateHandleHolder. Injection runs once, from a context-available listener registered in the
 * constructor. That listener fires inside super.onCreate, before initHelper runs. initHelper then
 * gives the holder its view-model creation extras, onDestroy clears it, and the default view-model
 * factory is wrapped so Hilt view models can be built.
 */
package jp.ralralia.ralralia.view.setup;

import androidx.activity.contextaware.OnContextAvailableListener;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;


import android.content.Context;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import setup.SetupComponent;

public abstract class SetupBaseActivity extends androidx.appcompat.app.AppCompatActivity
    implements GeneratedComponentManagerHolder {
  /**
   * Volatile so that the unlocked null check in componentManager sees a fully built instance
   * published by another thread.
   */
  private volatile ActivityComponentManager componentManager;

  private final Object componentLock = new Object();
  private SavedStateHandleHolder helper;

  /**
   * Registering in the constructor, before any lifecycle callback, means the listener is in place
   * when the context first becomes available.
   */
  SetupBaseActivity() {
    addContextListener();
  }

  private void addContextListener() {
    addOnContextAvailableListener(new OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        injectActivity();
      }
    });
  }

  private void initHelper() {
    // The helper is assigned only when the application is a GeneratedComponentManager (short-circuit), so it can stay
    // null.
    if (getApplication() instanceof GeneratedComponentManager && (helper = componentManager().getSavedStateHandleHolder()).isInvalid()) {
      // Extras are handed over only while the holder reports itself invalid, so a holder that is
      // already set up is left unchanged.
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
        // The second check inside the lock stops two threads that both saw null from creating two
        // managers.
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

  private boolean injected = false;
  protected void injectActivity() {
    if (!injected) {
      // The flag is set before injecting, so a repeated context callback on the same instance
      // never injects twice.
      injected = true;
      ((SetupComponent) generatedComponent()).inject((MTEnterPasscodeActivity) UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getActivityFactory(
        this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    initHelper();
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    // The helper is null when the application is not a GeneratedComponentManager.
    if (helper != null) {
      helper.clear();
    }
  }
}
