/*
 * Abstract base for the notification settings form. It holds every view of the layout, the
 * included email warning header as its own binding, and four variables that a subclass binds to
 * those views. Setters are abstract, so the subclass can mark its dirty bits and schedule a pass.
 * The static bind methods attach an inflated view to the settingsForm layout.
 */
package app.binding;

import app.account2.NotificationPreferenceRecord;
import app.fragment.NotificationPreferenceView;

import binding.HeaderEmailUnconfirmedBinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.switchmaterial.SwitchMaterial;

import jp.ralralia.core.ui.CurrencyEditText;

public abstract class SettingsFormBinding extends ViewDataBinding {

    public final Guideline topGuide;

    public final Button saveButton;

    /**
     * An included layout's binding, not a view; NotificationSettingsBinding passes the email to it
     * and runs its pass at the end of its own.
     */
    public final HeaderEmailUnconfirmedBinding emailWarning;

    public final Button cancelButton;

    public final Guideline bottomGuide;

    public final ImageView icon;

    public final View dividerFirst;

    public final View dividerSecond;

    public final View dividerThird;

    public final ConstraintLayout contentLayout;

    public final ImageView descriptionIcon;

    /**
     * In NotificationSettingsBinding, a tap here calls the listener's onSave.
     */
    public final Button confirmButton;

    public final ScrollView scrollView;

    public final SwitchMaterial emailSwitch;

    public final TextView emailSwitchLabel;

    public final SwitchMaterial pushSwitch;

    public final TextView pushSwitchLabel;

    /**
     * Shown only when the preferences have a threshold and enabled together with them;
     * CurrencyEditTextBinder fills it from the title and the threshold amount.
     */
    public final CurrencyEditText thresholdAmount;

    public final TextView thresholdDescription;

    public final TextView description;

    /**
     * Not shown as text; NotificationSettingsBinding passes it with the threshold amount to
     * CurrencyEditTextBinder.
     */
    protected String title;

    protected String email;

    /**
     * Read when an event fires; null makes clicks and switch changes do nothing.
     */
    protected NotificationPreferenceView listener;

    /**
     * Null is allowed and leaves the form disabled, with the threshold views hidden and the texts
     * empty.
     */
    protected NotificationPreferenceRecord preferences;

    protected SettingsFormBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                  Guideline topGuide, Button saveButton,
                                  HeaderEmailUnconfirmedBinding emailWarning, Button cancelButton,
                                  Guideline bottomGuide, ImageView icon, View dividerFirst,
                                  View dividerSecond, View dividerThird,
                                  ConstraintLayout contentLayout, ImageView descriptionIcon,
                                  Button confirmButton, ScrollView scrollView,
                                  SwitchMaterial emailSwitch, TextView emailSwitchLabel,
                                  SwitchMaterial pushSwitch, TextView pushSwitchLabel,
                                  CurrencyEditText thresholdAmount, TextView thresholdDescription,
                                  TextView description) {
        super(_bindingComponent, _root, _localFieldCount);
        this.topGuide = topGuide;
        this.saveButton = saveButton;
        this.emailWarning = emailWarning;
        this.cancelButton = cancelButton;
        this.bottomGuide = bottomGuide;
        this.icon = icon;
        this.dividerFirst = dividerFirst;
        this.dividerSecond = dividerSecond;
        this.dividerThird = dividerThird;
        this.contentLayout = contentLayout;
        this.descriptionIcon = descriptionIcon;
        this.confirmButton = confirmButton;
        this.scrollView = scrollView;
        this.emailSwitch = emailSwitch;
        this.emailSwitchLabel = emailSwitchLabel;
        this.pushSwitch = pushSwitch;
        this.pushSwitchLabel = pushSwitchLabel;
        this.thresholdAmount = thresholdAmount;
        this.thresholdDescription = thresholdDescription;
        this.description = description;
    }

    public abstract void setTitle(String title);

    public abstract void setEmail(String email);

    public abstract void setListener(NotificationPreferenceView listener);

    public abstract void setPreferences(NotificationPreferenceRecord preferences);

    public static SettingsFormBinding bind(View v) {
        return bind(v, DataBindingUtil.getDefaultComponent());
    }

    public static SettingsFormBinding bind(View v, Object component) {
        // The cast assumes the layout resolves to a subclass of this type; the one-argument form
        // uses the default component.
        return (SettingsFormBinding)bind(component, v, app.fragment.LayoutIds.settingsForm);
    }
}
