/*
 * Declares the views of a money entry form and five values a subclass binds into them: a
 * TransactionViewState, a selected TransactionOption, an editable flag, a hint and an error
 * message. The constructor only stores view references. All the setters are abstract, so any
 * rendering happens in a subclass. The two static inflate methods attach an existing root view to
 * the LayoutIds.moneyForm layout through ViewDataBinding.bind and cast the result.
 */
package app.binding3;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.res.LayoutIds;
import app.transaction.TransactionOption;
import app.transaction.TransactionViewState;

import jp.ralralia.core.ui.CurrencyEditText;

public abstract class MoneyFormBinding extends ViewDataBinding {
    @NonNull
    public final TextView titleText;
    /**
     * amountInput is typed as CurrencyEditText, while noteInput is declared as a plain EditText.
     */
    @NonNull
    public final CurrencyEditText amountInput;
    @NonNull
    public final View topDivider;
    @NonNull
    public final ImageView iconImage;
    @NonNull
    public final View separatorView;
    @NonNull
    public final ConstraintLayout formLayout;
    @NonNull
    public final Guideline startGuideline;
    @NonNull
    public final ImageView chevronImage;
    @NonNull
    public final TextView captionText;
    @NonNull
    public final ImageView clearImage;
    @NonNull
    public final TextView summaryText;
    @NonNull
    public final View highlightView;
    @NonNull
    public final TextView hintText;
    @NonNull
    public final Button primaryButton;
    @NonNull
    public final Button secondaryButton;
    @NonNull
    public final Button tertiaryButton;
    @NonNull
    public final LinearLayout buttonRow;
    @NonNull
    public final View bottomDivider;
    @NonNull
    public final ImageView infoImage;
    @NonNull
    public final TextView errorText;
    @NonNull
    public final EditText noteInput;
    @NonNull
    public final View indicatorView;
    @NonNull
    public final Guideline centerGuideline;
    @NonNull
    public final Button submitButton;
    @NonNull
    public final View spacerView;
    @NonNull
    public final View progressView;
    @NonNull
    public final View badgeView;
    @NonNull
    public final View overlayView;
    @NonNull
    public final View shadowView;
    @NonNull
    public final ConstraintLayout headerLayout;
    @NonNull
    public final ConstraintLayout footerLayout;
    @NonNull
    public final TextView valueText;
    @NonNull
    public final TextView unitText;
    @NonNull
    public final View emptyView;
    @NonNull
    public final RecyclerView itemList;
    @NonNull
    public final ScrollView scrollContainer;
    @NonNull
    public final View loadingView;
    @NonNull
    public final TextView balanceText;
    @NonNull
    public final TextView feeText;
    @NonNull
    public final View lineView;
    @NonNull
    public final SwitchCompat switchToggle;
    /**
     * account is the only value with a getter here. It returns whatever the subclass last stored,
     * or null before setAccount has been called.
     */
    protected TransactionViewState account;
    /**
     * selectedItem, hint and errorMessage stay null and editable stays false until the subclass
     * setters store them.
     */
    protected TransactionOption selectedItem;
    protected boolean editable;
    protected String hint;
    protected String errorMessage;

    protected MoneyFormBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView titleText, CurrencyEditText amountInput, View topDivider, ImageView iconImage, View separatorView, ConstraintLayout formLayout, Guideline startGuideline, ImageView chevronImage, TextView captionText, ImageView clearImage, TextView summaryText, View highlightView, TextView hintText, Button primaryButton, Button secondaryButton, Button tertiaryButton, LinearLayout buttonRow, View bottomDivider, ImageView infoImage, TextView errorText, EditText noteInput, View indicatorView, Guideline centerGuideline, Button submitButton, View spacerView, View progressView, View badgeView, View overlayView, View shadowView, ConstraintLayout headerLayout, ConstraintLayout footerLayout, TextView valueText, TextView unitText, View emptyView, RecyclerView itemList, ScrollView scrollContainer, View loadingView, TextView balanceText, TextView feeText, View lineView, SwitchCompat switchToggle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleText = titleText;
        this.amountInput = amountInput;
        this.topDivider = topDivider;
        this.iconImage = iconImage;
        this.separatorView = separatorView;
        this.formLayout = formLayout;
        this.startGuideline = startGuideline;
        this.chevronImage = chevronImage;
        this.captionText = captionText;
        this.clearImage = clearImage;
        this.summaryText = summaryText;
        this.highlightView = highlightView;
        this.hintText = hintText;
        this.primaryButton = primaryButton;
        this.secondaryButton = secondaryButton;
        this.tertiaryButton = tertiaryButton;
        this.buttonRow = buttonRow;
        this.bottomDivider = bottomDivider;
        this.infoImage = infoImage;
        this.errorText = errorText;
        this.noteInput = noteInput;
        this.indicatorView = indicatorView;
        this.centerGuideline = centerGuideline;
        this.submitButton = submitButton;
        this.spacerView = spacerView;
        this.progressView = progressView;
        this.badgeView = badgeView;
        this.overlayView = overlayView;
        this.shadowView = shadowView;
        this.headerLayout = headerLayout;
        this.footerLayout = footerLayout;
        this.valueText = valueText;
        this.unitText = unitText;
        this.emptyView = emptyView;
        this.itemList = itemList;
        this.scrollContainer = scrollContainer;
        this.loadingView = loadingView;
        this.balanceText = balanceText;
        this.feeText = feeText;
        this.lineView = lineView;
        this.switchToggle = switchToggle;
    }

    /**
     * This passes DataBindingUtil's default component, which is null unless one has been set.
     */
    @NonNull
    public static MoneyFormBinding inflate(@NonNull View root) {
        return inflate(root, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static MoneyFormBinding inflate(@NonNull View root, @Nullable Object bindingComponent) {
        return (MoneyFormBinding) (bind(bindingComponent, root, LayoutIds.moneyForm));
    }

    /**
     * Abstract; a subclass provides storage and rebinding for each of the values below.
     */
    public abstract void setAccount(@Nullable TransactionViewState account);

    @Nullable
    public TransactionViewState getAccount() {
        return account;
    }

    public abstract void setSelectedItem(@Nullable TransactionOption selectedItem);

    /**
     * editable is a primitive, so unlike the other values it cannot be cleared to null.
     */
    public abstract void setEditable(boolean editable);

    public abstract void setHint(@Nullable String hint);

    public abstract void setErrorMessage(@Nullable String errorMessage);
}
