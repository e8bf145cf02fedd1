package jp.ralralia.ralralia.view.setup;

import A9.g_2;

import android.content.Context;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import setup.SetupComponent;

/**
 * Base for the setup activity. The component manager is created lazily, injection runs once when a
 * context becomes available, and the helper is released in onDestroy.
 */
public abstract class SetupBaseActivity extends androidx.appcompat.app.AppCompatActivity
    implements D9.c_2 {
  private volatile A9.a_2 componentManager;

  private final Object componentLock = new Object();
  private g_2 helper;

  SetupBaseActivity() {
    addContextListener();
  }

  private void addContextListener() {
    addOnContextAvailableListener(new d.b_2() {
      @Override
      public void a(Context context) {
        injectActivity();
      }
    });
  }

  private void initHelper() {
    // The helper is assigned only when the application is a D9.b_2 (short-circuit), so it can stay
    // null.
    if (getApplication() instanceof D9.b_2 && (helper = getComponentManager().b()).b()) {
      helper.c(getDefaultViewModelCreationExtras());
    }
  }

  @Override
  public final Object H() {
    return getComponentManager().H();
  }

  public final A9.a_2 getComponentManager() {
    // Double-checked creation. The volatile field lets later calls skip the lock, and the second
    // check stops two threads from each building a manager.
    if (componentManager == null) {
      synchronized (componentLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  protected A9.a_2 createComponentManager() {
    return new A9.a_2(this);
  }

  private boolean injected = false;
  protected void injectActivity() {
    if (!injected) {
      // The flag is set before inject, so a second call, or a retry after inject throws, does
      // nothing.
      injected = true;
      ((SetupComponent) H()).inject((MTEnterPasscodeActivity) D9.e_2.a(this));
    }
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return z9.a_2.a(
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
    // The helper is null when the application is not a D9.b_2.
    if (helper != null) {
      helper.a();
    }
  }
}
