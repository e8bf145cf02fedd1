/*
 * Sets up Hilt injection for the account settings activity. A context-available listener
 * registered in the constructor injects the activity once, and onCreate then stores the
 * SavedStateHandleHolder that onDestroy clears. The ActivityComponentManager is created lazily
 * under componentLock and is shared by generatedComponent and the holder lookup. The layout id
 * goes straight to the AppCompatActivity constructor.
 */
package jp.ralralia.setting;

import androidx.activity.contextaware.OnContextAvailableListener;
import android.content.Context;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

import app.settings.AccountSettingsInjector;

public abstract class AccountSettingsBaseActivity extends AppCompatActivity implements GeneratedComponentManagerHolder {
   private final Object componentLock = new Object();
   /**
    * Volatile so that the unlocked first null check in componentManager sees a fully built manager
    * that another thread assigned.
    */
   private volatile ActivityComponentManager componentManager;
   /**
    * Guards injectActivity so that repeated context-available callbacks inject only once.
    */
   private boolean injected = false;
   private SavedStateHandleHolder viewModelComponent;

   AccountSettingsBaseActivity(int layoutId) {
      super(layoutId);
      // Registered in the constructor so the listener is already in place when the context becomes
      // available during creation.
      this.registerInjectionListener();
   }

   private void registerInjectionListener() {
      this.addOnContextAvailableListener(new OnContextAvailableListener() {
         public void onContextAvailable(Context context) {
            AccountSettingsBaseActivity.this.injectActivity();
         }
      });
   }

   private void injectIfNeeded() {
      // The holder is set up only when the application implements GeneratedComponentManager; otherwise
      // viewModelComponent stays null and onDestroy skips it.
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

   public final ActivityComponentManager componentManager() {
      // Double-checked locking: the outer check skips the lock once the manager exists, and the
      // inner check stops two threads from each creating one.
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

   protected void injectActivity() {
      // The flag is set before the component call, so a second callback arriving later does
      // nothing; this and the component are both cast unchecked, to AccountSettingsActivity and
      // AccountSettingsInjector.
      if(!this.injected) {
         this.injected = true;
         ((AccountSettingsInjector)this.generatedComponent()).injectActivity(UnsafeCasts.<AccountSettingsActivity>unsafeCast(this));
      }

   }

   public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
      // Hands the superclass factory to Hilt's getActivityFactory, which wraps it as its delegate.
      return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
   }

   protected void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      // Runs after super.onCreate, so the holder is fetched from the same component manager used
      // for injection.
      this.injectIfNeeded();
   }

   protected void onDestroy() {
      super.onDestroy();
      SavedStateHandleHolder holder = this.viewModelComponent;
      if(holder != null) {
         holder.clear();
      }

   }
}
