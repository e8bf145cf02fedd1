/*
 * Base for an image view that injects the concrete ReceiptImageView through a ViewComponentManager
 * as soon as it is constructed. Both constructors inject unless the view is in edit mode, and the
 * injected flag keeps injection to a single run. The manager is created lazily on first use and
 * serves both generatedComponent and inject.
 */
package jp.ralralia.receipt;

import app.upload.ReceiptImageViewComponent;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class ReceiptImageViewBase extends AppCompatImageView implements GeneratedComponentManagerHolder {
  /**
   * Created on first use without locking, so it assumes calls from a single thread.
   */
  private ViewComponentManager componentManager;

  private boolean injected = false;

  ReceiptImageViewBase(Context context, AttributeSet attrs) {
    super(context, attrs);
    // In edit mode injection is skipped, so the component manager is never created there.
    if (!isInEditMode()) {
      inject();
    }
  }

  ReceiptImageViewBase(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
    if (!isInEditMode()) {
      inject();
    }
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  public final ViewComponentManager componentManager() {
    if (componentManager == null) {
      componentManager = createComponentManager();
    }
    return componentManager;
  }

  protected ViewComponentManager createComponentManager() {
    // The false argument is passed unchanged to ViewComponentManager; any subclass may override
    // this method to build the manager differently.
    return new ViewComponentManager(this, false);
  }

  protected void inject() {
    if (!injected) {
      // Marked before the call, so injection never reruns even if it throws; the cast fails for a
      // subclass other than ReceiptImageView.
      injected = true;
      ((ReceiptImageViewComponent) generatedComponent()).injectReceiptImageView(UnsafeCasts.<ReceiptImageView>unsafeCast(this));
    }
  }
}
