package jp.ralralia.paywall.syrero;

import A9.f_2;

import D9.c_2;
import D9.d_2;
import D9.e_2;

import syreRo.EndOfSyreRoInterstitialComponent;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

/**
 * Base for the fragment that builds its component lazily and injects the concrete fragment only
 * once, from whichever onAttach overload runs first.
 */
public abstract class EndOfSyreRoInterstitialFragmentBase extends Fragment implements c_2 {
  private ContextWrapper componentContext;

  private boolean contextInitialized;

  private volatile f_2 componentManager;

  private final Object componentManagerLock = new Object();

  private boolean injected = false;

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    initializeContext();
    injectFragment();
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrappedContext = componentContext;
    // Rejects a second attach to a different activity.
    d_2.c(wrappedContext == null || f_2.d(wrappedContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initializeContext();
    injectFragment();
  }

  EndOfSyreRoInterstitialFragmentBase() {
    super();
  }

  private void initializeContext() {
    // componentContext is set only on the first attach and never reset, so the activity check in
    // onAttach(Activity) compares later attaches against it.
    if (componentContext == null) {
      componentContext = f_2.b(super.getContext(), this);
      contextInitialized = w9.a_2.a(super.getContext());
    }
  }

  @Override
  public final Object H() {
    return componentManager().H();
  }

  @Override
  public Context getContext() {
    // After detach, super.getContext() is null. The cached wrapper is still returned only if
    // contextInitialized was set to true at first initialization.
    if (super.getContext() == null && !contextInitialized) {
      return null;
    }
    initializeContext();
    return componentContext;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return z9.a_2.b(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater localInflater = super.onGetLayoutInflater(savedInstanceState);
    // Views inflated by this fragment get a clone of the inflater whose context comes from f_2.c,
    // not the host's plain inflater.
    return localInflater.cloneInContext(f_2.c(localInflater, this));
  }

  public final f_2 componentManager() {
    // Double-checked locking. The volatile field publishes the instance built under the lock, so
    // only one manager is ever created.
    if (componentManager == null) {
      synchronized (componentManagerLock) {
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

  protected void injectFragment() {
    if (!injected) {
      // The flag is set before the call, so repeated attaches through either overload never inject
      // twice.
      injected = true;
      ((EndOfSyreRoInterstitialComponent) H()).injectEndOfSyreRoInterstitialFragment((EndOfSyreRoInterstitialFragment) e_2.a(this));
    }
  }
}
