/*
 * Holds direct references to the views of a ConstraintLayout section: two guidelines, a title
 * TextView and a divider. The public constructor has mapBindings gather five views into an array.
 * The private constructor casts each slot into the fields declared by GuidelineBindingBase, and
 * invalidateAll then marks the binding dirty and schedules a rebind. No variables or observable
 * fields are bound, so a rebind only clears mDirtyFlags.
 */
package app.databinding.common;

import app.config2.ViewIds;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class ConstraintBindingImpl extends GuidelineBindingBase  {

  private static final ViewDataBinding.IncludedLayouts sIncludes;
  private static final SparseIntArray sViewsWithIds;

  private long mDirtyFlags = -1L;

  public ConstraintBindingImpl(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));

  }
  private ConstraintBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Each index cast here must equal the one the static block maps to that view id; for example,
    // bindings[4] is the divider because ViewIds.divider maps to 4. Changing only one side puts
    // the wrong view in a field or throws ClassCastException.
    super(bindingComponent, root, 0
        , (Guideline) bindings[1]
        , (View) bindings[4]
        , (Guideline) bindings[2]
        , (TextView) bindings[3]
        );
    this.constraintLayout = (ConstraintLayout) bindings[0];
    this.constraintLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable)  {
    boolean variableSet = true;
    return variableSet;
  }


  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0L;
    }
  }

  private final ConstraintLayout constraintLayout;

  static {
    // Static initializers run at class load, before any constructor reaches mapBindings, so the
    // table is filled even though it sits below the members.
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(ViewIds.topGuideline, 1);
    sViewsWithIds.put(ViewIds.bottomGuideline, 2);
    sViewsWithIds.put(ViewIds.titleText, 3);
    sViewsWithIds.put(ViewIds.divider, 4);
  }
}
