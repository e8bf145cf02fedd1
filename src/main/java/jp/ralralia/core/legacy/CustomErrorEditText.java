/*
 * Routes error state and edits through setIcon, which sets only the right-hand drawable. setError
 * chooses the error icon or none, and the watcher registered in the constructor clears the icon on
 * every text change.
 */
package jp.ralralia.core.legacy;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

import app.resources3.DrawableResourceIds;

/**
 * EditText that shows an error icon instead of the error text.
 * The icon is cleared as soon as the text changes.
 */
public class CustomErrorEditText extends AppCompatEditText {
  public CustomErrorEditText(Context context, AttributeSet attrs) {
    super(context, attrs);

    watchTextChanges();
  }

  /**
   * An icon of 0 removes the right-hand drawable.
   */
  static void updateIcon(CustomErrorEditText view, int icon) {
    view.setIcon(icon);
  }

  private void watchTextChanges() {
    addTextChangedListener(new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        updateIcon(CustomErrorEditText.this, 0);
      }

      @Override
      public void afterTextChanged(Editable s) {}
    });
  }

  private void setIcon(int icon) {
    setCompoundDrawablesWithIntrinsicBounds(0, 0, icon, 0);
  }

  @Override
  public void setError(CharSequence error) {
    // The superclass setError is never called, so no error text is shown; null or empty text
    // removes the icon.
    if (error == null || error.toString().isEmpty()) {
      setIcon(0);
    } else {
      setIcon(DrawableResourceIds.errorIcon);
    }
  }
}
