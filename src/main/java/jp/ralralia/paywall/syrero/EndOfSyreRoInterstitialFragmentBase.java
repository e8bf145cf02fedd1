/*
 * Base for a fragment that builds a dependency component through a FragmentComponentManager and
 * injects the concrete EndOfSyreRoInterstitialFragment into it once it is attached. Both onAttach
 * overloads wrap the host context first and then inject, and the null check on componentContext
 * plus the injected flag make a second attach do no extra work. getContext and onGetLayoutInflater
 * hand out contexts wrapped with this fragment instead of the host's own. The component manager is
 * created lazily under a lock and is shared by generatedComponent and injectFragment.
 */
package jp.ralralia.paywall.syrero;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

import syreRo.EndOfSyreRoInterstitialComponent;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

public abstract class EndOfSyreRoInterstitialFragmentBase extends Fragment implements GeneratedComponentManagerHolder {
  /**
   * Wrapped host context, created on the first attach or on the first getContext call that has a
   * host, and never replaced, so later attaches reuse the same wrapper.
   */
  private ContextWrapper componentContext;

  /**
   * Holds the result of isFragmentGetContextFixDisabled, not merely whether initialization ran;
   * getContext reads it to decide whether to keep returning the wrapper once the host context is
   * gone.
   */
  private boolean contextInitialized;

  /**
   * Volatile so the unlocked first read in componentManager sees a fully built manager published
   * by another thread.
   */
  private volatile FragmentComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  private boolean injected = false;

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    // Wraps the context before injecting; after the first attach both calls do nothing, so this
    // overload and the Activity one can both run safely on one attach.
    initializeContext();
    injectFragment();
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    // Read before initializeContext, so it is null only when no earlier attach or getContext has
    // created the wrapper.
    ContextWrapper wrappedContext = componentContext;
    // Rejects a second attach to a different activity.
    Preconditions.checkState(wrappedContext == null || FragmentComponentManager.findActivity(wrappedContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initializeContext();
    injectFragment();
  }

  EndOfSyreRoInterstitialFragmentBase() {
    super();
  }

  private void initializeContext() {
    if (componentContext == null) {
      // super.getContext() is the host's unwrapped context; only the first call reaches this line,
      // so the wrapper is tied to the first host seen.
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      contextInitialized = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override
  public Context getContext() {
    // Returns null only when there is no host context and the flag is false; for example, after
    // detach with the flag true, the cached wrapper is still returned.
    if (super.getContext() == null && !contextInitialized) {
      return null;
    }
    initializeContext();
    return componentContext;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // View models obtained through this fragment's default factory pass through
    // DefaultViewModelFactories, which receives the plain Fragment factory as its fallback.
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater localInflater = super.onGetLayoutInflater(savedInstanceState);
    // Views inflated by this fragment get a clone of the inflater whose context comes from createContextWrapper,
    // not the host's plain inflater.
    return localInflater.cloneInContext(FragmentComponentManager.createContextWrapper(localInflater, this));
  }

  /**
   * Double-checked locking: only a caller that still sees null inside the lock creates the
   * manager, and later calls skip the lock entirely.
   */
  public final FragmentComponentManager componentManager() {
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  /**
   * Override point for a different manager; componentManager calls it at most once per instance.
   */
  protected FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  protected void injectFragment() {
    // The flag is set before the call, so an exception thrown during injection leaves it true and
    // a later attach does not retry; the cast to EndOfSyreRoInterstitialFragment throws if another
    // subclass extends this base.
    if (!injected) {
      injected = true;
      ((EndOfSyreRoInterstitialComponent) generatedComponent()).injectEndOfSyreRoInterstitialFragment((EndOfSyreRoInterstitialFragment) UnsafeCasts.unsafeCast(this));
    }
  }
}
