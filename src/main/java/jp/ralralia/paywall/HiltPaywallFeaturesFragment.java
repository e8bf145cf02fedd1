/*
 * Base content fragment that gives itself a Hilt fragment component and injects into itself once,
 * during attach. Attaching first wraps the host context in a wrapper tied to this fragment.
 * injectOnce then fetches the component from a manager built on first use and passes this
 * instance, as a PaywallFeaturesFragment, to PaywallFeaturesInjector.inject. getContext and
 * onGetLayoutInflater hand out wrappers bound to the same fragment.
 */
package jp.ralralia.paywall;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

import app.paywall.PaywallFeaturesInjector;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

public abstract class HiltPaywallFeaturesFragment extends Fragment implements GeneratedComponentManagerHolder {
  private ContextWrapper contextWrapper;
  private boolean parentIsHilt;
  private volatile FragmentComponentManager componentManager;
  private final Object componentLock = new Object();
  private boolean injected = false;

  HiltPaywallFeaturesFragment(int contentLayoutId) {
    // The layout id is passed to Fragment, which inflates it in onCreateView.
    super(contentLayoutId);
  }

  @Override
  public void onAttach(@NonNull Context context) {
    // When a host activity exists, androidx calls onAttach(Activity) from inside this super call,
    // so the overload below usually injects first and the next two calls return at once.
    super.onAttach(context);
    initContextOnce();
    injectOnce();
  }

  @Override
  public void onAttach(@NonNull Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrapper = this.contextWrapper;
    // A wrapper left from an earlier attach must belong to this same activity, or
    // IllegalStateException is thrown; a first attach has no wrapper and always passes.
    Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initContextOnce();
    injectOnce();
  }

  private void initContextOnce() {
    if (contextWrapper == null) {
      // Only the first attach builds the wrapper; parentIsHilt is captured at the same moment and
      // never updated.
      contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      parentIsHilt = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override
  public Context getContext() {
    // Returns null while detached unless parentIsHilt is set; in every other case it returns the
    // wrapper, building it if needed.
    if (super.getContext() == null && !parentIsHilt) return null;
    else {
      initContextOnce();
      return contextWrapper;
    }
  }

  @NonNull
  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // The superclass factory is wrapped so view models come through the Hilt component.
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  public final FragmentComponentManager componentManager() {
    if (componentManager == null) {
      synchronized (componentLock) {
        // Checked again under the lock so threads that raced past the first check still build only
        // one manager.
        if (componentManager == null) componentManager = createComponentManager();
      }
    }
    return componentManager;
  }

  protected FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  protected void injectOnce() {
    if (!injected) {
      // injected is already true, so nothing reached from this call can run the injection again.
      injected = true;
      ((PaywallFeaturesInjector) generatedComponent()).inject((PaywallFeaturesFragment) UnsafeCasts.<PaywallFeaturesFragment>unsafeCast(this));
    }
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle bundle) {
    LayoutInflater layoutInflater = super.onGetLayoutInflater(bundle);
    // Views inflated through the clone get a context bound to this fragment, so they can reach its
    // component.
    return layoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(layoutInflater, this));
  }
}
