package app.fragment;

import A9.f_2;

import D9.c_2;
import D9.d_2;
import D9.e_2;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

/**
 * Subclasses inherit one-time injection that runs from whichever onAttach overload fires first.
 */
public abstract class BaseInjectFragmentF extends Fragment implements c_2 {
  private final Object componentLock = new Object();

  private volatile f_2 componentManager;

  private ContextWrapper componentContext;

  private boolean contextReady;

  private boolean injected = false;

  
	@SuppressWarnings("deprecation")
	@Override
    public void onAttach(@NonNull Context context) {
        // super.onAttach runs first so that ensureContext sees a non-null super.getContext().
        super.onAttach(context);
        ensureContext();
        injectIfNeeded();
    }
  
	@Override public void onAttach(@NonNull Activity activity) {
    super.onAttach(activity);
    // Passes on the first attach, or when f_2.d(componentContext) is the same activity as before.
    d_2.c(
        componentContext == null
            || f_2.d(componentContext) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be"
            + " retained.");
    ensureContext();
    injectIfNeeded();
  }

  /**
   * Package-private, so only classes in app.fragment can extend it.
   */
  BaseInjectFragmentF(@LayoutRes int contentLayoutId) {
    super(contentLayoutId);
  }

  private void ensureContext() {
    // Built once; contextReady is recorded only alongside it.
    if (componentContext == null) {
      componentContext = f_2.b(super.getContext(), this);
      contextReady = w9.a_2.a(super.getContext());
    }
  }

  @Override
  public final Object H() {
    return getComponentManager().H();
  }

  @Override
  public Context getContext() {
    // After detach, the cached context is still returned if contextReady was true.
    if (super.getContext() == null && !contextReady) {
      return null;
    }
    ensureContext();
    return componentContext;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return z9.a_2.b(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  @SuppressWarnings("deprecation")
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater baseInflater = super.onGetLayoutInflater(savedInstanceState);
    return baseInflater.cloneInContext(
        f_2.c(baseInflater, this));
  }

  public final f_2 getComponentManager() {
    if (componentManager == null) {
      // volatile plus the lock keep createComponentManager to one call per instance here.
      synchronized (componentLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  protected f_2 createComponentManager() {
    return new f_2(this);
  }

  protected void injectIfNeeded() {
    if (!injected) {
      // Set before injecting, so a throwing injectInto is not retried. H() must be a
      // ComponentInjectorV and e_2.a(this) an EditNotificationPreferenceFragment.
      injected = true;
      ( (ComponentInjectorV) this.H()).injectInto( (EditNotificationPreferenceFragment) e_2.a(this));
    }
  }
}
