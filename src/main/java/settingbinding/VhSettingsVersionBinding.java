package settingbinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

/** Binding of row_center_text, the version line at the end of the account settings menu. */
public abstract class VhSettingsVersionBinding extends ViewDataBinding {
    public final TextView text;

    protected VhSettingsVersionBinding(Object bindingComponent, View root, int localFieldCount, TextView text) {
        super(bindingComponent, root, localFieldCount);
        this.text = text;
    }
}
