/*
 * Edits a currency amount from a keypad instead of the soft keyboard, keeping a BigDecimal amount
 * and the formatted text in step. Keypad taps reach insertInput or handleBackspace, which strip
 * the text to a plain digits-and-period string, edit it and hand it to parseInput. setAmount then
 * stores the value, and formatDisplay rewrites the text and calls restoreSelection.
 * pendingSelection carries the intended cursor across that rewrite, and decimalPending keeps a
 * just-tapped separator visible. The editing methods need the format that setCurrencyCode sets,
 * which the constructor does except in edit mode.
 */
package jp.ralralia.core.legacy;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Currency;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import logging.Logger2;

public class AmountEditText extends FontFitEditText {
    /**
     * Largest accepted amount, 999,999,999,999; setAmount ignores larger values.
     */
    private static final BigDecimal MAX_AMOUNT = BigDecimal.valueOf(999999999999L);

    /**
     * Sentinel for pendingSelection meaning the cursor goes to the end of the text on the next
     * restore.
     */
    protected static int NO_SELECTION = -1;

    /**
     * Set by the editing methods before the text is rewritten, then read once by restoreSelection
     * and reset there.
     */
    protected int pendingSelection = NO_SELECTION;

    private DecimalFormat format;

    private BigDecimal amount = BigDecimal.ZERO;

    private AmountListener listener;

    /**
     * Set when the decimal separator is tapped and cleared only when handleBackspace deletes it.
     * While it is set, formatDisplay re-adds a separator and '0' that the formatter would drop.
     */
    private boolean decimalPending;

    private String stripCurrencySymbols(String value) {
        // Turns formatted text into the form BigDecimal accepts. With ',' grouping, '.' decimal
        // and '$' as the currency symbol, '$1,234.56' becomes '1234.56'; any suffix or space is
        // left for parseInput to remove.
        String strippedCurrency = value.replace(format.getCurrency().getSymbol(), "");
        strippedCurrency = strippedCurrency.replace("¥", "");

        String strippedGrouping = strippedCurrency.replace(String.valueOf(format.getDecimalFormatSymbols().getGroupingSeparator()), "");

        String decimalSeparator = String.valueOf(format.getDecimalFormatSymbols().getDecimalSeparator());
        return strippedGrouping.replace(decimalSeparator, ".");
    }

    private void handleFocusChange(View v, boolean hasFocus) {
        // Clearing first means gaining focus always puts the cursor at the end of the text.
        pendingSelection = NO_SELECTION;

        if (hasFocus) {
            restoreSelection();
        }
    }

    public AmountEditText(Context context, AttributeSet attrs) {
        super(context, attrs);

        // In edit mode format stays null, which onSelectionChanged checks for.
        if (isInEditMode()) {
            return;
        }

        setOnFocusChangeListener(AmountEditText.this::handleFocusChange);

        Locale locale = Locale.getDefault();
        // A country of 'ja' in any case is replaced by 'jp' before the currency is looked up.
        if (locale.getCountry().equalsIgnoreCase("ja")) {
            Logger2.warn("%s is an invalid value as a country. Replace with `jp`.", locale.getCountry());
            locale = new Locale(locale.getLanguage(), "jp");
        }

        setCurrencyCode(Currency.getInstance(locale).getCurrencyCode());
    }

    /**
     * Group 1 is the run of digits after the '.' of a stripped value, at the end of the string
     * apart from trailing non-digits such as a space before a suffix symbol. The backslash makes
     * '.' match literally.
     */
    private Matcher findDecimalMatcher(String value) {
        final String regex = "\\.([0-9]+)\\D*$";
        Pattern p = Pattern.compile(regex);
        return p.matcher(value);
    }

    private void parseInput(String value) {
        /* remove everything except digits and the period */
        final String regex = String.format("[^(0-9|\\%s)]", ".");  /* number or period */
        String stripped = value.replaceAll(regex, "");
        if (stripped.isEmpty()) {
            setAmount(BigDecimal.ZERO);
        } else {
            setAmount(new BigDecimal(stripped));
        }
    }

    private void formatDisplay() {
        // The fullwidth yen sign is swapped for the one stripCurrencySymbols removes, so the text
        // can be stripped again later.
        String displayValue = format.format(amount)
                .replace("￥", "¥");

        /*
          display value is already has a zero in the private variable
          just need to add the decimal back in so it doesn't get erased
        */
        String decimalChar = String.valueOf(format.getDecimalFormatSymbols().getDecimalSeparator());
        String currencySymbol = format.getCurrency().getSymbol();
        // Example: tapping '.' on '$1' parses '1.' to 1, which formats as '$1'. This branch shows
        // '$1.0', and the cursor lands before the '0'.
        if (decimalPending && !displayValue.contains(decimalChar)) {
            if (displayValue.startsWith(format.getCurrency().getSymbol())) {
                displayValue = displayValue + decimalChar + '0';
            } else {
                // we need to replace the decimalChar into correct place
                // since we have value being decimalChar with a 0 @ amount set but
                // the pattern might have space in that??
                String pattern = format.toLocalizedPattern();
                // When the localized pattern has a quoted no-break space before the currency sign,
                // the separator and '0' go before that space, e.g. '1 €' becomes '1,0 €'.
                if (pattern.contains("'\u00A0'\u00A4")) {
                    // European uses space character before currency symbol
                    String findingStatement = String.valueOf('\u00A0') + currencySymbol;
                    String replaceStatement = decimalChar + '0' + String.valueOf('\u00A0') + currencySymbol;
                    displayValue = displayValue.replace(findingStatement, replaceStatement);
                } else {
                    String replaceStatement = decimalChar + '0' + currencySymbol;
                    displayValue = displayValue.replace(currencySymbol, replaceStatement);
                }
            }
        }
        setText(displayValue);
        restoreSelection();
    }

