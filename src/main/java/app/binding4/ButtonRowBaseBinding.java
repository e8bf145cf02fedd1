/*
 * Stores three TextViews after ViewDataBinding is set up. It also declares protected slots that a
 * subclass can fill: three strings, a double progress and a click listener. Nothing in this class
 * writes those slots or reads the views.
 */
package app.binding4;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ButtonRowBaseBinding extends ViewDataBinding {
    protected String titleText;
    protected String subtitleText;
    protected String contentDescription;
    protected double progress;
    protected View.OnClickListener clickHandler;


    @NonNull
    public final android.widget.TextView firstView;
    @NonNull
    public final android.widget.TextView secondView;
    @NonNull
    public final android.widget.TextView thirdView;

    protected ButtonRowBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.TextView firstView
        , android.widget.TextView secondView
        , android.widget.TextView thirdView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.firstView = firstView;
        this.secondView = secondView;
        this.thirdView = thirdView;
    }
}
