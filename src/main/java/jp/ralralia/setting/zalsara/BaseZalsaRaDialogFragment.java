package jp.ralralia.setting.zalsara;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.m_2;
import androidx.lifecycle.ViewModelProvider;

import A9.f_2;
import D9.c_2;
import D9.d_2;
import D9.e_2;
import zalsara.ZalsaRaDialogComponent;

/**
 * Base for ZalsaRaDialogFragment. The wrapper context and the component holder are each
 * built at most once per instance.
 */
public abstract class BaseZalsaRaDialogFragment extends m_2 implements c_2 {
  private ContextWrapper componentContext;

  private boolean contextChecked;

  private volatile f_2 componentManager;

  private final Object componentLock = new Object();

  private boolean injected = false;

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    initContext();
    injectMembers();
  }

  @Override
  @SuppressWarnings("deprecation")
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    // This passes on the first attach, while componentContext is still null. A re-attach must come
    // with the same activity.
    d_2.c(componentContext == null
        || f_2.d(componentContext) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initContext();
    injectMembers();
  }

  BaseZalsaRaDialogFragment() {
  }

  private void initContext() {
    if (componentContext == null) {
      componentContext = f_2.b(super.getContext(), this);
      // contextChecked is captured only once, together with the wrapper. It decides whether
      // getContext can return null.
      contextChecked = w9.a_2.a(super.getContext());
    }
  }

  @Override
  public final Object H() {
    return getComponentManager().H();
  }

  @Override
  public Context getContext() {
    if (super.getContext() == null && !contextChecked) {
      return null;
    }
    initContext();
    return componentContext;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return z9.a_2.b(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // The clone uses the context from f_2.c, so inflated views do not get the host context
    // directly.
    return inflater.cloneInContext(f_2.c(inflater, this));
  }

  public final f_2 getComponentManager() {
    // Double-checked locking. The volatile field makes the instance built under the lock visible
    // to other threads.
    if (componentManager == null) {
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

  protected void injectMembers() {
    if (!injected) {
      // The flag is set before injecting, so a repeated onAttach or a failed injection never
      // injects twice.
      injected = true;
      ((ZalsaRaDialogComponent) H()).injectZalsaRaDialogFragment((ZalsaRaDialogFragment) e_2.a(this));
    }
  }
}
