/*
 * Connects the notification settings activity to Hilt and gives it a shared toolbar setup. A
 * listener registered in the constructor injects through
 * MTNotificationSettingsActivity_GeneratedInjector once a context exists. The lazily built
 * component manager also backs the view-model factory and the saved-state holder, which onCreate
 * fetches and onDestroy clears. The subclass calls setUpToolbar after its views exist. The up
 * button it enables is then handled by onSupportNavigateUp, which treats Up as Back.
 */
package jp.ralralia.ralralia.view.notification;

import android.content.Context;
import android.os.Bundle;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.annotation.NonNull;
import androidx.annotation.StringRes;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Hilt base of the notification settings activity: the lazy component manager, one injection once
 * a context is available, and the toolbar set up as the action bar with its title and up button.
 */
public abstract class BaseNotificationSettingsActivity extends AppCompatActivity implements GeneratedComponentManagerHolder {
  private volatile ActivityComponentManager componentManager;

  private final Object componentLock = new Object();

  private SavedStateHandleHolder savedStateHandleHolder;

  /**
   * Set before the injector runs, so no second injection happens on a repeated context callback or
   * after a throw.
   */
  private boolean injected = false;

  BaseNotificationSettingsActivity() {
    addOnContextAvailableListener(new OnContextAvailableListener() {
      @Override
      public void onContextAvailable(@NonNull Context context) {
        inject();
      }
    });
  }

  /** Makes the toolbar the action bar, with the given title and an up button. */
  protected void setUpToolbar(Toolbar toolbar, @StringRes int titleRes) {
    // The toolbar must belong to this activity's content view; it replaces any action bar the
    // theme provides.
    setSupportActionBar(toolbar);
    ActionBar actionBar = getSupportActionBar();
    // getSupportActionBar can return null; then the title and the up button are skipped.
    if (actionBar != null) {
      actionBar.setTitle(titleRes);
      actionBar.setDisplayHomeAsUpEnabled(true);
    }
  }

  @Override
  public boolean onSupportNavigateUp() {
    // Routes Up through the back dispatcher, so enabled back callbacks handle it first and the
    // default back behaviour runs otherwise; returning true marks the event handled.
    getOnBackPressedDispatcher().onBackPressed();
    return true;
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  public final ActivityComponentManager componentManager() {
    // The volatile read avoids locking once the manager exists; the inner null check keeps
    // concurrent first calls to one manager.
    if (componentManager == null) {
      synchronized (componentLock) {
        if (componentManager == null) {
          componentManager = new ActivityComponentManager(this);
        }
      }
    }
    return componentManager;
  }

  protected void inject() {
    if (!injected) {
      injected = true;
      ((MTNotificationSettingsActivity_GeneratedInjector) generatedComponent())
          .injectMTNotificationSettingsActivity(UnsafeCasts.<MTNotificationSettingsActivity>unsafeCast(this));
    }
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Hilt's activity factory builds Hilt view models and delegates every other class to the
    // superclass factory.
    return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Only a Hilt application provides the holder; otherwise it stays null and onDestroy skips
    // clear.
    if (getApplication() instanceof GeneratedComponentManager) {
      savedStateHandleHolder = componentManager().getSavedStateHandleHolder();
      if (savedStateHandleHolder.isInvalid()) {
        savedStateHandleHolder.setExtras(getDefaultViewModelCreationExtras());
      }
    }
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    if (savedStateHandleHolder != null) {
      savedStateHandleHolder.clear();
    }
  }
}
