package jp.ralralia.core.legacy;

import android.content.Context;
import android.text.Layout;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;

import logging.Logger2;

/**
 * Single-line view with end ellipsis that shrinks its text until nothing is ellipsized.
 */
public class FontFitTextView extends androidx.appcompat.widget.AppCompatTextView {
  public FontFitTextView(Context context, AttributeSet attrs) {
    this(context, attrs, android.R.attr.textViewStyle);
  }

  public FontFitTextView(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);

    setMaxLines(1);
    setEllipsize(TextUtils.TruncateAt.END);
  }

  @Override
  protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    super.onMeasure(widthMeasureSpec, heightMeasureSpec);

    Layout layout = getLayout();
    if (layout == null) {
      return;
    }

    int lineCount = layout.getLineCount();
    if (lineCount == 0) {
      return;
    }

     /* Is an ellipsis present? */
    if (0 == layout.getEllipsisCount(lineCount - 1)) {
      return;
    }

    // Each pass takes 1px off and logs the old and new sizes.
    float textSize = getTextSize();
    float nextSize = textSize - 1;
    if (nextSize < 1) {
      return;
    }
    Logger2.info("Changed text size: %f -> %f", textSize, nextSize);
    // The direct measure call re-enters onMeasure at the new size, repeating until the last line
    // shows no ellipsis or the size cannot drop below one pixel.
    setTextSize(TypedValue.COMPLEX_UNIT_PX, nextSize);

    /* remeasure */
    measure(widthMeasureSpec, heightMeasureSpec);
  }
}
