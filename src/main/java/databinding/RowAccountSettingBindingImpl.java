/*
 * Shows one settings row, an icon, a title tinted with the row's colour and a subtitle, from a
 * single RowItem variable. setRow and invalidateAll set bits in dirtyFlags and request a rebind,
 * and hasPendingBindings reports whether any bit is set. executeBindings clears the bits and, when
 * a row is present, reads every view's value from it.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import jp.ralralia.setting.SettingsAdapter;
import settingbinding.VhSettingsRowBinding;

/** The row's icon, title (in the row's colour) and runtime subtitle, hidden when it has none. */
public class RowAccountSettingBindingImpl extends VhSettingsRowBinding {
    private static final SparseIntArray idToIndexMap = new SparseIntArray();
    static {
        // The icon, title and subtitle ids fill slots 1 to 3, in the order the constructor passes
        // them to the base binding.
        idToIndexMap.put(jp.ralralia.ralralia.R.id.row_icon, 1);
        idToIndexMap.put(jp.ralralia.ralralia.R.id.row_title, 2);
        idToIndexMap.put(jp.ralralia.ralralia.R.id.row_subtitle, 3);
    }

    /**
     * Starts with all bits set so a bind is pending before invalidateAll narrows it to 0x2.
     */
    private long dirtyFlags = -1L;

    public RowAccountSettingBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, idToIndexMap));
    }

    private RowAccountSettingBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (ImageView) bindings[1], (TextView) bindings[2], (TextView) bindings[3]);
        root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void setRow(SettingsAdapter.RowItem row) {
        this.row = row;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        requestRebind();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x2 only keeps hasPendingBindings true; executeBindings does not test which bit
            // is set.
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Cleared before the null check, so a pass with no row still counts as done and leaves
            // the views as they were.
            dirtyFlags = 0;
        }
        if (row == null) return;
        iconView.setImageResource(row.getIconRes());
        titleLabel.setText(row.getTitleRes());
        // Context.getColor resolves the colour resource; an id that names no colour throws
        // Resources.NotFoundException.
        titleLabel.setTextColor(titleLabel.getContext().getColor(row.getTextColorRes()));
        subtitleLabel.setText(row.getText());
        // A null text hides the subtitle line; an empty string shows it blank.
        subtitleLabel.setVisibility(row.getText() == null ? View.GONE : View.VISIBLE);
    }
}
