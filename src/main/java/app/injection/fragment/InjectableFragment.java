package app.injection.fragment;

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

/**
 * Fragment injection component managed by Hilt.
 */
public abstract class InjectableFragment extends Fragment implements c_2 {

  /**
   * Built once on first attach and reused by every later getContext call.
   */
  @Nullable
  private ContextWrapper componentContext;

  private boolean contextReady;

  /**
   * Volatile so the unlocked first check in getComponentManager sees a fully built manager.
   */
  private volatile f_2 componentManager;

  private final Object componentLock = new Object();

  /**
   * Both onAttach overloads call inject(), so this flag keeps injection to one pass.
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
    // Fails if attached to a different activity than the wrapped one, since the wrapper keeps its
    // first context.
    d_2.c(
        componentContext == null
            || f_2.d(
                componentContext) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments"
            + " should not be retained.");
    ensureContext();
    inject();
  }

  InjectableFragment(@LayoutRes int contentLayoutId) {
    super(contentLayoutId);
  }

  private void ensureContext() {
    if (componentContext == null) {
      componentContext = f_2.b(super.getContext(),
          /* parent= */ this);
      contextReady = w9.a_2.a(super.getContext());
    }
  }

  @Override
  public final Object H() {
    return getComponentManager().H();
  }

  @Nullable
  @Override
  public Context getContext() {
    // Detached and not marked ready: return null instead of wrapping a missing context.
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
    // cloneInContext returns a new inflater, leaving the parent's one unchanged.
    return inflater
          .cloneInContext(f_2.c(inflater, this));
  }

  public final f_2 getComponentManager() {
    if (componentManager == null) {
      synchronized (componentLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  /**
   * Creates the component manager. Subclasses may override this to supply their own.
   */
  protected f_2 createComponentManager() {
    return new f_2(this);
  }

  protected void inject() {
    if (!injected) {
      // Set before injecting, so a repeated or failing call never injects twice.
      injected = true;
      FragmentInjector fragmentInjector =
          (FragmentInjector)
              H();
      // Throws ClassCastException unless e_2.a returns a ReviewMatchedExpensesFragment.
      ReviewMatchedExpensesFragment fragment =
          (ReviewMatchedExpensesFragment) e_2.a(this);
      fragmentInjector.injectFragment(fragment);
    }
  }
}
