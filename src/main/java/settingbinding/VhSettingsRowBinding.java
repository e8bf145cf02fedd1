/*
 * Declares the three views of one settings row and the row item bound to them; a concrete subclass
 * passes the views through the constructor and implements setRow.
 */
package settingbinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import jp.ralralia.setting.SettingsAdapter;

/** Binding of row_account_setting, the clickable row of the account settings menu. */
public abstract class VhSettingsRowBinding extends ViewDataBinding {
    public final ImageView iconView;
    public final TextView titleLabel;
    public final TextView subtitleLabel;

    /**
     * Starts null, and only this class or its subclasses can write it, so getRow returns null
     * until one does.
     */
    protected SettingsAdapter.RowItem row;

    protected VhSettingsRowBinding(Object bindingComponent, View root, int localFieldCount,
            ImageView iconView, TextView titleLabel, TextView subtitleLabel) {
        super(bindingComponent, root, localFieldCount);
        this.iconView = iconView;
        this.titleLabel = titleLabel;
        this.subtitleLabel = subtitleLabel;
    }

    public abstract void setRow(SettingsAdapter.RowItem row);

    public SettingsAdapter.RowItem getRow() {
        return row;
    }
}
