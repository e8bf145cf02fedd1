package jp.ralralia.setting;

import A9.g_2;

import android.content.Context;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import app.settings.AccountSettingsInjector;

/**
 * Base for account settings activities. Fields are injected once when the context becomes
 * available, and the holder set in onCreate is released through a() in onDestroy.
 */
public abstract class AccountSettingsBaseActivity extends AppCompatActivity implements D9.c_2 {
   private final Object componentLock = new Object();
   private volatile A9.a_2 componentManager;
   private boolean injected = false;
   private g_2 viewModelComponent;

   AccountSettingsBaseActivity(int layoutId) {
      super(layoutId);
      // Registered in the constructor so the listener exists before the context becomes available.
      this.registerInjectionListener();
   }

   private void registerInjectionListener() {
      this.addOnContextAvailableListener(new d.b_2() {
         public void a(Context context) {
            AccountSettingsBaseActivity.this.injectActivity();
         }
      });
   }

   private void injectIfNeeded() {
      // The holder is set up only when the application implements D9.b_2; otherwise
      // viewModelComponent stays null and onDestroy skips it.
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

   public final A9.a_2 getComponentManager() {
      // Double-checked locking: the volatile field publishes a fully built manager, and the second
      // null check inside the lock stops two threads from each creating one.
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

   protected void injectActivity() {
      // The flag makes later calls no-ops, so injection happens at most once per instance.
      if(!this.injected) {
         this.injected = true;
         ((AccountSettingsInjector)this.H()).injectActivity((AccountSettingsActivity)D9.e_2.a(this));
      }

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
      g_2 holder = this.viewModelComponent;
      if(holder != null) {
         holder.a();
      }

   }
}
