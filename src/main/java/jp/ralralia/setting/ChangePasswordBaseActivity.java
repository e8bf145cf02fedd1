package jp.ralralia.setting;

import A9.g_2;

import android.content.Context;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import jp.ralralia.core.legacy.BaseActivity;

import app.settings.ChangePasswordInjector;

/**
 * Base for the change password screen. It injects MTChangePasswordActivity once when the context
 * becomes available, and releases the holder set in onCreate through a() in onDestroy.
 */
public abstract class ChangePasswordBaseActivity extends BaseActivity implements D9.c_2 {
   private final Object componentLock = new Object();
   private volatile A9.a_2 componentManager;
   private boolean injected = false;
   private g_2 viewModelComponent;

   ChangePasswordBaseActivity() {
      // Registered in the constructor so the listener exists before the context becomes available.
      this.registerInjectionListener();
   }

   private void registerInjectionListener() {
      this.addOnContextAvailableListener(new d.b_2() {
         public void a(Context context) {
            ChangePasswordBaseActivity.this.initViews();
         }
      });
   }

   private void injectIfNeeded() {
      // Only an application implementing D9.b_2 gets a holder; otherwise viewModelComponent stays
      // null.
      if(this.getApplication() instanceof D9.b_2) {
         g_2 holder = this.getComponentManager().b();
         this.viewModelComponent = holder;
         if(holder.b()) {
            this.viewModelComponent.c(this.getDefaultViewModelCreationExtras());
         }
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

   public final Object H() {
      return this.getComponentManager().H();
   }

   public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
      return z9.a_2.a(this, super.getDefaultViewModelProviderFactory());
   }

   /**
    * The listener calls initViews, so this override performs injection instead of view setup. The
    * injected flag makes repeat calls no-ops.
    */
   @Override
   protected void initViews() {
      if(!this.injected) {
         this.injected = true;
         ((ChangePasswordInjector)this.H()).injectActivity((MTChangePasswordActivity)D9.e_2.a(this));
      }

   }

   protected void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      this.injectIfNeeded();
   }

   protected void onDestroy() {
      super.onDestroy();
      g_2 holder = this.viewModelComponent;
      if(holder != null) {
         holder.a();
      }

   }
}
