/*
 * Gives a fragment dependency injection. On attach it wraps the host context through
 * FragmentComponentManager and passes the fragment once to ParentCategoriesListener through the
 * lazily created component. getContext and the layout inflater both hand out wrapped contexts in
 * place of the plain host context. View models come from a factory wrapped by
 * DefaultViewModelFactories.
 */
package jp.ralralia.category;

import app.category.ParentCategoriesListener;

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

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

public abstract class ParentCategoriesFragmentBase extends Fragment implements GeneratedComponentManagerHolder {
  /**
   * Built once and then reused, so getContext and the activity check in onAttach see the same
   * wrapper.
   */
  private ContextWrapper contextWrapper;

  private volatile FragmentComponentManager componentManager;

  private final Object componentLock = new Object();

  private boolean contextAvailable;

  private boolean injected = false;

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    // Both onAttach overloads can run for one attachment, so initContext and inject each skip work
    // already done.
    initContext();
    inject();
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    // Re-attaching to another activity fails here, because the wrapper built on the first attach
    // still points at that activity.
    Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initContext();
    inject();
  }

  /**
   * Package-private, so only subclasses in this package can extend it.
   */
  ParentCategoriesFragmentBase(int contentLayoutId) {
    super(contentLayoutId);
  }

  private void initContext() {
    // Only the first call builds the wrapper and reads the flag. Later calls keep the first
    // values.
    if(contextWrapper == null) {
      contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      contextAvailable = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override
  public Context getContext() {
    // With the flag false, a fragment without a host context reports null. With it true, the
    // existing wrapper is returned, since the flag is only set after the wrapper is built.
    if (super.getContext() == null && !contextAvailable) {
      return null;
    }
    initContext();
    return contextWrapper;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Cloned so views inflated by this fragment get the context from FragmentComponentManager.c, not the host
    // inflater's.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  /**
   * Double-checked locking on the volatile field gives one manager per fragment, even when threads
   * race.
   */
  public final FragmentComponentManager componentManager() {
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

  protected void inject() {
    if (!injected) {
      // The flag is set before the listener call. The explicit cast fails for any subclass that is
      // not ParentCategoriesFragment.
      injected = true;
      ((ParentCategoriesListener) generatedComponent()).onParentCategories((ParentCategoriesFragment) UnsafeCasts.unsafeCast(this));
    }
  }
}
