package jp.ralralia.ralralia.view.summary.spending;

import A9.g_2;
import app.core.BaseActivity;
import app.spending.SummarySpendingTransactionActivityComponent;

import android.content.Context;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

public abstract class SummarySpendingTransactionComponentActivity extends BaseActivity
    implements D9.c_2 {
  /**
   * The listener is added at construction so it is in place before any context arrives;
   * initContent does the injecting.
   */
  SummarySpendingTransactionComponentActivity() {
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
   * volatile lets the unlocked first check see a fully constructed object, which keeps
   * createComponentManager to a single call.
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
    // The flag is raised before inject runs, so a second context callback returns here and injects
    // nothing.
    if (injected) {
      return;
    }
    injected = true;
    ((SummarySpendingTransactionActivityComponent) H()).inject(
        (MTSummarySpendingTransactionActivity) D9.e_2.a(this)
    );
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return z9.a_2.a(
        SummarySpendingTransactionComponentActivity.this,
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
    // Null when the application is not a D9.b_2, because setUpComponentManager then left the field
    // unassigned.
    if (holder != null) {
      holder.a();
    }
  }
}
