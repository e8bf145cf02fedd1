package jp.ralralia.vault;

import A9.a_2;
import A9.g_2;

import android.content.Context;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import D9.b_2;
import D9.c_2;
import D9.e_2;
import jp.ralralia.core.legacy.BaseActivity;

/**
 * Injects this activity exactly once, through the generated injector, when its context becomes
 * available. The componentHelper set-up in onCreate happens only when the application is a b_2.
 */
public abstract class InjectableInstitutionGuideActivity extends BaseActivity
    implements c_2 {
  private final Object componentLock = new Object();
  /**
   * Set to true before inject runs, so repeated calls to initViews skip injection.
   */
  private boolean injected = false;

  InjectableInstitutionGuideActivity() {
    registerContextListener();
  }

  private void registerContextListener() {
    addOnContextAvailableListener(
        new d.b_2() {
          @Override
          public void a(Context context) {
            initViews();
          }
        });
  }

  /**
   * Volatile so that a thread reading this field outside the lock sees a fully constructed object
   * under double-checked locking.
   */
  private volatile a_2 componentManager;

  private g_2 componentHelper;

  private void injectOnCreate() {
    // For any other application, componentHelper stays null, which onDestroy checks for.
    if (getApplication() instanceof b_2) {
      componentHelper = getComponentManager().b();
      if (componentHelper.b()) {
        componentHelper.c(getDefaultViewModelCreationExtras());
      }
    }
  }

  public final a_2 getComponentManager() {
    // Double-checked locking makes createComponentManager run at most once per instance.
    if (componentManager == null) {
      synchronized (componentLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  protected a_2 createComponentManager() {
    return new a_2(this);
  }

  @Override
  public final Object H() {
    return getComponentManager().H();
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return z9.a_2.a(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  protected void initViews() {
    if (!injected) {
      injected = true;
      ((MTInstitutionGuideActivity_GeneratedInjector) H()).inject(e_2.a(this));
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
    if (componentHelper != null) {
      componentHelper.a();
    }
  }
}
