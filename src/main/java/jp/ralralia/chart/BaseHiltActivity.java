package jp.ralralia.chart;

import android.content.Context;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

/**
 * Activity base that injects itself once, when its context becomes available, and sets up the
 * saved-state holder in onCreate.
 */
public abstract class BaseHiltActivity extends AppCompatActivity implements D9.c_2 {
  private A9.g_2 savedStateHolder;

  private volatile A9.a_2 componentManager;

  private final Object componentLock = new Object();

  private boolean injected = false;

  BaseHiltActivity() {
    // Must be registered before onCreate, because the listener fires while the activity's context
    // is being set up.
    registerContextListener();
  }

  private void registerContextListener() {
    addOnContextAvailableListener(new d.b_2() {
      @Override
      public void a(Context context) {
        injectActivityOnce();
      }
    });
  }

  private void initSavedStateHolder() {
    // Skipped when the application is not a D9.b_2. savedStateHolder then stays null, which
    // onDestroy checks.
    if (!(getApplication() instanceof D9.b_2)) {
      return;
    }
    savedStateHolder = getComponentManager().b();
    if (savedStateHolder.b()) {
      savedStateHolder.c(getDefaultViewModelCreationExtras());
    }
  }

  @Override
  public final Object H() {
    return getComponentManager().H();
  }

  public final A9.a_2 getComponentManager() {
    // Same double-checked locking as in the fragments. The volatile field makes the unlocked read
    // sound.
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
   * Creates the component manager. Subclasses may override it.
   */
  protected A9.a_2 createComponentManager() {
    return new A9.a_2(this);
  }

  protected void injectActivityOnce() {
    // The flag limits injection to the first context callback.
    if (!injected) {
      injected = true;
      ((ChartActivityComponent) H()).injectActivity((ChartActivity) D9.e_2.a(this));
    }
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return z9.a_2.a(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    initSavedStateHolder();
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    // Null when initSavedStateHolder returned early.
    if (savedStateHolder != null) {
      savedStateHolder.a();
    }
  }
}
