/*
 * Holds the view references of a notification detail row and the NotificationRecord it shows.
 * setDetail is left to a subclass, which stores the record and schedules the rebind that fills the
 * views.
 */
package app.binding;

import app.account2.NotificationRecord;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

public abstract class DetailInfoBinding extends ViewDataBinding {

    /**
     * DetailInfoBindingImpl writes the record's coloured amount and currency here and hides this
     * view when there is no amount; the record's title text goes to caption instead.
     */
    public final TextView title;

    public final ConstraintLayout container;

    public final Guideline topGuide;

    public final TextView subtitle;

    public final ImageView icon;

    public final ImageView badge;

    public final Guideline bottomGuide;

    public final ConstraintLayout infoContainer;

    /**
     * DetailInfoBindingImpl loads the category icon for the record's icon key and colour into this
     * view.
     */
    public final ImageView divider;

    public final ImageView arrow;

    public final Barrier barrier;

    public final TextView value;

    public final FrameLayout frame;

    public final TextView caption;

    /**
     * Set only through setDetail; null is allowed and leaves the bound views empty or hidden on
     * the next pass.
     */
    protected NotificationRecord detail;

    protected DetailInfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                TextView title, ConstraintLayout container, Guideline topGuide,
                                TextView subtitle, ImageView icon, ImageView badge,
                                Guideline bottomGuide, ConstraintLayout infoContainer,
                                ImageView divider, ImageView arrow, Barrier barrier, TextView value,
                                FrameLayout frame, TextView caption) {
        super(_bindingComponent, _root, _localFieldCount);
        this.title = title;
        this.container = container;
        this.topGuide = topGuide;
        this.subtitle = subtitle;
        this.icon = icon;
        this.badge = badge;
        this.bottomGuide = bottomGuide;
        this.infoContainer = infoContainer;
        this.divider = divider;
        this.arrow = arrow;
        this.barrier = barrier;
        this.value = value;
        this.frame = frame;
        this.caption = caption;
    }

    public abstract void setDetail(NotificationRecord detail);

    public NotificationRecord getDetail() {
        return detail;
    }
}
