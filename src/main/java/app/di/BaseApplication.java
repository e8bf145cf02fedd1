/*
 * Holds the application-level dependency component and injects the application's fields at
 * startup. The component comes from a supplier that builds DaggerAppComponent with this
 * application as its context module. componentManager keeps that one manager for the app's
 * lifetime, and generatedComponent asks it for the component.
 */
package app.di;

import android.app.Application;

import dagger.hilt.android.internal.managers.ApplicationComponentManager;
import dagger.hilt.android.internal.managers.ComponentSupplier;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

import jp.ralralia.ralralia.common.MTApplication;

public abstract class BaseApplication extends Application
    implements GeneratedComponentManagerHolder {
  private final ApplicationComponentManager component =
    new ApplicationComponentManager(new ComponentSupplier() {
      @Override
      public Object get() {
        return DaggerAppComponent.builder()
            .applicationModule(new ApplicationContextModule(BaseApplication.this))
            .buildComponent();
      }
    });

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }
  public final ApplicationComponentManager componentManager() {
    return component;
  }
  private boolean injected = false;
  // Injects the application's fields once, before Application.onCreate runs.
  protected void injectIfNeeded() {
    if (!injected) {
      // The flag is set before injecting, so a call that re-enters during injection returns at
      // once, and a failed injection is not retried. The casts below require the component to
      // implement MTApplicationInjector and this object to be an MTApplication.
      injected = true;
      ((MTApplicationInjector) generatedComponent())
          .injectMTApplication((MTApplication) UnsafeCasts.<MTApplication>unsafeCast(this));
    }
  }
  @Override
  public void onCreate() {
    injectIfNeeded();
    super.onCreate();
  }
}
