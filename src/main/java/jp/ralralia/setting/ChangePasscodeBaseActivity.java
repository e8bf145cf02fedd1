/*
 * Sets up Hilt injection for MTChangePasscodeTimeoutActivity on top of BaseActivity. A
 * context-available listener registered in the constructor calls the overridden initContent, which
 * injects the activity once through the ChangePasscodeTimeoutInjector component. onCreate then
 * stores the SavedStateHandleHolder that onDestroy clears. The ActivityComponentManager is created
 * lazily under componentLock and is used by both generatedComponent and the holder lookup.
 */
package jp.ralralia.setting;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

import android.content.Context;
import android.os.Bundle;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;

import app.core.BaseActivity;

import app.settings.ChangePasscodeTimeoutInjector;

abstract class ChangePasscodeBaseActivity extends BaseActivity implements GeneratedComponentManagerHolder {
   private final Object componentLock = new Object();
   /**
    * Volatile so that the unlocked first check in componentManager sees a manager fully assigned
    * by another thread.
    */
   private volatile ActivityComponentManager componentManager;
   private boolean injected = false;
   private SavedStateHandleHolder viewModelComponent;

   ChangePasscodeBaseActivity() {
      // Registered in the constructor so injection runs as the context becomes available, ahead of
      // the subclass onCreate that reads lockStateStore.
      this.registerInjectionListener();
   }

   private void registerInjectionListener() {
      this.addOnContextAvailableListener(new OnContextAvailableListener() {
         public void onContextAvailable(Context context) {
            ChangePasscodeBaseActivity.this.initContent();
         }
      });
   }

   private void injectIfNeeded() {
      if(this.getApplication() instanceof GeneratedComponentManager) {
         SavedStateHandleHolder holder = this.componentManager().getSavedStateHandleHolder();
         this.viewModelComponent = holder;
         // An invalid holder is given this activity's default view-model creation extras.
         if(holder.isInvalid()) {
            this.viewModelComponent.setExtras(this.getDefaultViewModelCreationExtras());
         }
      }

   }

   public final Object generatedComponent() {
      return this.componentManager().generatedComponent();
   }

   @Override
   protected void initContent() {
      // If initContent is called again, the flag turns that call into a no-op; the component and
      // this activity are both cast unchecked.
      if(!this.injected) {
         this.injected = true;
         ((ChangePasscodeTimeoutInjector)this.generatedComponent()).injectActivity((MTChangePasscodeTimeoutActivity)UnsafeCasts.unsafeCast(this));
      }

   }

   public final ActivityComponentManager componentManager() {
      // Double-checked locking: the inner check stops two threads from each creating a manager.
      if(this.componentManager == null) {
         synchronized(this.componentLock) {
            if(this.componentManager == null) {
               this.componentManager = this.createComponentManager();
            }
         }
      }

      return this.componentManager;
   }

   protected ActivityComponentManager createComponentManager() {
      return new ActivityComponentManager(this);
   }

   public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
      // Hands the superclass factory to Hilt's getActivityFactory as its delegate.
      return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
   }

   protected void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      this.injectIfNeeded();
   }

   protected void onDestroy() {
      super.onDestroy();
      // viewModelComponent is null when the application is not a GeneratedComponentManager, so nothing is released.
      SavedStateHandleHolder holder = this.viewModelComponent;
      if(holder != null) {
         holder.clear();
      }

   }
}
