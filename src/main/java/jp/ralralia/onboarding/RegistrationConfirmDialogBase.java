package jp.ralralia.onboarding;

import onboarding.RegistrationConfirmDialog_GeneratedInjector;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.ViewModelProvider;

/**
 * Base dialog fragment that wraps its context on first attach and injects itself once. Reattaching
 * to a different activity is rejected.
 */
public abstract class RegistrationConfirmDialogBase extends DialogFragment implements D9.c_2 {
  private volatile A9.f_2 componentManager;

  private final Object lock = new Object();

  private boolean injected = false;

  private ContextWrapper baseContext;

  private boolean contextCreated;

  RegistrationConfirmDialogBase() {}

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    attachContext();
    injectOnce();
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrapper = baseContext;
    // baseContext is never replaced, so without this check a reattached dialog would keep the
    // first activity's wrapper.
    D9.d_2.c(wrapper == null || A9.f_2.d(wrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    attachContext();
    injectOnce();
  }

  private void attachContext() {
    // The wrapper is built only on the first attach. Later attaches reuse it unchanged.
    if (baseContext == null) {
      baseContext = A9.f_2.b(super.getContext(), this);
      contextCreated = w9.a_2.a(super.getContext());
    }
  }

  @Override
  public final Object H() {
    return getComponentManager().H();
  }

  public final A9.f_2 getComponentManager() {
    // Double-checked locking. The volatile read avoids locking once the manager exists, and the
    // lock ensures only one is created.
    if (componentManager == null) {
      synchronized (lock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  /**
   * Creates the component manager of this Fragment.
   */
  protected A9.f_2 createComponentManager() {
    return new A9.f_2(this);
  }

  /**
   * Injects this Fragment through its generated injector, only once.
   */
  protected void injectOnce() {
    if (!injected) {
      // Both onAttach overloads call this method, and the flag turns the second call into a no-op.
      // It is set before injecting.
      injected = true;
      ((RegistrationConfirmDialog_GeneratedInjector) H()).injectRegistrationConfirmDialog((RegistrationConfirmDialog) D9.e_2.a(this));
    }
  }

  @Override
  public Context getContext() {
    // Before the first attach this returns null. After detach, the stored wrapper is still
    // returned if contextCreated was set.
    if (super.getContext() == null && !contextCreated){
      return null;
    }
    attachContext();
    return baseContext;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return z9.a_2.b(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Views inflated by this dialog use the context from A9.f_2.c instead of the host inflater's
    // own.
    return inflater.cloneInContext(A9.f_2.c(inflater, this));
  }
}
