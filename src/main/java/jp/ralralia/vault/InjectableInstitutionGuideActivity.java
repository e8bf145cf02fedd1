/*
 * A Hilt-style base for an activity. Its constructor links context availability to initViews,
 * which casts the generated component to MTInstitutionGuideActivityInjector and injects this
 * activity. One lazily built component manager backs generatedComponent and injectOnCreate. The
 * default ViewModel factory is wrapped by Hilt's activity factory. onDestroy clears the
 * SavedStateHandleHolder picked up in onCreate.
 */
package jp.ralralia.vault;

import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;

import android.content.Context;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import androidx.activity.contextaware.OnContextAvailableListener;
import dagger.hilt.internal.UnsafeCasts;
import jp.ralralia.core.legacy.BaseActivity;

/**
 * Injects this activity exactly once, through the generated injector, when its context becomes
 * available. The componentHelper set-up in onCreate happens only when the application is a GeneratedComponentManager.
 */
public abstract class InjectableInstitutionGuideActivity extends BaseActivity
    implements GeneratedComponentManagerHolder {
  private final Object componentLock = new Object();
  private boolean injected = false;

  /**
   * The listener runs inside super.onCreate, so injection is done before injectOnCreate is
   * reached.
   */
  InjectableInstitutionGuideActivity() {
    registerContextListener();
  }

  private void registerContextListener() {
    addOnContextAvailableListener(
        new OnContextAvailableListener() {
          @Override
          public void onContextAvailable(Context context) {
            initViews();
          }
        });
  }

  /**
   * volatile is what makes the double-checked read in componentManager() see a fully constructed
   * manager.
   */
  private volatile ActivityComponentManager componentManager;

  private SavedStateHandleHolder componentHelper;

  private void injectOnCreate() {
    if (getApplication() instanceof GeneratedComponentManager) {
      componentHelper = componentManager().getSavedStateHandleHolder();
      // Extras are set only when the holder is invalid; a valid holder keeps its state.
      if (componentHelper.isInvalid()) {
        componentHelper.setExtras(getDefaultViewModelCreationExtras());
      }
    }
  }

  /**
   * The second null check under the lock prevents two threads that both saw null from creating two
   * managers.
   */
  public final ActivityComponentManager componentManager() {
    if (componentManager == null) {
      synchronized (componentLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  /**
   * Called only under componentLock while no manager exists yet; it can be overridden to return
   * another manager.
   */
  protected ActivityComponentManager createComponentManager() {
    return new ActivityComponentManager(this);
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  protected void initViews() {
    // Every call after the first finds injected true and skips injection.
    if (!injected) {
      injected = true;
      ((MTInstitutionGuideActivityInjector) generatedComponent()).inject(UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    injectOnCreate();
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    // componentHelper is assigned only when the application is a GeneratedComponentManager, so it
    // may still be null here.
    if (componentHelper != null) {
      componentHelper.clear();
    }
  }
}
