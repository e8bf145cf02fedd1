/*
 * Declares a binding holding fifteen view references: eleven text views, an image view and three
 * constraint barriers. It also holds two bindable inputs, an enabled flag and a
 * KeypadClickListener. Each view is a public final field set once by the constructor, which passes
 * the binding component, root and local field count on to ViewDataBinding. No setters for the
 * inputs and no code that applies them are declared in this class.
 */
package app.binding3;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Barrier;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import jp.ralralia.core.legacy.KeypadClickListener;

abstract public class BalanceDetailBinding extends ViewDataBinding {

    /**
     * Protected and without a setter here, so only this class or a subclass can change it.
     */
    @Bindable
    protected boolean enabled;

    /**
     * Held alongside enabled; nothing in this class calls it.
     */
    @Bindable
    protected KeypadClickListener presenter;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView subtitleText;

    @NonNull
    public final TextView valueText;

    @NonNull
    public final TextView labelText;

    @NonNull
    public final TextView amountText;

    @NonNull
    public final TextView dateText;

    @NonNull
    public final TextView totalText;

    @NonNull
    public final TextView noteText;

    @NonNull
    public final TextView percentText;

    @NonNull
    public final TextView footerText;

    @NonNull
    public final TextView statusText;

    /**
     * The only non-text view among the references.
     */
    @NonNull
    public final ImageView iconView;

    /**
     * A ConstraintLayout barrier takes its position from the outermost edge of the views it
     * references, so these three move with their referenced text.
     */
    @NonNull
    public final Barrier topBarrier;

    @NonNull
    public final Barrier middleBarrier;

    @NonNull
    public final Barrier bottomBarrier;

    /**
     * Stores each view exactly as given; the fields are final, so a binding's views never change
     * after construction.
     */
    protected BalanceDetailBinding(final Object _bindingComponent, final View _root, final int _localFieldCount, @NonNull final TextView titleText, @NonNull final TextView subtitleText, @NonNull final TextView valueText, @NonNull final TextView labelText, @NonNull final TextView amountText, @NonNull final TextView dateText, @NonNull final TextView totalText, @NonNull final TextView noteText, @NonNull final TextView percentText, @NonNull final TextView footerText, @NonNull final TextView statusText, @NonNull final ImageView iconView, @NonNull final Barrier topBarrier, @NonNull final Barrier middleBarrier, @NonNull final Barrier bottomBarrier) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.valueText = valueText;
        this.labelText = labelText;
        this.amountText = amountText;
        this.dateText = dateText;
        this.totalText = totalText;
        this.noteText = noteText;
        this.percentText = percentText;
        this.footerText = footerText;
        this.statusText = statusText;
        this.iconView = iconView;
        this.topBarrier = topBarrier;
        this.middleBarrier = middleBarrier;
        this.bottomBarrier = bottomBarrier;
    }
}
