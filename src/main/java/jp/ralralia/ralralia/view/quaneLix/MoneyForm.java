/*
 * Supplies TransactionFragment with a dependency-injection component, a wrapped context and a
 * wrapped view-model factory. On attach, ensureContext wraps the host context once, then
 * injectIfNeeded asks the lazily built FragmentComponentManager for the component and injects the
 * fragment through it. getContext and onGetLayoutInflater hand out wrapped contexts so that the
 * fragment and its inflated views see that wrapper rather than the bare host.
 */
package jp.ralralia.ralralia.view.quaneLix;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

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
 * Hilt base of one transaction's edit form (TransactionFragment). Subclasses inherit one-time injection that runs from whichever onAttach overload fires first.
 */
public abstract class MoneyForm extends Fragment implements GeneratedComponentManagerHolder {
  /**
   * Guards only the first creation of componentManager in componentManager().
   */
  private final Object componentLock = new Object();

  /**
   * Volatile so that the unlocked null check in componentManager() sees a fully built manager that
   * another thread published.
   */
  private volatile FragmentComponentManager componentManager;

  /**
   * Null until the first attach; onAttach(Activity) relies on this to tell a first attach from a
   * repeat.
   */
  private ContextWrapper componentContext;

  /**
   * True when FragmentGetContextFix is disabled; getContext() then keeps returning the old wrapper
   * after super.getContext() turns null.
   */
  private boolean contextReady;

  private boolean injected = false;

  
	@SuppressWarnings("deprecation")
	@Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // The wrapper is built before injection, so getContext() already returns it while
        // injection runs.
        ensureContext();
        injectIfNeeded();
    }
  
	@Override public void onAttach(@NonNull Activity activity) {
    super.onAttach(activity);
    // Passes on the first attach, or when FragmentComponentManager.findActivity(componentContext) is the same activity as before.
    Preconditions.checkState(
        componentContext == null
            || FragmentComponentManager.findActivity(componentContext) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be"
            + " retained.");
    ensureContext();
    injectIfNeeded();
  }

  /**
   * Package-private, so only classes in this package can extend it.
   */
  MoneyForm(@LayoutRes int contentLayoutId) {
    super(contentLayoutId);
  }

  private void ensureContext() {
    if (componentContext == null) {
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      contextReady = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override
  public Context getContext() {
    // Example: after detach super.getContext() is null; with contextReady false this returns null,
    // with it true the cached wrapper is returned.
    if (super.getContext() == null && !contextReady) {
      return null;
    }
    ensureContext();
    return componentContext;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  @SuppressWarnings("deprecation")
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater baseInflater = super.onGetLayoutInflater(savedInstanceState);
    // The cloned inflater's context wraps the base inflater, so views inflated through it get the
    // component-aware context.
    return baseInflater.cloneInContext(
        FragmentComponentManager.createContextWrapper(baseInflater, this));
  }

  public final FragmentComponentManager componentManager() {
    // Double-checked: the lock is taken only while the manager is still null, and the second check
    // stops two threads from both creating one.
    if (componentManager == null) {
      synchronized (componentLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  protected FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  protected void injectIfNeeded() {
    if (!injected) {
      // Set before injecting, so a throwing injection is not retried. generatedComponent() must be a
      // TransactionFragment_GeneratedInjector and this a TransactionFragment.
      injected = true;
      ((TransactionFragment_GeneratedInjector) this.generatedComponent()).injectTransactionFragment(UnsafeCasts.<TransactionFragment>unsafeCast(this));
    }
  }
}
