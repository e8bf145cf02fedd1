/*
 * Sets up dependency injection for an activity. A lazily created ActivityComponentManager supplies
 * the component, and inject hands this activity to CategoryActivityListener once the context
 * becomes available. onCreate then prepares the component's saved-state holder and onDestroy
 * clears it. View models are built through a factory wrapped by DefaultViewModelFactories.
 */
package jp.ralralia.category;

import app.category.CategoryActivityListener;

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

public abstract class CategoryActivityBase extends AppCompatActivity implements GeneratedComponentManagerHolder {
  /**
   * Volatile so that the double-checked creation in componentManager shows other threads only a
   * fully built manager.
   */
  private volatile ActivityComponentManager componentManager;

  private final Object componentLock = new Object();

  private boolean injected = false;

  /**
   * Package-private, so only subclasses in this package can extend it. The listener is registered
   * here so that it is already in place when onCreate dispatches context availability.
   */
  CategoryActivityBase(int contentLayoutId) {
    super(contentLayoutId);
    registerContextListener();
  }

  private void registerContextListener() {
    addOnContextAvailableListener(new OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        inject();
      }
    });
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  /**
   * Creates the manager at most once. The second null check inside the lock stops two racing
   * threads from each building one.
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

  protected ActivityComponentManager createComponentManager() {
    return new ActivityComponentManager(this);
  }

  // Runs the member injection only once
  protected void inject() {
    // The flag is set before the listener call, so a nested call returns at once. The cast assumes
    // this object is a CategoryActivity.
    if (!injected) {
      injected = true;
      ((CategoryActivityListener) generatedComponent()).onCategoryActivity(UnsafeCasts.<CategoryActivity>unsafeCast(this));
    }
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }

  private SavedStateHandleHolder viewModelStateHolder;

  private void initComponentState() {
    // Without a GeneratedComponentManager application the holder stays null, and onDestroy then
    // skips clearing it.
    if(getApplication() instanceof GeneratedComponentManager) {
      viewModelStateHolder = componentManager().getSavedStateHandleHolder();
      if (viewModelStateHolder.isInvalid()) {
        viewModelStateHolder.setExtras(getDefaultViewModelCreationExtras());
      }
    }
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    initComponentState();
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    if (viewModelStateHolder != null) {
      viewModelStateHolder.clear();
    }
  }
}
