package jp.ralralia.receipt;

import A9.i_2;

import app.upload.ReceiptImageViewComponent;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.q_2;

/**
 * Injects the view from its constructors. componentManager is created on first use and not guarded
 * by a lock.
 */
public abstract class ReceiptImageViewBase extends q_2 implements D9.c_2 {
  private i_2 componentManager;

  private boolean injected = false;

  ReceiptImageViewBase(Context context, AttributeSet attrs) {
    super(context, attrs);
    // In edit mode, such as the layout editor preview, injection is skipped and injected fields
    // stay unset.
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
  public final Object H() {
    return componentManager().H();
  }

  public final i_2 componentManager() {
    if (componentManager == null) {
      componentManager = createComponentManager();
    }
    return componentManager;
  }

  protected i_2 createComponentManager() {
    return new i_2(this, false);
  }

  protected void inject() {
    if (!injected) {
      // Both constructors reach this call, and the flag keeps it to one injection.
      injected = true;
      ((ReceiptImageViewComponent) H()).injectReceiptImageView((ReceiptImageView) D9.e_2.a(this));
    }
  }
}
