/*
 * Binds one list row's views to a DateLabelState held in the inherited viewModel field, keeping
 * them in step with the model's ten observable fields. Each observable sits in its own listener
 * slot, 0 to 9. When one fires, onFieldChange sends it to a handler that sets that slot's bit in
 * dirtyFlags, while setHeaderModel and invalidateAll set bits 0x400 and 0x800. executeBindings
 * later takes and clears those bits, re-reads only the groups whose mask is hit, re-registers
 * their listeners and pushes text, visibility and colours into the views. dirtyFlags is read and
 * written only under the object's lock.
 */
package app.binding3;

import android.graphics.Color;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import app.resources3.ResourceIds;
import app.ui.adapters.CategoryIconBinder;
import app.ui.adapters.TextBinder;
import app.ui.adapters.ViewBinder;
import datelabel.DateLabelState;
import jp.ralralia.core.legacy.FontFitTextView;

/**
 * Extends ReceiptListItemBinding, which owns the row views and the viewModel field this class
 * reads.
 */
public class PriceRowBinding extends ReceiptListItemBinding {
  /**
   * With no included layouts and no id map, every view is found through its binding tag alone.
   */
  private static final IncludedLayouts INCLUDED_LAYOUTS = null;
  
  private static final SparseIntArray VIEW_ID_MAP = null;
  
  /**
   * Root LinearLayout of the row (array index 0), kept here because the superclass holds no field
   * for it.
   */
  private final LinearLayout container;
  
  /**
   * Strip at index 6 whose background colour follows whether the secondary text is present.
   */
  private final View colorView;
  
  /**
   * Pending-work mask: bits 0x1 to 0x200 mark observable slots 0 to 9, 0x400 a new model and 0x800
   * a full invalidation. It starts as all ones, but the constructor's invalidateAll narrows it to
   * 0x800 before the first bind.
   */
  private long dirtyFlags = -1L;
  
  /**
   * Collects the 12 tagged views of the inflated row into an array, indexed as the private
   * constructor expects.
   */
  public PriceRowBinding(@NonNull DataBindingComponent paramDataBindingComponent, @NonNull View paramView) {
    this(paramDataBindingComponent, paramView, mapBindings(paramDataBindingComponent, paramView, 12, INCLUDED_LAYOUTS, VIEW_ID_MAP));
  }
  
  private PriceRowBinding(DataBindingComponent paramDataBindingComponent, View paramView, Object[] paramArrayOfObject) {
    // The 10 reserves listener slots 0 to 9, the ids that updateRegistration and onFieldChange
    // use. The array indices pick each view, for example index 11 becomes titleView and index 1
    // becomes rowLayout.
    super(paramDataBindingComponent, paramView, 10, (TextView)paramArrayOfObject[11], (ImageView)paramArrayOfObject[10], (TextView)paramArrayOfObject[7], (TextView)paramArrayOfObject[9], (ImageView)paramArrayOfObject[8], (FontFitTextView)paramArrayOfObject[3], (FontFitTextView)paramArrayOfObject[5], (FontFitTextView)paramArrayOfObject[4], (RelativeLayout)paramArrayOfObject[1], (TextView)paramArrayOfObject[2]);
    this.titleView.setTag(null);
    this.iconView.setTag(null);
    this.subtitleView.setTag(null);
    this.priceView.setTag(null);
    this.badgeIcon.setTag(null);
    this.nameText.setTag(null);
    this.dateText.setTag(null);
    this.container = (LinearLayout)paramArrayOfObject[0];
    this.container.setTag(null);
    this.colorView = (View)paramArrayOfObject[6];
    this.colorView.setTag(null);
    this.amountText.setTag(null);
    this.rowLayout.setTag(null);
    this.noteView.setTag(null);
    // setRootTag links the root view to this binding; invalidateAll then schedules the first full
    // bind through bit 0x800.
    setRootTag(paramView);
    invalidateAll();
  }
  
  /**
   * Slot 6 handler for the model's amount. Only property id 0, which the library sends for a
   * whole-value change, marks bit 0x40, and the true result tells the caller that a rebind is
   * needed.
   */
  private boolean onAmountChanged(ObservableField<Double> paramObservableField, int paramInt) {
    if (paramInt != 0)
      return false; 
    synchronized (this) {
      this.dirtyFlags |= 0x40L;
      return true;
    } 
  }
  