    @NonNull
    public BigDecimal getAmount() {
        return this.amount;
    }

    synchronized void handleBackspace() {
        String prefix = format.getPositivePrefix();
        // With the cursor right after the currency prefix there is no amount character to delete,
        // and onSelectionChanged keeps the cursor from going further left.
        if (getSelectionStart() == prefix.length()) {
            return;
        }

        int cursor = getSelectionStart();
        int deleteStart = cursor - 1;
        int deleteEnd = getSelectionStart();
        char deletedChar = getText().toString().charAt(deleteStart);
        // Example: '$12.0' with the cursor after '.' removes the '2', giving '1.0', amount 1.0,
        // shown as '$1' because decimalPending is cleared.
        if (deletedChar == format.getDecimalFormatSymbols().getDecimalSeparator()) {
            /* delete the digit before the decimal separator */
            deleteStart = cursor - 2;
            deleteEnd--;
            decimalPending = false;
        } else if (deletedChar == format.getDecimalFormatSymbols().getGroupingSeparator()) {
            /* delete the grouping separator together with the digit before it */
            deleteStart = cursor - 2;
        }

        String strippedCurrency = stripCurrencySymbols(
                new StringBuilder(getText().toString())
                .delete(deleteStart, deleteEnd)
                .toString()
        );
        // The cursor returns to where the deleted text began once formatDisplay rewrites the text.
        pendingSelection = deleteStart;
        parseInput(strippedCurrency);
    }

    public void setKeypad(NumberKeyboardApi keypad) {
        keypad.setKeypadClickListener(new KeypadClickListener() {
            @Override
            public void onDigitClick(View view, long digit) {
                insertInput(String.valueOf(digit));
                notifyListener();
            }

            @Override
            public void onDeleteClick(View view) {
                handleBackspace();
                notifyListener();
            }

            @Override
            public void onDoubleZeroClick(View view) {
                // The keypad's separator string is inserted when it has one; otherwise two zeros
                // are inserted as digits.
                String decimalSeparator = keypad.getDecimalSeparator() != null ?
                        keypad.getDecimalSeparator() : "00";
                insertInput(decimalSeparator);
                notifyListener();
            }
        });

        // Makes FontFitEditText hide the soft keyboard for this view.
        setDisableIme(true);
    }

    protected synchronized void insertInput(String input) {
        String strippedCurrency = stripCurrencySymbols(getText().toString());
        char decimalSeparator = format.getDecimalFormatSymbols().getDecimalSeparator();
        boolean hasDecimal = strippedCurrency.contains(".");
        char tapped = input.charAt(0);
        boolean tappedDecimal = (tapped == decimalSeparator);
        // A second decimal separator is ignored.
        if (hasDecimal && tappedDecimal) {
            return;
        }

        // Typing at the end of a full fraction is ignored, e.g. '4' after '$1.23' when two
        // fraction digits are allowed.
        if (hasDecimal && getText().toString().length() == getSelectionStart()) {
            Matcher matcher = findDecimalMatcher(strippedCurrency);
            if (matcher.find()) {
                String fractionalPart = matcher.group(1);

                if (fractionalPart.length() == format.getMaximumFractionDigits()) {
                    return;
                }
            }
        }

        if (tappedDecimal) {
            decimalPending = true;
        }

        // A lone '0' is replaced by the typed digit rather than extended, so '0' then '5' gives
        // '5'. Otherwise the input replaces the current selection.
        String newValue = strippedCurrency.equals("0") && !tappedDecimal ?
                input :
                stripCurrencySymbols(
                        new StringBuilder(getText().toString())
                        .replace(getSelectionStart(), getSelectionEnd(), input)
                        .toString()
                );

        if (hasDecimal) {
            Matcher matcher = findDecimalMatcher(newValue);
            if (matcher.find()) {
                // Inserting inside a full fraction drops its last digit: with two digits allowed,
                // '5' typed after the '.' of '1.23' gives '1.523', which is trimmed to '1.52'.
                if (matcher.group(1).length() > format.getMaximumFractionDigits()) {
                    // 小数点以下の数字を削除
                    newValue = new StringBuilder(newValue)
                            .deleteCharAt(matcher.end(1) - 1)
                            .toString();
                }
            }
        }

        // Computed from the old selection before parseInput rewrites the text. After a separator,
        // the cursor lands one past the old position, before the '0' that formatDisplay adds.
        if (tappedDecimal) {
            pendingSelection = getSelectionEnd() + 1;
        } else if (getSelectionEnd() == getText().length()){
            pendingSelection = NO_SELECTION;
        } else {
            pendingSelection = getSelectionEnd() + input.length();
        }


        // If the string still does not parse, the error is logged and the amount and text stay as
        // they were.
        try {
            parseInput(newValue);
        } catch (NumberFormatException e) {
            Logger2.error(e,
                    "Invalid amount string: '%s' (after tapped '%s'). Amount: %f, Currency: %s",
                    newValue,
                    input,
                    this.amount.floatValue(),
                    this.format.getCurrency().getCurrencyCode()
            );
        }

    }

