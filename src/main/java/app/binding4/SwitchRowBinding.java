/*
 * Abstract binding base for a row with a switch, two buttons and three text views. It holds the
 * checked state, its change listener, the edit and delete listeners, and the visible, selected and
 * active flags. Subclass setters write these fields, and the subclasses' executeBindings read them
 * back when applying values to the views.
 */
package app.binding4;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Reusable row with switch, caption, counter, hint, and action buttons.
 */
public abstract class SwitchRowBinding extends androidx.databinding.ViewDataBinding {
    /**
     * Written by setChecked in SwitchPanelBinding and applied there to toggleSwitch.
     */
    protected boolean checked;
    protected boolean visible;
    protected android.view.View.OnClickListener editListener;
    protected android.view.View.OnClickListener deleteListener;
    @Nullable
    protected android.widget.CompoundButton.OnCheckedChangeListener checkedListener;
    /**
     * In SwitchPanelBinding, selected sets leftButton's selected state and active sets
     * rightButton's selected state.
     */
    protected boolean selected;
    protected boolean active;
    @NonNull
    public final androidx.appcompat.widget.SwitchCompat toggleSwitch;
    @NonNull
    public final android.widget.TextView captionText;
    @NonNull
    public final android.widget.Button leftButton;
    @NonNull
    public final android.widget.Button rightButton;
    @NonNull
    public final android.widget.TextView hintText;
    @NonNull
    public final android.widget.TextView counterText;

    protected SwitchRowBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.appcompat.widget.SwitchCompat toggleSwitch
        , android.widget.TextView captionText
        , android.widget.Button leftButton
        , android.widget.Button rightButton
        , android.widget.TextView hintText
        , android.widget.TextView counterText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.toggleSwitch = toggleSwitch;
        this.captionText = captionText;
        this.leftButton = leftButton;
        this.rightButton = rightButton;
        this.hintText = hintText;
        this.counterText = counterText;
    }
}
