package jp.ralralia.expense;

import A9.g_2;

import claim.activity.ExpensesActivityInjector;

import android.content.Context;
import android.os.Bundle;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

/**
 * Injects itself once when its context becomes available, and releases its component in onDestroy.
 */
public abstract class ExpenseBaseActivity extends AppCompatActivity implements D9.c_2 {
  private g_2 activityComponent;
  private final Object componentLock = new Object();
  private volatile A9.a_2 componentManager;
  private boolean injected = false;

  ExpenseBaseActivity() {
    // The listener fires inside super.onCreate, ahead of any subclass setup.
    registerContextListener();
  }

  private void registerContextListener() {
    addOnContextAvailableListener(new OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
          injectActivity();
      }
    });
  }

  private void injectIfNeeded() {
    // Runs only when the application implements D9.b_2. Otherwise activityComponent stays null and
    // onDestroy skips it.
    if (getApplication() instanceof D9.b_2) {
      g_2 component = getComponentManager().b();
      this.activityComponent = component;
      if (component.b()) {
        component.c(getDefaultViewModelCreationExtras());
      }
    }
  }

  @Override
  public final Object H() {
    return getComponentManager().H();
  }

  public final A9.a_2 getComponentManager() {
    // Double-checked locking. The field is volatile, so other threads never see a partly built
    // manager.
    if (this.componentManager == null) {
      Object obj = this.componentLock;
      synchronized (obj) {
        if (this.componentManager == null) {
          this.componentManager = createComponentManager();
        }
      }
    }
    return this.componentManager;
  }

  protected A9.a_2 createComponentManager() {
    return new A9.a_2(this);
  }

  protected void injectActivity() {
    // The flag limits injection to one time, even if the listener fires again.
    if (!this.injected) {
      this.injected = true;
      ((ExpensesActivityInjector) H()).inject((ExpensesHostActivity) D9.e_2.a(this));
    }
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return z9.a_2.a(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    injectIfNeeded();
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    // This is null when injectIfNeeded did nothing.
    g_2 component = this.activityComponent;
    if (component != null) {
      component.a();
    }
  }
}
