package jp.ralralia.onboarding;

import onboarding.OnboardingActivity_GeneratedInjector;

import android.content.Context;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

/**
 * Base activity that injects itself once, when its context first becomes available. It ties a
 * retained manager to onCreate and onDestroy.
 */
public abstract class OnboardingActivityBase extends AppCompatActivity implements D9.c_2 {
  private final Object lock = new Object();

  private volatile A9.a_2 componentManager;

  private boolean injected = false;

  OnboardingActivityBase(int contentLayoutId) {
    super(contentLayoutId);
    // The listener is registered in the constructor, so injection runs during super.onCreate. That
    // is before initRetainedManager and any subclass code that follows it.
    registerContextListener();
  }

  private void registerContextListener() {
    addOnContextAvailableListener(new d.b_2() {
      @Override
      public void a(Context context) {
        injectOnce();
      }
    });
  }

  private A9.g_2 retainedManager;
  private void initRetainedManager() {
    // A retained manager is only obtained when the application implements D9.b_2. Otherwise the
    // field stays null and onDestroy skips it.
    if (getApplication() instanceof D9.b_2) {
      retainedManager = getComponentManager().b();
      if (retainedManager.b()) {
        retainedManager.c(getDefaultViewModelCreationExtras());
      }
    }
  }

  @Override
  public final Object H() {
    return getComponentManager().H();
  }

  public final A9.a_2 getComponentManager() {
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
  protected A9.a_2 createComponentManager() {
    return new A9.a_2(this);
  }

  /**
   * Injects this Activity through its generated injector, only once.
   */
  protected void injectOnce() {
    // The flag is set before the call, so a re-entrant call cannot inject twice. The flag is not
    // synchronized.
    if (!injected) {
      injected = true;
      ((OnboardingActivity_GeneratedInjector) H()).injectOnboardingActivity((OnboardingActivity) D9.e_2.a(this));
    }
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return z9.a_2.a(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    initRetainedManager();
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    // This is null when the application is not a D9.b_2.
    if (retainedManager != null) {
      retainedManager.a();
    }
  }
}
