package jp.ralralia.insights.utilities;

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

import app.insight.InsightEntryPoint;

/**
 * UtilitiesInsightsActivity's Hilt base: the activity injects itself once, when its context first becomes available. It ties a
 * retained manager to onCreate and onDestroy.
 */
public abstract class BaseInsightsActivity extends AppCompatActivity implements GeneratedComponentManagerHolder {
  private final Object lock = new Object();

  private volatile ActivityComponentManager componentManager;

  private boolean injected = false;

  BaseInsightsActivity() {
    // The listener is registered in the constructor, so injection runs during super.onCreate. That
    // is before initRetainedManager and any subclass code that follows it.
    registerContextListener();
  }

  private void registerContextListener() {
    addOnContextAvailableListener(new OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        injectOnce();
      }
    });
  }

  private SavedStateHandleHolder retainedManager;
  private void initRetainedManager() {
    // A retained manager is only obtained when the application is a GeneratedComponentManager. Otherwise the
    // field stays null and onDestroy skips it.
    if (getApplication() instanceof GeneratedComponentManager) {
      retainedManager = componentManager().getSavedStateHandleHolder();
      if (retainedManager.isInvalid()) {
        retainedManager.setExtras(getDefaultViewModelCreationExtras());
      }
    }
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  public final ActivityComponentManager componentManager() {
    // Double-checked locking. The volatile field lets the unlocked read see a fully built manager,
    // and the lock ensures only one is created.
    if (componentManager == null) {
      synchronized (lock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  /**
   * Creates the component manager of this Activity.
   */
  protected ActivityComponentManager createComponentManager() {
    return new ActivityComponentManager(this);
  }

  /**
   * Injects this Activity through its generated injector, only once.
   */
  protected void injectOnce() {
    // The flag is set before the call, so a re-entrant call cannot inject twice. The flag is not
    // synchronized.
    if (!injected) {
      injected = true;
      ((InsightEntryPoint) generatedComponent()).injectUtilitiesInsightsActivity(UnsafeCasts.<UtilitiesInsightsActivity>unsafeCast(this));
    }
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    initRetainedManager();
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    if (retainedManager != null) {
      retainedManager.clear();
    }
  }
}
