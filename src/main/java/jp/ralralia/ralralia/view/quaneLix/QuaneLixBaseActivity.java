/*
 * Injects a TransactionActivity through Hilt and makes its ViewModels use Hilt's factory. The
 * constructor registers a context listener that runs initViews. initViews asks the lazily built
 * ActivityComponentManager for the generated component and injects the activity once, guarded by a
 * flag. After the superclass has run, onCreate takes the manager's SavedStateHandleHolder, but
 * only when the application is a generated component manager, and fills it with creation extras if
 * it is invalid. onDestroy clears that holder.
 */
package jp.ralralia.ralralia.view.quaneLix;

import android.content.Context;
import android.os.Bundle;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;
import jp.ralralia.core.legacy.BaseActivity;

/**
 * Hilt base of TransactionActivity: the activity is injected once, when its context first becomes
 * available (during super.onCreate), through TransactionActivity_GeneratedInjector.
 */
public abstract class QuaneLixBaseActivity extends BaseActivity implements GeneratedComponentManagerHolder {
  /**
   * Volatile so that the double-checked creation in componentManager() hands other threads a fully
   * built manager.
   */
  private volatile ActivityComponentManager componentManager;
  private final Object componentLock = new Object();
  private SavedStateHandleHolder savedStateHandleHolder;
  /**
   * Set before the injection runs, so a later initViews call, from the listener or from anywhere
   * else, does not inject a second time.
   */
  private boolean injected = false;

  /**
   * Package-private, so only classes in this package can extend it; initViews casts this to
   * TransactionActivity.
   */
  QuaneLixBaseActivity() {
    super();
    addOnContextAvailableListener(new OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        initViews();
      }
    });
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  public final ActivityComponentManager componentManager() {
    if (componentManager == null) {
      synchronized (componentLock) {
        if (componentManager == null) {
          // Created at most once; every later call returns this same manager.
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
  protected void initViews() {
    if (!injected) {
      injected = true;
      ((TransactionActivity_GeneratedInjector) generatedComponent())
          .injectTransactionActivity(UnsafeCasts.<TransactionActivity>unsafeCast(this));
    }
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // If the application is not a generated component manager, the holder stays null, and
    // onDestroy checks for that.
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