  /**
   * Slot 4 handler (getValueText), marking bit 0x10; other property ids are ignored.
   */
  private boolean onCaptionChanged(ObservableField<String> paramObservableField, int paramInt) {
    if (paramInt != 0)
      return false; 
    synchronized (this) {
      this.dirtyFlags |= 0x10L;
      return true;
    } 
  }
  
  /**
   * Slot 8 handler (getCount), marking bit 0x100.
   */
  private boolean onCountChanged(ObservableInt paramObservableInt, int paramInt) {
    if (paramInt != 0)
      return false; 
    synchronized (this) {
      this.dirtyFlags |= 0x100L;
      return true;
    } 
  }
  
  /**
   * Slot 9 handler (getSubtitle), marking bit 0x200.
   */
  private boolean onDetailChanged(ObservableField<String> paramObservableField, int paramInt) {
    if (paramInt != 0)
      return false; 
    synchronized (this) {
      this.dirtyFlags |= 0x200L;
      return true;
    } 
  }
  
  /**
   * Slot 5 handler (getVisible), marking bit 0x20.
   */
  private boolean onEnabledChanged(ObservableBoolean paramObservableBoolean, int paramInt) {
    if (paramInt != 0)
      return false; 
    synchronized (this) {
      this.dirtyFlags |= 0x20L;
      return true;
    } 
  }
  
  /**
   * Slot 7 handler (getEnabled, a string field), marking bit 0x80.
   */
  private boolean onHiddenChanged(ObservableField<String> paramObservableField, int paramInt) {
    if (paramInt != 0)
      return false; 
    synchronized (this) {
      this.dirtyFlags |= 0x80L;
      return true;
    } 
  }
  
  /**
   * Slot 2 handler (getLabelText), marking bit 0x4.
   */
  private boolean onLabelChanged(ObservableField<String> paramObservableField, int paramInt) {
    if (paramInt != 0)
      return false; 
    synchronized (this) {
      this.dirtyFlags |= 0x4L;
      return true;
    } 
  }
  
  /**
   * Slot 0 handler (getDateLabel), marking bit 0x1.
   */
  private boolean onPrimaryTextChanged(ObservableField<String> paramObservableField, int paramInt) {
    if (paramInt != 0)
      return false; 
    synchronized (this) {
      this.dirtyFlags |= 0x1L;
      return true;
    } 
  }
  
  /**
   * Slot 1 handler (getTitleText), marking bit 0x2.
   */
  private boolean onSecondaryTextChanged(ObservableField<String> paramObservableField, int paramInt) {
    if (paramInt != 0)
      return false; 
    synchronized (this) {
      this.dirtyFlags |= 0x2L;
      return true;
    } 
  }
  
  /**
   * Slot 3 handler (getCaption), marking bit 0x8.
   */
  private boolean onValueChanged(ObservableField<String> paramObservableField, int paramInt) {
    if (paramInt != 0)
      return false; 
    synchronized (this) {
      this.dirtyFlags |= 0x8L;
      return true;
    } 
  }
  
