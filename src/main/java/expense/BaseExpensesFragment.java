/*
 * Supplies ExpensesFragment with its Hilt fields, plus a context and inflater bound to its
 * fragment component. Both attach overloads run initContext and then inject. The null check on
 * hostContext and the injected flag make any repeat call a no-op, so wrapping and injection happen
 * once per instance. inject builds the component on demand through componentManager.
 */
package expense;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Hilt base of the expenses page of the work-expenses tab (ExpensesFragment): owns its component manager, wraps the host context and injects
 * the fragment on the first attach.
 */
public abstract class BaseExpensesFragment extends Fragment implements GeneratedComponentManagerHolder {
  /**
   * Read outside the lock in componentManager, so volatile keeps another thread from seeing a
   * half-built manager.
   */
  private volatile FragmentComponentManager componentManager;

  private final Object componentLock = new Object();

  private ContextWrapper hostContext;

  /**
   * Set from the Hilt flag in initContext; when true, getContext keeps returning the wrapper after
   * the fragment loses its host.
   */
  private boolean hasBaseContext;

  private boolean injected;

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    initContext();
    inject();
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    // A fragment attached again must belong to the same activity as before.
    Preconditions.checkState(hostContext == null
            || FragmentComponentManager.findActivity(hostContext) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initContext();
    inject();
  }

  /**
   * Package-private, so only classes in this package can extend it; the layout id goes to
   * Fragment, whose default onCreateView inflates it.
   */
  BaseExpensesFragment(int contentLayoutId) {
    super(contentLayoutId);

    injected = false;
  }

  private void initContext() {
    if (hostContext == null) {
      // Reached only with a non-null base: getContext gets past a null base only after an earlier
      // call here has set hostContext.
      hostContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      hasBaseContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override
  public Context getContext() {
    if (super.getContext() == null && !hasBaseContext) {
      return null;
    }
    initContext();
    return hostContext;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Lets Hilt build the view models it knows, with the framework's default factory as the
    // fallback for the rest.
    return DefaultViewModelFactories.getFragmentFactory(
        this,
        super.getDefaultViewModelProviderFactory());
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle bundle) {
    LayoutInflater inflater = super.onGetLayoutInflater(bundle);
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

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
      // Set before the call, so the second attach overload and any later attach skip injection.
      injected = true;
      ((ExpensesFragment_GeneratedInjector) generatedComponent())
              .injectExpensesFragment(UnsafeCasts.<ExpensesFragment>unsafeCast(this));
    }
  }
}
