/*
 * Base activity that gives itself a Hilt activity component and injects into itself once, when its
 * context becomes available. The constructor registers that listener. Injection then fetches the
 * component from a manager created on first use and hands this activity, cast to PaywallActivity,
 * to PaywallActivityInjector.inject. onCreate then sets up the saved-state holder, and onDestroy
 * clears it.
 */
package jp.ralralia.paywall;

import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

import app.paywall.PaywallActivityInjector;

import androidx.activity.contextaware.OnContextAvailableListener;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import android.content.Context;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

public abstract class HiltPaywallActivity extends AppCompatActivity implements GeneratedComponentManagerHolder {
  private SavedStateHandleHolder stateHelper;
  private volatile ActivityComponentManager componentManager;
  private final Object componentLock = new Object();
  private boolean injected = false;

  HiltPaywallActivity(int contentLayoutId) {
    super(contentLayoutId);
    // Registered in the constructor so the listener is in place before onCreate dispatches context
    // availability.
    this.registerContextListener();
  }

  private void registerContextListener() {
    this.addOnContextAvailableListener(new OnContextAvailableListener() {
      @Override
      public void onContextAvailable(@NonNull Context context) {
        // In ComponentActivity the listeners run inside super.onCreate, so fields are injected
        // before initStateHelper and before any subclass code after its own super.onCreate call.
        HiltPaywallActivity.this.injectOnce();
      }
    });
  }

  private void initStateHelper() {
    // The holder is only fetched when the Application implements GeneratedComponentManager;
    // otherwise stateHelper stays null and onDestroy skips clearing it.
    if (getApplication() instanceof GeneratedComponentManager) {
      stateHelper = componentManager().getSavedStateHandleHolder();
      // An invalid holder gets this activity's default creation extras before any view model reads
      // it.
      if (stateHelper.isInvalid()) stateHelper.setExtras(this.getDefaultViewModelCreationExtras());
    }
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  public final ActivityComponentManager componentManager() {
    if (componentManager == null) {
      synchronized (componentLock) {
        // The lock guarantees a single manager, and the volatile field lets later callers use it
        // without locking.
        if (componentManager == null) componentManager = createComponentManager();
      }
    }
    return componentManager;
  }

  protected ActivityComponentManager createComponentManager() {
    return new ActivityComponentManager(this);
  }

  protected void injectOnce() {
    if (!injected) {
      // The flag is set before injecting, so a second context-available callback or a nested call
      // does nothing.
      injected = true;
      ((PaywallActivityInjector) generatedComponent()).inject(UnsafeCasts.<PaywallActivity>unsafeCast(this));
    }
  }

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    initStateHelper();
  }

  @NonNull
  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @Override protected void onDestroy() {
    super.onDestroy();
    // Clears the holder obtained in onCreate; the null check covers the case where the Application
    // did not qualify.
    if (stateHelper != null) stateHelper.clear();
  }
}