  /**
   * For each group whose mask overlaps the snapshot, this fetches the observable from the current
   * model again, re-registers its listener, reads the value and derives a visibility or colour. It
   * then applies results only to the views of dirty groups. Each mask joins the group's own bit
   * with 0x400 and 0x800: 0xC01, for example, refreshes the note text when slot 0 fires, when a
   * new model is set or after a full invalidation.
   */
  protected void executeBindings() {
    long l;
    // Snapshot and reset under the lock, so a change arriving mid-pass sets a fresh bit and
    // triggers another pass instead of being lost.
    synchronized (this) {
      l = this.dirtyFlags;
      this.dirtyFlags = 0L;
    } 
    // Read once, so every group in this pass uses the same model reference.
    DateLabelState dateLabelState = this.viewModel;
    String detailText = null;
    int secondaryVisibility;
    int colorViewColor;
    String labelText;
    String valueText;
    Double amount;
    int hiddenVisibility;
    int count;
    int countVisibility;
    String secondaryText;
    String primaryText;
    int detailVisibility;
    String captionText;
    boolean enabled;
    String hiddenText;
    int primaryVisibility;
    int noteTextColor;
    // 0xFFF covers all twelve bits. With none set, every value keeps its default, and since each
    // apply step below tests a mask inside 0xFFF, no view is touched.
    if ((0xFFFL & l) != 0L) {
      long primaryDirty = l & 0xC01L;
      if (primaryDirty != 0L) {
        ObservableField<String> observableField;
        if (dateLabelState != null) {
          observableField = dateLabelState.getDateLabel();
        } else {
          observableField = null;
        } 
        // Puts this field's listener in slot 0, replacing any listener on a previous model's
        // field; a null field leaves the slot empty.
        updateRegistration(0, observableField);
        if (observableField != null) {
          primaryText = (String)observableField.get();
        } else {
          primaryText = null;
        } 
        // Visible only for non-empty text: null or "" gives 8 (GONE), while "abc" gives 0
        // (VISIBLE).
        boolean hasPrimaryText = (primaryText != null ? primaryText.length() : 0) > 0;
        if (primaryDirty != 0L)
          if (hasPrimaryText) {
            l |= 0x2000L;
          } else {
            l |= 0x1000L;
          }  
        if (hasPrimaryText) {
          primaryVisibility = 0;
        } else {
          primaryVisibility = 8;
        } 
      } else {
        // Defaults for a clean group are never applied, because the apply step checks the same
        // mask.
        primaryVisibility = 0;
        primaryText = null;
      } 
      long secondaryDirty = l & 0xC02L;
      if (secondaryDirty != 0L) {
        ObservableField<String> observableField;
        if (dateLabelState != null) {
          observableField = dateLabelState.getTitleText();
        } else {
          observableField = null;
        } 
        updateRegistration(1, observableField);
        if (observableField != null) {
          secondaryText = (String)observableField.get();
        } else {
          secondaryText = null;
        } 
        // Unlike slot 0, only null hides here. An empty string still counts as present, so
        // dateText stays visible and the active colours are used.
        boolean hasSecondaryText = secondaryText != null;
        if (secondaryDirty != 0L)
          if (hasSecondaryText) {
            l |= 0x288000L;
          } else {
            l |= 0x144000L;
          }  
        if (hasSecondaryText) {
          // Present text gets a fixed dark grey parsed from hex; absent text falls back to the
          // inactive colour resource, read through noteView.
          noteTextColor = Color.parseColor("#4A4A4A");
        } else {
          noteTextColor = ViewDataBinding.getColorFromResource((View)this.noteView, ResourceIds.colorInactive);
        } 
        if (hasSecondaryText) {
          secondaryVisibility = 0;
        } else {
          secondaryVisibility = 8;
        } 
        // The strip takes the active or inactive colour resource, resolved through colorView
        // itself.
        colorViewColor = ViewDataBinding.getColorFromResource(this.colorView, hasSecondaryText ? ResourceIds.colorActive : ResourceIds.colorInactive);
      } else {
        secondaryText = null;
        secondaryVisibility = 0;
        noteTextColor = 0;
        colorViewColor = 0;
      } 
      if ((l & 0xC04L) != 0L) {
        ObservableField<String> observableField;
        if (dateLabelState != null) {
          observableField = dateLabelState.getLabelText();
        } else {
          observableField = null;
        } 
        updateRegistration(2, observableField);
        if (observableField != null) {
          labelText = (String)observableField.get();
        } else {
          labelText = null;
        } 
      } else {
        labelText = null;
      } 
      // Caption (slot 3) and amount (slot 6) are fetched together because both feed one currency
      // call, so either slot firing, under mask 0xC48, refreshes both.
      if ((l & 0xC48L) != 0L) {
        ObservableField<String> valueField;
        ObservableField<Double> amountField;
        if (dateLabelState != null) {
          valueField = dateLabelState.getCaption();
          amountField = dateLabelState.getAmount();
        } else {
          valueField = null;
          amountField = null;
        } 
        updateRegistration(3, valueField);
        updateRegistration(6, amountField);
        valueText = valueField != null ? (String)valueField.get() : null;
        // The amount stays null when the model or field is absent and is passed on to TextBinder
        // as it is.
        amount = amountField != null ? (Double)amountField.get() : null;
      } else {
        valueText = null;
        amount = null;
      } 
      // Slot 4 reads getValueText into captionText, which serves as both the priceView text and
      // the iconView content description.
      if ((l & 0xC10L) != 0L) {
        ObservableField<String> observableField;
        if (dateLabelState != null) {
          observableField = dateLabelState.getValueText();
        } else {
          observableField = null;
        } 
        updateRegistration(4, observableField);
        if (observableField != null) {
          captionText = (String)observableField.get();
        } else {
          captionText = null;
        } 
      } else {
        captionText = null;
      } 
      if ((l & 0xC20L) != 0L) {
        ObservableBoolean observableBoolean;
        if (dateLabelState != null) {
          observableBoolean = dateLabelState.getVisible();
        } else {
          observableBoolean = null;
        } 
        updateRegistration(5, observableBoolean);
        if (observableBoolean != null) {
          // A null model or a missing field yields false, which later goes to
          // ViewBinder.setVisible for iconView.
          enabled = observableBoolean.get();
        } else {
          enabled = false;
        } 
      } else {
        enabled = false;
      } 
      // Slot 7 reads getEnabled as a string, and as with slot 1 only null hides amountText.
      long hiddenDirty = l & 0xC80L;
      if (hiddenDirty != 0L) {
        ObservableField<String> observableField;
        if (dateLabelState != null) {
          observableField = dateLabelState.getEnabled();
        } else {
          observableField = null;
        } 
        updateRegistration(7, observableField);
        if (observableField != null) {
          hiddenText = (String)observableField.get();
        } else {
          hiddenText = null;
        } 
        boolean hasHiddenText = hiddenText != null;
        if (hiddenDirty != 0L)
          if (hasHiddenText) {
            l |= 0x20000L;
          } else {
            l |= 0x10000L;
          }  
        if (hasHiddenText) {
          hiddenVisibility = 0;
        } else {
          hiddenVisibility = 8;
        } 
      } else {
        hiddenText = null;
        hiddenVisibility = 0;
      } 
      long countDirty = l & 0xD00L;
      if (countDirty != 0L) {
        ObservableInt observableInt;
        if (dateLabelState != null) {
          observableInt = dateLabelState.getCount();
        } else {
          observableInt = null;
        } 
        updateRegistration(8, observableInt);
        if (observableInt != null) {
          count = observableInt.get();
        } else {
          count = 0;
        } 
        // Only a positive count shows badgeIcon: 3 gives VISIBLE, while 0 or -1 gives GONE. The
        // raw count is still passed to CategoryIconBinder either way.
        boolean hasCount = count > 0;
        if (countDirty != 0L)
          if (hasCount) {
            l |= 0x2000000L;
          } else {
            l |= 0x1000000L;
          }  
        if (hasCount) {
          countVisibility = 0;
        } else {
          countVisibility = 8;
        } 
      } else {
        count = 0;
        countVisibility = 0;
      } 
      long detailDirty = l & 0xE00L;
      if (detailDirty != 0L) {
        ObservableField<String> observableField;
        if (dateLabelState != null) {
          observableField = dateLabelState.getSubtitle();
        } else {
          observableField = null;
        } 
        updateRegistration(9, observableField);
        // detailText starts null, so a null model or field leaves it null and nameText is hidden.
        if (observableField != null)
          detailText = (String)observableField.get(); 
        boolean hasDetailText = detailText != null;
        if (detailDirty != 0L)
          if (hasDetailText) {
            l |= 0x800000L;
          } else {
            l |= 0x400000L;
          }  
        if (hasDetailText) {
          detailVisibility = 0;
        } else {
          detailVisibility = 8;
        } 
      } else {
        detailVisibility = 0;
      } 
    } else {
      // No bit is set, so everything keeps its default and none of the apply steps below runs.
      secondaryText = null;
      detailText = null;
      captionText = null;
      labelText = null;
      valueText = null;
      amount = null;
      hiddenText = null;
      primaryText = null;
      detailVisibility = 0;
      count = 0;
      enabled = false;
      secondaryVisibility = 0;
      noteTextColor = 0;
      colorViewColor = 0;
      countVisibility = 0;
      primaryVisibility = 0;
      hiddenVisibility = 0;
    } 
    if ((l & 0xC48L) != 0L)
      TextBinder.setCurrencyText(this.titleView, amount, valueText); 
    if ((l & 0xC10L) != 0L) {
      // setContentDescription needs API level 4, and the SDK check keeps older devices from
      // calling it.
      if (ViewDataBinding.getBuildSdkInt() >= 4)
        this.iconView.setContentDescription(captionText); 
      TextViewBindingAdapter.setText((TextView)this.priceView, captionText);
    } 
    if ((0xC20L & l) != 0L)
      ViewBinder.setVisible(this.iconView, enabled); 
    if ((l & 0xC04L) != 0L)
      TextViewBindingAdapter.setText((TextView)this.subtitleView, labelText); 
    // Visibility and image resource update together whenever slot 8, a new model or a full
    // invalidation is dirty.
    if ((0xD00L & l) != 0L) {
      this.badgeIcon.setVisibility(countVisibility);
      CategoryIconBinder.setImageRes(this.badgeIcon, count);
    } 
    if ((0xE00L & l) != 0L) {
      TextViewBindingAdapter.setText((TextView)this.nameText, detailText);
      this.nameText.setVisibility(detailVisibility);
    } 
    // One secondary-text group drives four effects: dateText's text and visibility, the colorView
    // background built from an int colour via Converters, and noteView's text colour.
    if ((l & 0xC02L) != 0L) {
      TextViewBindingAdapter.setText((TextView)this.dateText, secondaryText);
      this.dateText.setVisibility(secondaryVisibility);
      ViewBindingAdapter.setBackground(this.colorView, Converters.convertColorToDrawable(colorViewColor));
      this.noteView.setTextColor(noteTextColor);
    } 
    if ((0xC80L & l) != 0L) {
      TextViewBindingAdapter.setText((TextView)this.amountText, hiddenText);
      this.amountText.setVisibility(hiddenVisibility);
    } 
    // noteView's text comes from slot 0 while its colour comes from slot 1, so the two update
    // independently; rowLayout follows the non-empty test on primaryText.
    if ((l & 0xC01L) != 0L) {
      this.rowLayout.setVisibility(primaryVisibility);
      TextViewBindingAdapter.setText((TextView)this.noteView, primaryText);
    } 
  }
  
