package jp.ralralia.ralralia.view.summary;

import A9.g_2;

import android.content.Context;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import jp.ralralia.core.legacy.BaseActivity;

import summary2.SummaryComponent;

/**
 * Base for the summary card activity, with the same lazy component manager, one-time injection and
 * helper cleanup as the other base activities.
 */
public abstract class SummaryBaseActivity extends BaseActivity implements D9.c_2 {
  private volatile A9.a_2 componentManager;

  private final Object componentLock = new Object();
  private g_2 helper;

  SummaryBaseActivity() {
    addContextListener();
  }

  private void addContextListener() {
    addOnContextAvailableListener(new d.b_2() {
      @Override
      public void a(Context context) {
        initViews();
      }
    });
  }

  private void initHelper() {
    // The helper is assigned only when the application is a D9.b_2, so it may stay null.
    if (getApplication() instanceof D9.b_2 && (helper = getComponentManager().b()).b()) {
      helper.c(getDefaultViewModelCreationExtras());
    }
  }

  @Override
  public final Object H() {
    return getComponentManager().H();
  }

  public final A9.a_2 getComponentManager() {
    // Double-checked creation under componentLock. The volatile field makes the finished manager
    // visible to other threads without locking.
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

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return z9.a_2.a(
        this, super.getDefaultViewModelProviderFactory());
  }


  private boolean injected = false;
  /**
   * Overrides the BaseActivity hook to perform injection. The flag limits it to one injection no
   * matter how often it is called.
   */
  @Override
  protected void initViews() {
    if (!injected) {
      injected = true;
      ((SummaryComponent) H()).inject((MTSummaryCardActivity) D9.e_2.a(this));
    }
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    initHelper();
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    // The helper stays null when the application is not a D9.b_2.
    if (helper != null) {
      helper.a();
    }
  }
}
