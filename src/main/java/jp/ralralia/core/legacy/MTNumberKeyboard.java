/*
 * Numeric keypad view that inflates its key layout into itself and routes every key to one click
 * listener. That listener reads each key's tag and forwards a digit 0–9, the double-zero key or
 * delete to the KeypadClickListener. setCurrencyCode picks a number format for a currency code and
 * relabels the double-zero key with the locale's decimal separator when the currency has fraction
 * digits; getDecimalSeparator reports that separator, or null. The listener must be set before any
 * key is tapped, because a tap without one throws.
 */
package jp.ralralia.core.legacy;

import android.content.Context;
import android.util.AttributeSet;
import android.view.HapticFeedbackConstants;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.Currency;

public class MTNumberKeyboard extends LinearLayoutCompat implements NumberKeyboardApi {
    private KeypadClickListener keypadClickListener;
    private DecimalFormat decimalFormat;
    /**
     * Shared by all twelve keys wired in the constructor.
     */
    private final View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // A tap before setKeypadClickListener counts as a programming error and throws
            // AssertionError.
            if (keypadClickListener == null) {
                throw new AssertionError("onClickListener is not set yet.");
            }
            view.performHapticFeedback(HapticFeedbackConstants.KEYBOARD_TAP);

            // Keys are identified by their tag: "-1" deletes, "00" is the double zero key, the rest are digits
            final String tag = view.getTag().toString();
            if (tag.equals("-1")) {
                keypadClickListener.onDeleteClick(view);
            } else if (tag.equals("00")) {
                keypadClickListener.onDoubleZeroClick(view);
            } else {
                try {
                    // Example: tag "7" parses to 7 and goes out as a digit; a tag such as "12" or
                    // "x" ends at the AssertionError below, the latter after its parse failure is
                    // logged.
                    final long number = Long.parseLong(tag);
                    if (keypadClickListener != null && 0 <= number && number <= 9) {
                        keypadClickListener.onDigitClick(view, number);
                        return;
                    }
                } catch (Exception e) {
                    timber.log.Timber.e(e, "Cannot parse %s into long!!", tag);
                }
                throw new AssertionError(String.format("Did unexpected action on keyboard. Tapped: %s", tag));
            }
        }
    };

    private final View keypadView;

    public MTNumberKeyboard(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Inflating with this view as root attaches the layout and returns that root, so
        // keypadView is the keyboard itself.
        keypadView = LayoutInflater.from(context).inflate(LayoutIds.numberKeyboard, this);

        keypadView.findViewById(LegacyViewIds.key1).setOnClickListener(clickListener);
        keypadView.findViewById(LegacyViewIds.key2).setOnClickListener(clickListener);
        keypadView.findViewById(LegacyViewIds.key3).setOnClickListener(clickListener);
        keypadView.findViewById(LegacyViewIds.key4).setOnClickListener(clickListener);
        keypadView.findViewById(LegacyViewIds.key5).setOnClickListener(clickListener);
        keypadView.findViewById(LegacyViewIds.key6).setOnClickListener(clickListener);
        keypadView.findViewById(LegacyViewIds.key7).setOnClickListener(clickListener);
        keypadView.findViewById(LegacyViewIds.key8).setOnClickListener(clickListener);
        keypadView.findViewById(LegacyViewIds.key9).setOnClickListener(clickListener);
        keypadView.findViewById(LegacyViewIds.key0).setOnClickListener(clickListener);
        keypadView.findViewById(LegacyViewIds.keyDoubleZero).setOnClickListener(clickListener);
        keypadView.findViewById(LegacyViewIds.keyDelete).setOnClickListener(clickListener);
    }

    @Override
    @Nullable
    public String getDecimalSeparator() {
        // Returns null when no currency is set, for the plain number format (no fraction digits),
        // or when the currency has zero default fraction digits. Callers must read null as "no
        // decimal key".
        if (decimalFormat != null && decimalFormat.getMaximumFractionDigits() != 0
                && decimalFormat.getCurrency().getDefaultFractionDigits() != 0) {
            return String.valueOf(decimalFormat.getDecimalFormatSymbols().getDecimalSeparator());
        }

        return null;
    }

    public void setCurrencyCode(String currencyCode) {
        // A null code changes nothing, keeping the previous format and key label.
        if (currencyCode == null) {
            return;
        }
        // The key's layout label, which a currency with fraction digits replaces below.
        ((TextView) keypadView.findViewById(LegacyViewIds.keyDoubleZero)).setText("00");
        // The code XPO, in any letter case, gets a plain number format with no fraction digits and
        // keeps the "00" label.
        if (currencyCode.equalsIgnoreCase("XPO")) {
            decimalFormat = (DecimalFormat) NumberFormat.getNumberInstance();
            decimalFormat.setMinimumFractionDigits(0);
            decimalFormat.setMaximumFractionDigits(0);
        } else {
            decimalFormat = (DecimalFormat) NumberFormat.getCurrencyInstance();
            // Currency.getInstance throws IllegalArgumentException for a code it does not know.
            decimalFormat.setCurrency(Currency.getInstance(currencyCode));
            final int defaultFractionDigits = decimalFormat.getCurrency().getDefaultFractionDigits();
            // Example: USD has 2 default fraction digits, so the key shows the default locale's
            // separator, such as "."; JPY has 0 and keeps "00".
            if (defaultFractionDigits > 0) {
                final char decimalSeparator = decimalFormat.getDecimalFormatSymbols().getDecimalSeparator();
                final TextView key = (TextView) keypadView.findViewById(LegacyViewIds.keyDoubleZero);
                key.setText(String.valueOf(decimalSeparator));
            }
        }
    }

    @Override
    public void setKeypadClickListener(KeypadClickListener listener) {
        keypadClickListener = listener;
    }
}
