package jp.ralralia.category;

import app.category.CategoryIconsListener;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

/**
 * Base for CategoryIconsFragment. It wraps the host context once and injects members on first
 * attach.
 */
public abstract class CategoryIconsFragmentBase extends Fragment implements D9.c_2 {
  private ContextWrapper contextWrapper;

  private volatile A9.f_2 componentManager;

  private final Object componentLock = new Object();

  private boolean contextAvailable;

  private boolean injected = false;

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    // Fragment.onAttach(Context) also calls onAttach(Activity) when there is a host activity, so
    // both may run. The null and injected checks make the repeat a no-op.
    initContext();
    inject();
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    // contextWrapper is built only once, so any later attach must be to the same activity or this
    // check fails.
    D9.d_2.c(contextWrapper == null || A9.f_2.d(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initContext();
    inject();
  }

  CategoryIconsFragmentBase(int contentLayoutId) {
    super(contentLayoutId);
  }

  private void initContext() {
    if(contextWrapper == null) {
      contextWrapper = A9.f_2.b(super.getContext(), this);
      contextAvailable = w9.a_2.a(super.getContext());
    }
  }

  @Override
  public final Object H() {
    return getComponentManager().H();
  }

  @Override
  public Context getContext() {
    // contextAvailable keeps the wrapper returned even after super.getContext() turns null.
    if (super.getContext() == null && !contextAvailable) {
      return null;
    }
    initContext();
    return contextWrapper;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return z9.a_2.b(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Cloned so views inflated by this fragment get the context from A9.f_2.c, not the host
    // inflater's.
    return inflater.cloneInContext(A9.f_2.c(inflater, this));
  }

  public final A9.f_2 getComponentManager() {
    // Double-checked locking, so createComponentManager runs at most once.
    if (componentManager == null) {
      synchronized (componentLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  protected A9.f_2 createComponentManager() {
    return new A9.f_2(this);
  }

  protected void inject() {
    if (!injected) {
      // Set before the call so injection happens only once per instance.
      injected = true;
      ((CategoryIconsListener) H()).onCategoryIcons((CategoryIconsFragment) D9.e_2.a(this));
    }
  }
}
