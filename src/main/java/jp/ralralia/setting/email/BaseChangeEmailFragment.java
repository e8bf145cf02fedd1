package jp.ralralia.setting.email;

import A9.f_2;

import D9.c_2;
import D9.d_2;
import D9.e_2;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import email.ChangeEmailComponent;

/**
 * Base for ChangeEmailFragment. The wrapper context and the component holder are each built at
 * most once per instance.
 */
public abstract class BaseChangeEmailFragment extends Fragment implements c_2 {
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
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    // This passes on the first attach, while componentContext is still null. A re-attach must come
    // with the same activity.
    d_2.c(componentContext == null
        || f_2.d(componentContext) == activity,
        "onAttach called multiple times with different Context! "
            + "Hilt Fragments should not be retained.");
    initContext();
    injectMembers();
  }

  BaseChangeEmailFragment(int contentLayoutId) {
    // Fragment inflates this layout in its default onCreateView.
    super(contentLayoutId);
  }

  private void initContext() {
    if (componentContext == null) {
      componentContext = f_2.b(super.getContext(), this);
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
      // The flag is set before injecting, so a second onAttach or a failed injection never injects
      // twice.
      injected = true;
      ((ChangeEmailComponent) H()).injectChangeEmailFragment((ChangeEmailFragment) e_2.a(this));
    }
  }
}
