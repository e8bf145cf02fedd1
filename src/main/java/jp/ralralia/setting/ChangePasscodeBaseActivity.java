package jp.ralralia.setting;

import A9.g_2;

import android.content.Context;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import base.BaseActivity;

import settings.PasscodeTimeoutInjector;

/**
 * Base for the passcode timeout screen. It injects MTChangePasscodeTimeoutActivity once, through
 * the initContent override, when the context becomes available.
 */
abstract class ChangePasscodeBaseActivity extends BaseActivity implements D9.c_2 {
   private final Object componentLock = new Object();
   private volatile A9.a_2 componentManager;
   private boolean injected = false;
   private g_2 viewModelComponent;

   ChangePasscodeBaseActivity() {
      // Registered in the constructor so it is in place before the context becomes available and
      // before onCreate reads injected fields.
      this.registerInjectionListener();
   }

   private void registerInjectionListener() {
      this.addOnContextAvailableListener(new d.b_2() {
         public void a(Context context) {
            ChangePasscodeBaseActivity.this.initContent();
         }
      });
   }

   private void injectIfNeeded() {
      if(this.getApplication() instanceof D9.b_2) {
         g_2 holder = this.getComponentManager().b();
         this.viewModelComponent = holder;
         if(holder.b()) {
            this.viewModelComponent.c(this.getDefaultViewModelCreationExtras());
         }
      }

   }

   public final Object H() {
      return this.getComponentManager().H();
   }

   /**
    * The listener calls this, so the override performs injection rather than BaseActivity's
    * initContent. The injected flag makes later calls no-ops.
    */
   @Override
   protected void initContent() {
      if(!this.injected) {
         this.injected = true;
         ((PasscodeTimeoutInjector)this.H()).injectActivity((MTChangePasscodeTimeoutActivity)D9.e_2.a(this));
      }

   }

   public final A9.a_2 getComponentManager() {
      // Double-checked locking on the volatile field ensures only one manager is created.
      if(this.componentManager == null) {
         synchronized(this.componentLock) {
            if(this.componentManager == null) {
               this.componentManager = this.createComponentManager();
            }
         }
      }

      return this.componentManager;
   }

   protected A9.a_2 createComponentManager() {
      return new A9.a_2(this);
   }

   public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
      return z9.a_2.a(this, super.getDefaultViewModelProviderFactory());
   }

   protected void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      this.injectIfNeeded();
   }

   protected void onDestroy() {
      super.onDestroy();
      // viewModelComponent is null when the application is not a D9.b_2, so nothing is released.
      g_2 holder = this.viewModelComponent;
      if(holder != null) {
         holder.a();
      }

   }
}