    @Override
    protected void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect);

        AmountListener currentListener = this.listener;
        if (currentListener == null) {
            return;
        }
        currentListener.onFocusChanged2(focused);
    }

    @Override
    protected void onSelectionChanged(int selStart, int selEnd) {
        /*
         * Keeps the cursor between the currency prefix and suffix;
         * a range selection collapses to the start of the amount.
         */
        super.onSelectionChanged(selStart, selEnd);

        if (format == null) {
            /* formatter is unset */
            return;
        }

        String prefix = format.getPositivePrefix();
        String suffix = format.getPositiveSuffix();

        // Example: with prefix '$' and text '$12', a cursor at 0 moves to 1. The setSelection
        // calls re-enter this method with an in-range position, which changes nothing further.
        String unwrapped = getText().toString().replace(prefix, "").replace(suffix, "");

        if (unwrapped.length() == 0) {
            /* nothing to adjust when there is no amount text */
            return;
        }

        int tapCount = selEnd - selStart;
        if (tapCount > 0) {
            setSelection(prefix.length());
        } else if (selStart < prefix.length()) {
            setSelection(prefix.length());
        } else if (selStart > (prefix + unwrapped).length()) {
            setSelection((prefix + unwrapped).length());
        }
    }

    protected void restoreSelection() {
        int targetSelection;

        if (NO_SELECTION == pendingSelection) {
            targetSelection = getText().length();
        } else {
            targetSelection = pendingSelection;
        }

        /* make sure target selection is with the bounds of the text */
        int lowerBound = 0;
        int upperBound = getText().length();

        // Example: a pending position of 9 on a 5-character text is clamped to 5.
        targetSelection = Math.max(targetSelection, lowerBound);
        targetSelection = Math.min(targetSelection, upperBound);

        setSelection(targetSelection);
        pendingSelection = NO_SELECTION;
    }

    /**
     * Called by the keypad handlers after every tap, including ignored ones, with the current
     * amount.
     */
    protected void notifyListener() {
        AmountListener currentListener = this.listener;
        if (currentListener != null) {
            currentListener.onAmountChanged(this.amount);
        }
    }

    public void setCurrencyCode(@NonNull String newCurrencyCode) {

        // The XPO code gets a plain number format with no fraction digits, and returns without
        // redisplaying the amount.
        if (newCurrencyCode.equalsIgnoreCase("XPO")) {
            this.format = (DecimalFormat)DecimalFormat.getNumberInstance();
            this.format.setMinimumFractionDigits(0);
            this.format.setMaximumFractionDigits(0);
            return;
        }

        Currency currency;
        // CNH is looked up as CNY.
        currency = Currency.getInstance(newCurrencyCode.equalsIgnoreCase("CNH") ? "CNY" : newCurrencyCode);

        this.format = (DecimalFormat)DecimalFormat.getCurrencyInstance();
        this.format.setCurrency(currency);
        // Fraction digits follow the currency, e.g. 0 for JPY and 2 for USD. The minimum of 0
        // hides a zero fraction.
        this.format.setMaximumFractionDigits(currency.getDefaultFractionDigits());
        this.format.setMinimumFractionDigits(0);
        this.format.setDecimalSeparatorAlwaysShown(false);

        DecimalFormatSymbols symbols = this.format.getDecimalFormatSymbols();
        symbols.setCurrencySymbol(currency.getSymbol());
        // Formatting truncates, e.g. 1.239 in a two-digit currency shows as 1.23.
        this.format.setRoundingMode(RoundingMode.DOWN);

        formatDisplay();
    }

    public void setListener(AmountListener listener) {
        this.listener = listener;
    }

    public void setAmount(BigDecimal newAmount) {
        // Compared as doubles; a larger value is logged and dropped, leaving both the amount and
        // the text unchanged.
        if (MAX_AMOUNT.doubleValue() < newAmount.doubleValue()) {
            Logger2.warn(
                    "Not setting the value to %s as it is bigger than the amount (%s)",
                    newAmount,
                    MAX_AMOUNT
            );

            return;
        }

        this.amount = newAmount;

        formatDisplay();
    }

    public interface AmountListener {
        /**
         * Event handler for when numbers or delete are tapped
         */
        void onAmountChanged(BigDecimal amount);

        void onFocusChanged2(boolean focused);
    }
}
