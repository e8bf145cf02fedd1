/*
 * Base fragment that hooks Hilt field injection into attachment. Either onAttach overload builds
 * the wrapped component context once, then calls inject, which runs at most once per instance.
 * inject casts the component from the lazily built FragmentComponentManager to FragmentInjector
 * and passes this fragment, cast to ReviewMatchedExpensesFragment, to injectFragment. getContext,
 * the layout inflater and the default ViewModel factory hand out Hilt wrappers tied to the
 * fragment's component.
 */
package app.injection.fragment;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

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
public abstract class InjectableFragment extends Fragment implements GeneratedComponentManager<Object> {

  /**
   * Built once by ensureContext from the base context; once set, onAttach(Activity) uses it to
   * check that a later attach targets the same activity.
   */
  @Nullable
  private ContextWrapper componentContext;

  /**
   * True when Hilt's getContext fix is disabled; getContext then keeps returning the wrapper after
   * the base context is gone.
   */
  private boolean contextReady;

  private volatile FragmentComponentManager componentManager;

  private final Object componentLock = new Object();

  /**
   * Set before injecting, because AndroidX Fragment.onAttach(Context) can call onAttach(Activity),
   * so both overrides may run for one attach.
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
    // A second attach must come from the activity the wrapper already holds; a different one fails
    // this state check.
    Preconditions.checkState(
        componentContext == null
            || FragmentComponentManager.findActivity(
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
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(),
          /* parent= */ this);
      contextReady = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public final Object generatedComponent() {
    return getComponentManager().generatedComponent();
  }

  @Nullable
  @Override
  public Context getContext() {
    if (super.getContext() == null && !contextReady) {
      return null;
    }
    ensureContext();
    return componentContext;
  }

  @NonNull
  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getFragmentFactory(
        this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Clones the inflater so the views it inflates get a context wrapper tied to this fragment.
    return inflater
          .cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  public final FragmentComponentManager getComponentManager() {
    // Double-checked locking: the unlocked read skips the lock after the first call, and the
    // locked re-check stops two threads from each creating a manager.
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
  protected FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  protected void inject() {
    if (!injected) {
      injected = true;
      // Throws ClassCastException if the generated component does not implement FragmentInjector.
      FragmentInjector fragmentInjector =
          (FragmentInjector)
              generatedComponent();
      // Throws ClassCastException unless this is a ReviewMatchedExpensesFragment.
      ReviewMatchedExpensesFragment fragment =
          UnsafeCasts.<ReviewMatchedExpensesFragment>unsafeCast(this);
      fragmentInjector.injectFragment(fragment);
    }
  }
}
