/*
 * Holds the two button views of a two-button layout and passes the binding component, root and
 * local-field count to ViewDataBinding. A subclass supplies the buttons and drives rebinding.
 */
package app.binding3;

import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ButtonPairBinding extends ViewDataBinding {
    @NonNull
    public final Button firstButton;
    @NonNull
    public final Button secondButton;

    /**
     * Both fields are final, so each instance keeps the same two buttons for its whole life.
     */
    protected ButtonPairBinding(Object _bindingComponent, View _root, int _localFieldCount, Button firstButton, Button secondButton) {
        super(_bindingComponent, _root, _localFieldCount);
        this.firstButton = firstButton;
        this.secondButton = secondButton;
    }
}
