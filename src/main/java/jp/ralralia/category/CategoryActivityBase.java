package jp.ralralia.category;

import app.category.CategoryActivityListener;

import android.content.Context;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

/**
 * Base for CategoryActivity. It injects members once a context is available and keeps one lazily
 * built component manager.
 */
public abstract class CategoryActivityBase extends AppCompatActivity implements D9.c_2 {
  private volatile A9.a_2 componentManager;

  private final Object componentLock = new Object();

  private boolean injected = false;

  CategoryActivityBase(int contentLayoutId) {
    super(contentLayoutId);
    // Registered in the constructor so the first context-available callback cannot be missed.
    registerContextListener();
  }

  private void registerContextListener() {
    addOnContextAvailableListener(new d.b_2() {
      @Override
      public void a(Context context) {
        inject();
      }
    });
  }

  @Override
  public final Object H() {
    return getComponentManager().H();
  }

  public final A9.a_2 getComponentManager() {
    // Double-checked locking with a volatile field, so createComponentManager runs at most once.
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

  // Runs the member injection only once
  protected void inject() {
    if (!injected) {
      // The flag is set before the call, so a repeated or re-entrant call does not inject twice.
      injected = true;
      ((CategoryActivityListener) H()).onCategoryActivity((CategoryActivity) D9.e_2.a(this));
    }
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return z9.a_2.a(this, super.getDefaultViewModelProviderFactory());
  }

  private A9.g_2 viewModelStateHolder;

  private void initComponentState() {
    // For any other application type, viewModelStateHolder stays null and onDestroy does nothing
    // with it.
    if(getApplication() instanceof D9.b_2) {
      viewModelStateHolder = getComponentManager().b();
      if (viewModelStateHolder.b()) {
        viewModelStateHolder.c(getDefaultViewModelCreationExtras());
      }
    }
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    initComponentState();
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    // null when initComponentState skipped setup.
    if (viewModelStateHolder != null) {
      viewModelStateHolder.a();
    }
  }
}
