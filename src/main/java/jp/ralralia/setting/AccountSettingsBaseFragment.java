/*
 * Sets up Hilt injection for the account settings fragment. Both onAttach variants create a Hilt
 * ContextWrapper around the host context once and then inject the fragment once. getContext and
 * onGetLayoutInflater hand out Hilt wrappers in place of the plain context, so lookups and
 * inflated views see the fragment's component. The FragmentComponentManager is built lazily under
 * componentLock and backs generatedComponent.
 */
package jp.ralralia.setting;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import app.settings.AccountSettingsFragmentInjector;
import dagger.hilt.android.internal.managers.FragmentComponentManager;

public abstract class AccountSettingsBaseFragment extends Fragment implements dagger.hilt.internal.GeneratedComponentManagerHolder {
   private final Object componentLock;
   /**
    * Volatile so that the unlocked first check in componentManager sees a manager fully assigned
    * by another thread.
    */
   private volatile FragmentComponentManager componentManager;
   /**
    * Set from FragmentGetContextFix when the wrapper is made. When true, getContext keeps
    * returning the wrapper even after the fragment's own context is gone.
    */
   private boolean contextReady;
   private ContextWrapper contextWrapper;
   private boolean injected;

   AccountSettingsBaseFragment(int layoutId) {
      super(layoutId);
      this.componentLock = new Object();
      this.injected = false;
   }

   public void onAttach(Context context) {
      super.onAttach(context);
      this.ensureContextWrapper();
      this.injectFragment();
   }

   public void onAttach(Activity activity) {
      super.onAttach(activity);
      ContextWrapper wrapper = this.contextWrapper;
      boolean sameContext;
      // A null wrapper means a first attach. Otherwise the wrapper must belong to this same
      // activity; for example, a retained fragment attached to a new activity fails the check.
      if(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity) {
         sameContext = true;
      } else {
         sameContext = false;
      }

      dagger.hilt.internal.Preconditions.checkState(sameContext, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
      this.ensureContextWrapper();
      this.injectFragment();
   }

   private void ensureContextWrapper() {
      if(this.contextWrapper == null) {
         // Built once, so later attaches reuse the first wrapper; this is why onAttach(Activity)
         // checks that the activity still matches.
         this.contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
         this.contextReady = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
      }

   }

   public final Object generatedComponent() {
      return this.componentManager().generatedComponent();
   }

   public Context getContext() {
      Object context;
      // Returns null only when the fragment has no context and the fix flag is false. Example:
      // after detaching with contextReady true, the earlier wrapper is still returned.
      if(super.getContext() == null && !this.contextReady) {
         context = null;
      } else {
         this.ensureContextWrapper();
         context = this.contextWrapper;
      }

      return (Context)context;
   }

   public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
      return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
   }

   public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
      LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
      // The clone uses a wrapper around the inflater, so views inflated for this fragment get a
      // Hilt-aware context.
      return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
   }

   public final FragmentComponentManager componentManager() {
      if(this.componentManager == null) {
         synchronized(this.componentLock) {
            if(this.componentManager == null) {
               this.componentManager = this.createComponentManager();
            }
         }
      }

      return this.componentManager;
   }

   protected FragmentComponentManager createComponentManager() {
      return new FragmentComponentManager(this);
   }

   protected void injectFragment() {
      // onAttach can arrive through both overloads, so the flag keeps injection to a single call.
      if(!this.injected) {
         this.injected = true;
         ((AccountSettingsFragmentInjector)this.generatedComponent()).injectFragment((AccountSettingsFragment)dagger.hilt.internal.UnsafeCasts.unsafeCast(this));
      }

   }
}
