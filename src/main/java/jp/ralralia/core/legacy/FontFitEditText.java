/*
 * Single-line edit field that shrinks its text size until the text fits the view width, and can
 * keep the soft keyboard hidden. Measuring, size changes and text changes all call fitTextToWidth.
 * It binary-searches between a floor of 10 and the size captured at construction, then adds half
 * the shrink to the saved top and bottom padding. disableIme comes from the styled attributes or a
 * subclass; when set, editor checks, selection changes and disabling hide the keyboard while the
 * view has focus.
 */
package jp.ralralia.core.legacy;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Paint;
import android.text.InputType;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.inputmethod.InputMethodManager;

import androidx.appcompat.widget.AppCompatEditText;

import app.resources3.StyleableIds;

public class FontFitEditText extends AppCompatEditText {
    /**
     * Scratch paint for measuring, so the view's own paint size is not altered by trial sizes.
     */
    private final Paint paint = new Paint();

    private boolean disableIme;

    /**
     * Text size read at construction; fitting starts from it and restores it when the text fits.
     */
    private float textSize = 10;

    /**
     * Padding captured before any fitting, the base that extra vertical padding is added to.
     */
    private int paddingBottom;
    private int paddingTop;

    public FontFitEditText(Context context, AttributeSet attrs) {
        super(context, attrs);

        applyStyledAttributes(attrs);
    }

    private void hideKeyboard() {
        if (!disableIme) {
            return;
        }

        if (hasFocus()) {
            final InputMethodManager imm = (InputMethodManager)getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(getWindowToken(), 0);
        }
    }

    private void applyStyledAttributes(AttributeSet attrs) {
        setMaxLines(1);
        setInputType(InputType.TYPE_CLASS_TEXT);

        textSize = getTextSize();
        paint.set(getPaint());

        //Save Padding
        paddingBottom = getPaddingBottom();
        paddingTop = getPaddingTop();

        TypedArray styledAttributes = getContext().obtainStyledAttributes(attrs, StyleableIds.fontFitEditTextAttrs);

        setDisableIme(styledAttributes.getBoolean(StyleableIds.fontFitEditTextDisableIme, false));

        styledAttributes.recycle();
    }

    private float measureTextWidth(String text, float textSize) {
        /* refresh the paint from the current text paint before measuring */
        paint.set(getPaint());
        paint.setTextSize(textSize);
        return paint.measureText(text);
    }

    private int fitTextToWidth(int proposedWidth) {
        // Zero or negative widths, as before the first layout, are returned without fitting.
        if (proposedWidth <= 0) {
            return proposedWidth;
        }

        /* width available to the text, without horizontal padding */
        int widthConstraint = proposedWidth - getPaddingLeft() - getPaddingRight();

        String text = getText().toString();

        /* find the optimal size if necessary */
        float suggestedTextSize = this.textSize;
        float pxSize = measureTextWidth(text, this.textSize);
        // The text fits at the original size, so that size and the saved padding are restored,
        // undoing any earlier shrink.
        if (pxSize < widthConstraint) {
            setTextSize(TypedValue.COMPLEX_UNIT_PX, this.textSize);

            // restore the original vertical padding
            setPadding(getPaddingLeft(), paddingTop, getPaddingRight(), paddingBottom);

            return paddedWidth(pxSize);
        }

        // binary search the largest text size that fits this width,
        // not going below 10
        float smallestAllowedTextSize = 10;

        float high = smallestAllowedTextSize;  /* last size to fit */
        float low = this.textSize; /* last size to fail */

        // Example: original size 40 where sizes up to 30 fit. The search tries 25, 32.5, 28.75,
        // 30.625, 29.6875 and 30.156, then stops at a gap under 0.5 with 29.6875. high starts at
        // 10 unmeasured, so the result is 10 when nothing fits.
        while (low - high > 0.5){
            float size = (low + high) / 2;

            float requiredWidth = measureTextWidth(text, size);
            if (requiredWidth < widthConstraint) {
                /* Size fits, try a bigger one. */
                high = size;
            } else {
                /* Size doesn't fit! */
                low = size;
            }

            if(smallestAllowedTextSize > high || smallestAllowedTextSize > low) {
                break;
            }
        }

        // add half of the shrunk text size to the original vertical padding
        int paddingY = ((int)(this.textSize - high)) / 2;
        // In the example above, (int)(40 - 29.6875) is 10, so paddingY is 5 and is added to both
        // saved paddings.
        int bottom = paddingBottom + paddingY;
        int top = paddingTop + paddingY;
        setPadding(getPaddingLeft(), top, getPaddingRight(), bottom);

        suggestedTextSize = high;

        setTextSize(TypedValue.COMPLEX_UNIT_PX, suggestedTextSize);
        return paddedWidth(measureTextWidth(text, suggestedTextSize));
    }

    private int paddedWidth(float width) {
        // Rounds half up and adds horizontal padding, e.g. 99.6 with 8 and 8 padding gives 116.
        return (int)(width + 0.5f) + getPaddingLeft() + getPaddingRight();
    }

    @Override
    public boolean onCheckIsTextEditor() {
        hideKeyboard();
        return super.onCheckIsTextEditor();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        int width = MeasureSpec.getSize(widthMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int measuredHeight = getMeasuredHeight();

        /* Calculate the size of the text */
        int requiredWidth = fitTextToWidth(width);

        /* Perform the actual view resizing */
        if (MeasureSpec.EXACTLY == widthMode) {
            // An exact width is kept as given; fitting only changed the text size and padding.
            setMeasuredDimension(width, measuredHeight);

            return;
        }

        CharSequence hint = getHint();
        // The hint is measured at the original size, so shrunk text never makes the view narrower
        // than its hint.
        if (hint != null && !TextUtils.isEmpty(hint.toString())) {
            int hintWidth = paddedWidth(measureTextWidth(hint.toString(), textSize));
            requiredWidth = Math.max(requiredWidth, hintWidth);
        }

        // AT_MOST caps the width at the spec size; UNSPECIFIED leaves it uncapped.
        if (MeasureSpec.AT_MOST == widthMode) {
            requiredWidth = Math.min(requiredWidth, width);
        }

        setMeasuredDimension(requiredWidth, measuredHeight);
    }

    @Override
    protected void onSelectionChanged(int selStart, int selEnd) {
        super.onSelectionChanged(selStart, selEnd);

        hideKeyboard();
    }

    @Override
    protected void onSizeChanged(int width, int height, int oldWidth, int oldHeight) {
        // Only width changes affect fitting.
        if (width != oldWidth) {
            fitTextToWidth(width);
        }
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int before, int count) {
        // getWidth() is 0 before layout, and fitTextToWidth returns at once for that.
        fitTextToWidth(getWidth());
    }

    protected void setDisableIme(boolean disableIme) {
        this.disableIme = disableIme;
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);

        if (!enabled) {
            hideKeyboard();
        }
    }
}
