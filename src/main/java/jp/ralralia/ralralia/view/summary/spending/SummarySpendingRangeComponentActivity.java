package jp.ralralia.ralralia.view.summary.spending;

import A9.g_2;
import app.core.BaseActivity;
import app.spending.SummarySpendingRangeActivityComponent;

import android.content.Context;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

public abstract class SummarySpendingRangeComponentActivity extends BaseActivity
    implements D9.c_2 {
  /**
   * Registered in the constructor so the callback exists before a context is attached; injection
   * happens in that callback, not here.
   */
  SummarySpendingRangeComponentActivity() {
    registerContextListener();
  }

  private void registerContextListener() {
    addOnContextAvailableListener(new d.b_2() {
      @Override
      public void a(Context context) {
        initContent();
      }
    });
  }

  /**
   * volatile lets the unlocked first check in getComponentManager see a fully built object, so
   * createComponentManager runs at most once.
   */
  private volatile A9.a_2 generatedComponent;

  private final Object componentLock = new Object();
  private g_2 componentManager;
  @Override
  public final Object H() {
    return getComponentManager().H();
  }

  protected A9.a_2 createComponentManager() {
    return new A9.a_2(this);
  }

  public final A9.a_2 getComponentManager() {
    if (generatedComponent == null) {
      synchronized (componentLock) {
        if (generatedComponent == null) {
          generatedComponent = createComponentManager();
        }
      }
    }
    return generatedComponent;
  }

  private boolean injected = false;
  @Override
  protected void initContent() {
    // Set before injecting, so a repeated context callback returns here instead of injecting
    // twice.
    if (injected) {
      return;
    }
    injected = true;
    ((SummarySpendingRangeActivityComponent) H()).inject(
        (MTSummarySpendingRangeActivity) D9.e_2.a(this)
    );
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return z9.a_2.a(
        SummarySpendingRangeComponentActivity.this,
        super.getDefaultViewModelProviderFactory());
  }

  // Hands the view model creation extras to the component holder when it asks for them.
  private void setUpComponentManager() {
    if (getApplication() instanceof D9.b_2) {
      componentManager = getComponentManager().b();
      if (componentManager.b()) {
        componentManager.c(getDefaultViewModelCreationExtras());
      }
    }
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setUpComponentManager();
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    g_2 holder = this.componentManager;
    // Stays null unless the application implements D9.b_2, since only then does
    // setUpComponentManager assign it.
    if (holder != null) {
      holder.a();
    }
  }
}
