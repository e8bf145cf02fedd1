package app.settings;

import A9.f_2;

import D9.c_2;
import D9.d_2;
import D9.e_2;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.CallSuper;
import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import w9.a_2;

/**
 * Fragment injection component with Hilt-based dependency management.
 */
public abstract class BaseInjectableFragment extends Fragment implements c_2 {

  /**
   * Created on first attach only; later getContext calls return this same wrapper.
   */
  @Nullable
  private ContextWrapper componentContext;

  private boolean contextReady;

  /**
   * Volatile so the lock-free first read in getComponentManager never sees a half-built value.
   */
  private volatile f_2 fragmentInjector;

  private final Object componentLock = new Object();

  /**
   * Guards against the second onAttach overload injecting the fragment again.
   */
  private boolean injected = false;

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    ensureContext();
    inject();
  }

  @CallSuper
  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    // Reattaching to another activity fails here, because the stored wrapper still holds the first
    // context.
    d_2.c(
        componentContext == null
            || f_2.d(
                componentContext) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments"
            + " should not be retained.");
    ensureContext();
    inject();
  }

  BaseInjectableFragment(@LayoutRes int contentLayoutId) {
    super(contentLayoutId);
  }

  private void ensureContext() {
    if (componentContext == null) {
      componentContext = f_2.b(super.getContext(),
          /* parent= */ this);
      contextReady = a_2.a(super.getContext());
    }
  }

  @Override
  public final Object H() {
    return getComponentManager().H();
  }

  @Nullable
  @Override
  public Context getContext() {
    // With no host context and contextReady false, null is returned and no wrapper is built.
    if (super.getContext() == null && !contextReady) {
      return null;
    }
    ensureContext();
    return componentContext;
  }

  @NonNull
  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return z9.a_2.b(
        this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Cloning gives a separate inflater; the one from super is not modified.
    return inflater
          .cloneInContext(f_2.c(inflater, this));
  }

  public final f_2 getComponentManager() {
    if (fragmentInjector == null) {
      synchronized (componentLock) {
        if (fragmentInjector == null) {
          fragmentInjector = createComponentManager();
        }
      }
    }
    return fragmentInjector;
  }

  /**
   * Creates the component manager. Subclasses may override this to supply their own.
   */
  protected f_2 createComponentManager() {
    return new f_2(this);
  }

  protected void inject() {
    if (!injected) {
      // Flag is set first, so even a throwing injection is not retried.
      injected = true;
      SetupInjector setupInjector =
          (SetupInjector)
              H();
      // Cast fails with ClassCastException unless e_2.a returns a MatchedExpensesSettingsFragment.
      MatchedExpensesSettingsFragment fragment =
          (MatchedExpensesSettingsFragment) e_2.a(this);
      setupInjector.injectSetup(fragment);
    }
  }
}
