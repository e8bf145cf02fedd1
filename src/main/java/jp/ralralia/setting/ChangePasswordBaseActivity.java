/*
 * Sets up Hilt injection for MTChangePasswordActivity on top of the legacy BaseActivity. A
 * context-available listener registered in the constructor calls the overridden initViews, which
 * injects the activity once through the ChangePasswordInjector component. onCreate stores the
 * SavedStateHandleHolder, which onDestroy clears when present. The ActivityComponentManager is
 * created lazily under componentLock and is used by generatedComponent and the holder lookup.
 */
package jp.ralralia.setting;

import androidx.activity.contextaware.OnContextAvailableListener;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

import android.content.Context;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import jp.ralralia.core.legacy.BaseActivity;

import app.settings.ChangePasswordInjector;

public abstract class ChangePasswordBaseActivity extends BaseActivity implements GeneratedComponentManagerHolder {
   private final Object componentLock = new Object();
   /**
    * Volatile so that the unlocked first check in componentManager sees a manager fully assigned
    * by another thread.
    */
   private volatile ActivityComponentManager componentManager;
   private boolean injected = false;
   private SavedStateHandleHolder viewModelComponent;

   ChangePasswordBaseActivity() {
      // Registered in the constructor so injection runs when the context becomes available during
      // creation.
      this.registerInjectionListener();
   }

   private void registerInjectionListener() {
      this.addOnContextAvailableListener(new OnContextAvailableListener() {
         public void onContextAvailable(Context context) {
            ChangePasswordBaseActivity.this.initViews();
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

   public final Object generatedComponent() {
      return this.componentManager().generatedComponent();
   }

   public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
      return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
   }

   @Override
   protected void initViews() {
      // If initViews is called again, the flag makes that call a no-op; the component and this
      // activity are both cast unchecked.
      if(!this.injected) {
         this.injected = true;
         ((ChangePasswordInjector)this.generatedComponent()).injectActivity(UnsafeCasts.<MTChangePasswordActivity>unsafeCast(this));
      }

   }

   protected void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      this.injectIfNeeded();
   }

   protected void onDestroy() {
      super.onDestroy();
      SavedStateHandleHolder holder = this.viewModelComponent;
      // The holder stays null when the application is not a GeneratedComponentManager, so nothing
      // is cleared then.
      if(holder != null) {
         holder.clear();
      }

   }
}
