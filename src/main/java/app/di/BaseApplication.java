package app.di;

import android.app.Application;

import jp.ralralia.ralralia.common.MTApplication;

public abstract class BaseApplication extends Application
    implements D9.c_2 {
  /**
   * Built from a factory, so the component is assembled only when that factory is called.
   */
  private final A9.d_2 component =
    new A9.d_2(new A9.e_2() {
      @Override
      public Object get() {
        // The application module receives this very instance.
        return DaggerAppComponent.builder()
            .applicationModule(new B9.c_2(BaseApplication.this))
            .buildComponent();
      }
    });

  @Override
  public final Object H() {
    return getComponent().H();
  }
  public final A9.d_2 getComponent() {
    return component;
  }
  private boolean injected = false;
  // Injects the application's fields once, before Application.onCreate runs.
  protected void injectIfNeeded() {
    // The flag makes a second call, from a subclass or from onCreate, a no-op.
    if (!injected) {
      injected = true;
      ((MTApplicationInjector) H())
          .injectMTApplication((MTApplication) D9.e_2.a(this));
    }
  }
  @Override
  public void onCreate() {
    injectIfNeeded();
    super.onCreate();
  }
}