  /**
   * Setting bit 0x400 hits every group mask, so all ten observables are read again from the new
   * model and re-registered; a null model hides each row the visibility tests drive.
   * notifyPropertyChanged(10) informs observers of variable id 10, and then a rebind is scheduled.
   */
  @Override
  public void setHeaderModel(@Nullable DateLabelState paramDateLabelState) {
    this.viewModel = paramDateLabelState;
    synchronized (this) {
      this.dirtyFlags |= 0x400L;
    } 
    notifyPropertyChanged(10);
    super.requestRebind();
  }
  
  /**
   * True while any dirty bit is set, read under the lock.
   */
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (this.dirtyFlags == 0L)
        return false; 
    } 
    return true;
  }
  
  public void invalidateAll() {
    synchronized (this) {
      // Replaces the mask with 0x800 alone rather than OR-ing it in; that bit still hits every
      // mask, so the next pass rebuilds every view.
      this.dirtyFlags = 2048L;
    } 
    requestRebind();
  }
  
  /**
   * Routes a listener callback by slot id to the handler for that observable. Unknown slots return
   * false and cause no rebind. The casts assume each slot holds the type that executeBindings
   * registered for it.
   */
  protected boolean onFieldChange(int paramInt1, Object paramObject, int paramInt2) {
    switch (paramInt1) {
      default:
        return false;
      case 9:
        return onDetailChanged((ObservableField<String>)paramObject, paramInt2);
      case 8:
        return onCountChanged((ObservableInt)paramObject, paramInt2);
      case 7:
        return onHiddenChanged((ObservableField<String>)paramObject, paramInt2);
      case 6:
        return onAmountChanged((ObservableField<Double>)paramObject, paramInt2);
      case 5:
        return onEnabledChanged((ObservableBoolean)paramObject, paramInt2);
      case 4:
        return onCaptionChanged((ObservableField<String>)paramObject, paramInt2);
      case 3:
        return onValueChanged((ObservableField<String>)paramObject, paramInt2);
      case 2:
        return onLabelChanged((ObservableField<String>)paramObject, paramInt2);
      case 1:
        return onSecondaryTextChanged((ObservableField<String>)paramObject, paramInt2);
      case 0:
        break;
    } 
    // Slot 0 (date label) leaves the switch and reaches here.
    return onPrimaryTextChanged((ObservableField<String>)paramObject, paramInt2);
  }
  
  /**
   * Only variable id 10 is known and is stored through setHeaderModel; a value of another type
   * makes the cast throw ClassCastException. Other ids return false, so the caller knows they were
   * not applied.
   */
  public boolean setVariable(int paramInt, @Nullable Object paramObject) {
    boolean bool = true;
    if (10 == paramInt) {
      setHeaderModel((DateLabelState)paramObject);
    } else {
      bool = false;
    } 
    return bool;
  }
}
