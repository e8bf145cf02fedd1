/*
 * Binds a title, an icon, a subtitle string resource, a click listener and an enabled state onto a
 * ConstraintLayout row. Each setter ORs its bit into pendingFlags under the lock (value 1, count
 * 2, click 4, enabled 8, text 16) and requests a rebind. executeBindings takes and clears the
 * bits, builds per-output masks that each include the full-refresh bit 32, and updates only the
 * affected views. A disabled row shows the disabledTitle string in place of the text, while the
 * title's visibility still follows the raw text.
 */
package app.binding4;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.resources3.ResourceIds2;
import app.ui.adapters.CategoryIconBinder;
import app.ui.adapters.ViewBinder;
import jp.ralralia.vault.BindingIds;

public class TitleImageLayoutBinding extends TitleImageBinding {
    private static final IncludedLayouts includes;
    private static final SparseIntArray viewsWithIds;

    static {
        includes = null;
        viewsWithIds = null;
    }
    private final ConstraintLayout container;

    private long pendingFlags;

    public TitleImageLayoutBinding(DataBindingComponent component, View view) {
        this(component, view, ViewDataBinding.mapBindings(component, view, 4, includes, viewsWithIds));
    }

    private TitleImageLayoutBinding(DataBindingComponent component, View view, Object[] bindings) {
        // Slots: 0 root ConstraintLayout, 1 image, 2 subtitle, 3 title. There are no includes or
        // id lookups, so all four come from layout tags.
        super(component, view, 0, (TextView)bindings[3], (ImageView)bindings[1], (TextView)bindings[2]);
        this.pendingFlags = -1L;
        this.title.setTag(null);
        this.image.setTag(null);
        this.container = (ConstraintLayout) bindings[0];
        this.container.setTag(null);
        this.subtitle.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    /**
     * setValue notifies imageId and its value picks the image; setCount notifies valueId and its
     * value becomes the subtitle. setVariable uses the same pairing.
     */
    public void setValue(int value) {
        super.value = value;
        synchronized (this) {
            pendingFlags |= 1L;
        }
        notifyPropertyChanged(BindingIds.imageId);
        super.requestRebind();
    }

    public void setCount(int count) {
        super.count = count;
        synchronized (this) {
            pendingFlags |= 2L;
        }
        notifyPropertyChanged(BindingIds.valueId);
        super.requestRebind();
    }

    public void setText(String text) {
        super.text = text;
        synchronized(this) {
            pendingFlags |= 16L;
        }
        notifyPropertyChanged(BindingIds.textId);
        super.requestRebind();
    }

    public void setEnabled(boolean enabled) {
        super.enabled = enabled;
        synchronized (this) {
            pendingFlags |= 8L;
        }
        notifyPropertyChanged(BindingIds.enabledId);
        super.requestRebind();
    }

    public void setClickListener(View.OnClickListener clickListener) {
        super.clickListener = clickListener;
        synchronized (this) {
            pendingFlags |= 4L;
        }
        notifyPropertyChanged(BindingIds.clickListenerId);
        super.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return pendingFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Unknown ids return false, and a null Integer or Boolean throws NullPointerException on
        // unboxing.
        boolean retVal = true;
        if (BindingIds.imageId == variableId) {
            setValue((Integer) variable);
        }
        else if (BindingIds.valueId == variableId) {
            setCount((Integer) variable);
        }
        else if (BindingIds.clickListenerId == variableId) {
            setClickListener((View.OnClickListener) variable);
        }
        else if (BindingIds.enabledId == variableId) {
            setEnabled((Boolean) variable);
        }
        else if (BindingIds.textId == variableId) {
            setText((String) variable);
        }
        else {
            retVal = false;
        }
        return retVal;
    }

    protected void executeBindings() {
        long j = 0L;
        String key = null;
        boolean isVisible = false;
        boolean bool2 = false;
        synchronized(this) {
            j = this.pendingFlags;
            this.pendingFlags = 0L;
        }
        final int value = this.value;
        final int count = this.count;
        final View.OnClickListener clickListener = this.clickListener;
        boolean enabled = this.enabled;
        String text = this.text;
        // 56 is text 16, enabled 8 and full 32, which are the displayed title's inputs. Bits 512
        // and 256 record the enabled branch.
        final long l6 = (j & 56L);
        if (l6 != 0L) {
            if ((j & 56L) != 0L) {
                j |= (enabled ? 512L : 256L);
            }
        }
        // 48 covers the title's visibility, which depends on the text only; 128 marks non-null
        // text and 64 null text.
        long l2 = (j & 48L);
        boolean bool1;
        if (l2 != 0L) {
            bool1 = text != null;
            if (l2 != 0L) {
                if (bool1) {
                    j |= 128L;
                }
                else {
                    j |= 64L;
                }
            }
        }
        else {
            bool1 = false;
        }
        // Emptiness is checked only on the non-null branch, so bool2 ends true only for non-empty
        // text.
        final long l8 = (j & 640L);
        if (l8 != 0L) {
            if ((j & 128L) != 0L) {
                if (text != null) {
                    bool2 = text.isEmpty();
                }
                bool2 = !bool2;
            }
        }
        // Worked cases: text "Food" gives true, while "" and null give false. This runs before
        // text is replaced below, so a disabled row with "Food" stays visible while showing the
        // disabled string.
        final long l10 = (j & 48L);
        if (l10 != 0L) {
            if (bool1) {
                isVisible = bool2;
            }
        }
        final long l12 = (j & 56L);
        if (l12 != 0L) {
            // Overwrites only the local copy; the text field keeps the caller's value for later
            // passes.
            if (!enabled) {
                text = this.title.getResources().getString(ResourceIds2.disabledTitle);
            }
        }
        if ((j & 56L) != 0L) {
            key = text;
        }
        if (l12 != 0L) {
            TextViewBindingAdapter.setText(this.title, key);
        }
        // Visibility is touched only when text or a full refresh is pending; an enabled-only
        // change leaves it as it was.
        if (l10 != 0L) {
            ViewBinder.setVisible(this.title, isVisible);
        }
        if ((j & 40L) != 0L) {
            this.image.setEnabled(enabled);
            this.container.setEnabled(enabled);
        }
        if ((j & 33L) != 0L) {
            // value goes to CategoryIconBinder to choose the image.
            CategoryIconBinder.setImageRes(this.image, value);
        }
        if ((j & 36L) != 0L) {
            this.container.setOnClickListener(clickListener);
        }
        if ((j & 34L) != 0L) {
            // TextView.setText(int) resolves count as a string resource id, so a value that names
            // no string throws Resources.NotFoundException.
            this.subtitle.setText(count);
        }
    }

    public void invalidateAll() {
        synchronized (this) {
            // Bit 32 alone marks every output dirty because each mask in executeBindings includes
            // it.
            pendingFlags = 32;
        }
        requestRebind();
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
