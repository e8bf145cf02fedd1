package jp.ralralia.receipt;

import A9.g_2;

import app.upload.ReceiptActivityComponent;

import android.content.Context;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

/**
 * Injects the concrete activity once, when a context first becomes available, and scopes
 * retainedLifecycle from onCreate to onDestroy.
 */
public abstract class ReceiptActivityBase extends AppCompatActivity implements D9.c_2 {
  private g_2 retainedLifecycle;

  private volatile A9.a_2 componentManager;

  private final Object componentManagerLock = new Object();

  private boolean injected = false;

  ReceiptActivityBase(int contentLayoutId) {
    super(contentLayoutId);
    // Registered in the constructor so injection runs during super.onCreate, before
    // initializeRetainedLifecycle uses the component manager.
    addContextListener();
  }

  private void addContextListener() {
    // Injects as soon as a context is available.
    addOnContextAvailableListener(new d.b_2() {
      @Override
      public void a(Context context) {
        inject();
      }
    });
  }

  private void initializeRetainedLifecycle() {
    // When the application is not a D9.b_2, retainedLifecycle stays null and onDestroy skips it.
    if (getApplication() instanceof D9.b_2) {
      retainedLifecycle = componentManager().b();
      if (retainedLifecycle.b()) {
        retainedLifecycle.c(getDefaultViewModelCreationExtras());
      }
    }
  }

  @Override
  public final Object H() {
    return componentManager().H();
  }

  public final A9.a_2 componentManager() {
    // Double-checked locking on the volatile field, so only one manager is created.
    if (componentManager == null) {
      synchronized (componentManagerLock) {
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

  protected void inject() {
    if (!injected) {
      // The flag is set before the call, so the injection happens at most once.
      injected = true;
      ((ReceiptActivityComponent) H()).injectReceiptActivity((ReceiptActivity) D9.e_2.a(this));
    }
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return z9.a_2.a(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    initializeRetainedLifecycle();
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    if (retainedLifecycle != null) {
      retainedLifecycle.a();
    }
  }
}
