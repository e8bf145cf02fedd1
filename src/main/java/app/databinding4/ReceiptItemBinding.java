/*
 * Turns an upload view-data item and a safe flag into the look of one receipt row. Each setter
 * stores its value, sets dirty bit 0x1 or 0x2 and requests a rebind. executeBindings snapshots and
 * clears the flags. When the item or full-rebind bit is set, it derives texts, colours,
 * visibilities and alpha from the item. Separately, it recomputes the row's clickable state
 * whenever any bit is set. The located views are handed to ZensaRenHeaderBinding, which holds the
 * fields used here.
 */
package app.databinding4;

import app.account2.CategoryEntity;
import app.resources3.ResourceIds;
import app.resources3.ResourceIds2;
import app.ui.adapters.CategoryIconBinder;
import app.ui.adapters.TextBinder;
import app.ui.adapters.ViewBinder;
import app.upload.BindingIds;
import app.upload.ZensaRenUploadViewData;
import app.upload.ViewIds;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import java.util.Date;

/**
 * Binds one receipt row from an ZensaRenUploadViewData item and a safe flag. Colors, dividers and alpha
 * switch on whether the item has no pre-signed URI.
 */
public class ReceiptItemBinding extends ZensaRenHeaderBinding {

	private static final ViewDataBinding.IncludedLayouts sIncludes =
			null;
	/**
	 * The guidelines and the barrier, slots 9 to 11, are found by id; the root at slot 0 and slots
	 * 1 to 8 come from binding tags.
	 */
	private static final android.util.SparseIntArray sViewsWithIds;

	static {
		sViewsWithIds = new android.util.SparseIntArray();
		sViewsWithIds.put(ViewIds.guideline, 9);
		sViewsWithIds.put(ViewIds.guideline2, 10);
		sViewsWithIds.put(ViewIds.barrier, 11);
	}

	// views
	private final androidx.constraintlayout.widget.ConstraintLayout constraintRoot;

	public ReceiptItemBinding(
			final DataBindingComponent bindingComponent,
			final View root
	) {
		// Twelve slots cover indices 0 to 11.
		this(bindingComponent, root, ViewDataBinding.mapBindings(
				bindingComponent, root, 12, sIncludes, sViewsWithIds));
	}

	private ReceiptItemBinding(
			final DataBindingComponent bindingComponent,
			final View root, final Object[] bindings
	) {
		// Slot order must match the ZensaRenHeaderBinding constructor's parameter order. A
		// mismatch throws ClassCastException or wires the wrong view.
		super(bindingComponent, root, 0
				, (android.widget.TextView)bindings[6]
				, (android.widget.TextView)bindings[7],

				(android.widget.ImageView)bindings[4]
				, (androidx.constraintlayout.widget.Guideline)bindings[9]
				, (androidx.constraintlayout.widget.Guideline)bindings[10]
				, (androidx.constraintlayout.widget.Barrier)bindings[11]
				, (android.widget.TextView)bindings[2]
				, (android.widget.TextView)bindings[5]

				, (android.view.View)bindings[1]
				, (android.view.View)bindings[8]
				, (android.widget.TextView)bindings[3]);

		// Clears the binding tags that mapBindings used to find these views; the guidelines and
		// barrier, mapped by id, are left alone.
		this.titleText.setTag(null);
		this.subtitleText.setTag(null);
		this.statusIcon.setTag(null);
		this.dateText.setTag(null);
		this.amountText.setTag(null);
		this.topDivider.setTag(null);
		this.bottomDivider.setTag(null);

		this.constraintRoot =	(androidx
				.constraintlayout.widget.ConstraintLayout)bindings[0];
			this.constraintRoot.setTag(null);

		this.labelText.setTag(null);

		setRootTag(root);
		invalidateAll();
	}

	// bit 0: attachmentItem, bit 1: safe, bit 2: full rebind
	private long mDirtyFlags = -1L;

	/**
	 * @return Whether any of the data in the object has been changed
	 */
	@Override
	public boolean hasPendingBindings() {
		synchronized (this) {
			return mDirtyFlags != 0;
		}
	}

	@Override
	public void invalidateAll() {
		synchronized (this) {
			// 0x4 falls inside both the 0x5 and 0x7 masks, so a full rebind recomputes the
			// item-derived values and the clickable state.
			mDirtyFlags = 0x4L;
		}
		requestRebind();
	}

	@Override
	protected boolean onFieldChange(final int localFieldId,
			final Object object, final int fieldId) {
		return false;
	}

	@Override
	public boolean setVariable(final int variableId, final Object variable) {
		boolean variableSet = true;
			if (BindingIds.attachmentItem == variableId) {
				setAttachmentItem((ZensaRenUploadViewData) variable);
			}
			else
			if (BindingIds.safe == variableId) {
				// The value for BindingIds.safe must be a non-null Boolean, since it is unboxed
				// for setIsSafe.
				setIsSafe((Boolean) variable);
			}
			else {
				variableSet = false;
			}
		return variableSet;
	}

	@Override
	public void setAttachmentItem(
			final ZensaRenUploadViewData attachmentItem) {
		this.attachmentItem = attachmentItem;
		synchronized(this) {
			mDirtyFlags |= 0x1L;
		}
		notifyPropertyChanged(BindingIds.attachmentItem);
		super.requestRebind();
	}

	@Override
	public void setIsSafe(final boolean safe) {
		this.isSafe = safe;
		synchronized(this) {
			mDirtyFlags |= 0x2L;
		}
		notifyPropertyChanged(BindingIds.safe);
		super.requestRebind();
	}

	@Override
	protected void executeBindings() {
		long dirtyFlags = 0;
		synchronized(this) {
			dirtyFlags = mDirtyFlags;
			mDirtyFlags = 0;
		}
		// Fields are read after the flags are cleared, so a setter running now marks the binding
		// for another pass.
		final ZensaRenUploadViewData attachmentItem = this.attachmentItem;
		final boolean isSafe = this.isSafe;
		double amount;
		int labelTextColor;
		String currency;
		String iconKey;
		boolean hasDescription;
		boolean descriptionMissing;
		int bottomDividerVisibility;
		int titleTextColor;
		int titleVisibility;
		int topDividerColor;
		int subtitleVisibility;
		int amountTextColor;
		int subtitleTextColor;
		float topDividerAlpha;
		int iconColor;
		String accountName;
		int dateTextColor;
		String description;
		boolean hasAttachmentItem;
		int dateVisibility;
		Date date;
		// Item-derived values are computed when the item changed or a full rebind is pending; a
		// change to safe alone takes the else branch.
		if ((dirtyFlags & 0x5L) != 0) {
			CategoryEntity category;
			boolean dateMissing;
			boolean noPreSignedUri;
			// A null item reads as no data: amount 0.0, no date, description or account, and both
			// dateMissing and noPreSignedUri false, which selects the white palette.
			if (attachmentItem != null) {
				category = attachmentItem.getCategory();
				date = attachmentItem.getDate();
				currency = attachmentItem.getCurrency();
				description = attachmentItem.getDescription();
				amount = attachmentItem.getAmount();
				dateMissing = attachmentItem.isDateMissing();
				accountName = attachmentItem.getAccountName();
				noPreSignedUri = attachmentItem.getHasNoPreSignedUri();
			} else {
				amount = 0.0;
				category = null;
				date = null;
				currency = null;
				description = null;
				dateMissing = false;
				accountName = null;
				noPreSignedUri = false;
			}
			if ((dirtyFlags & 0x5L) != 0) {
				// These ORs change only the local copy of the flags, because mDirtyFlags was
				// already cleared.
				dirtyFlags |= dateMissing ? 1310720L : 655360L;
			}
			if ((dirtyFlags & 0x5L) != 0) {
				dirtyFlags |= noPreSignedUri ? 1430344704L : 715172352L;
			}
			hasAttachmentItem = attachmentItem != null;
			iconKey = category != null ? category.getIconKey() : null;
			descriptionMissing = description == null;
			// hasDescription is taken before the placeholder text is substituted, so the status
			// icon shows only for a description the item actually has.
			hasDescription = description != null;
			// Visibility values are View constants: 0 visible, 4 invisible, 8 gone. A missing date
			// removes the subtitle from layout but keeps the date's space as invisible.
			subtitleVisibility = dateMissing ? 8 : 0;
			dateVisibility = dateMissing ? 4 : 0;
			final boolean hasAccountName = accountName != null;
			// With no pre-signed URI the row uses themed primary and secondary colours, a
			// transparent top divider at full alpha and a visible bottom divider. Otherwise text
			// is white, the top divider uses the highlight colour at 0.75 alpha and the bottom
			// divider is gone.
			iconColor = ViewDataBinding.getColorFromResource(this.statusIcon,
					noPreSignedUri ? ResourceIds.contentPrimary : ResourceIds.iconInactive);
			dateTextColor = noPreSignedUri
					? ViewDataBinding.getColorFromResource(this.dateText, ResourceIds.contentPrimary)
					: ViewDataBinding.getColorFromResource(this.dateText, android.R.color.white);
			titleTextColor = noPreSignedUri
					? ViewDataBinding.getColorFromResource(this.titleText, ResourceIds.contentSecondary)
					: ViewDataBinding.getColorFromResource(this.titleText, android.R.color.white);
			subtitleTextColor = noPreSignedUri
					? ViewDataBinding.getColorFromResource(this.subtitleText, ResourceIds.contentPrimary)
					: ViewDataBinding.getColorFromResource(this.subtitleText, android.R.color.white);
			bottomDividerVisibility = noPreSignedUri ? 0 : 8;
			topDividerColor = noPreSignedUri
					? ViewDataBinding.getColorFromResource(this.topDivider, android.R.color.transparent)
					: ViewDataBinding.getColorFromResource(this.topDivider, ResourceIds.backgroundHighlight);
			amountTextColor = noPreSignedUri
					? ViewDataBinding.getColorFromResource(this.amountText, ResourceIds.contentPrimary)
					: ViewDataBinding.getColorFromResource(this.amountText, android.R.color.white);
			labelTextColor = noPreSignedUri
					? ViewDataBinding.getColorFromResource(this.labelText, ResourceIds.contentSecondary)
					: ViewDataBinding.getColorFromResource(this.labelText, android.R.color.white);
			topDividerAlpha = noPreSignedUri ? 1.0F : 0.75F;
			if ((dirtyFlags & 0x5L) != 0) {
				dirtyFlags |= descriptionMissing ? 0x40L : 0x20L;
			}
			if ((dirtyFlags & 0x5L) != 0) {
				dirtyFlags |= hasAccountName ? 0x10L : 0x8L;
			}
			// The title is gone when the account name is null.
			titleVisibility = hasAccountName ? 0 : 8;
		} else {
			topDividerAlpha = 0.0F;
			amount = 0.0;
			dateTextColor = 0;
			titleVisibility = 0;
			dateVisibility = 0;
			titleTextColor = 0;
			subtitleTextColor = 0;
			accountName = null;
			subtitleVisibility = 0;
			iconColor = 0;
			hasDescription = false;
			currency = null;
			iconKey = null;
			hasAttachmentItem = false;
			description = null;
			labelTextColor = 0;
			bottomDividerVisibility = 0;
			descriptionMissing = false;
			topDividerColor = 0;
			amountTextColor = 0;
			date = null;
		}
		if ((dirtyFlags & 0x7L) != 0) {
			// When isSafe holds, bit 0x100 is set so hasAttachmentItem is refreshed below. This
			// matters when only safe changed, because the else branch left it false.
			dirtyFlags |= isSafe ? 0x100L : 0x80L;
		}
		if ((dirtyFlags & 0x5L) != 0) {
			if (descriptionMissing) {
				// A null description becomes the noDescription string, read through amountText's
				// resources.
				description = this.amountText.getResources().getString(ResourceIds2.noDescription);
			}
		} else {
			description = null;
		}
		// For example, setIsSafe(true) alone gives flags 0x2 and skips the item block. It then
		// sets 0x100 and makes the row clickable exactly when an item is bound; setIsSafe(false)
		// leaves clickable false.
		if ((dirtyFlags & 0x100L) != 0) {
			hasAttachmentItem = attachmentItem != null;
		}
		// the root is clickable only while safe and bound to an item
		final boolean clickable = (dirtyFlags & 0x7L) != 0 && isSafe && hasAttachmentItem;
		if ((dirtyFlags & 0x5L) != 0) {
			TextViewBindingAdapter.setText(this.titleText, accountName);
			this.titleText.setTextColor(titleTextColor);
			this.titleText.setVisibility(titleVisibility);
			this.subtitleText.setTextColor(subtitleTextColor);
			this.subtitleText.setVisibility(subtitleVisibility);
			// The currency amount is written to subtitleText, and the description further down
			// goes to amountText.
			TextBinder.setCurrencyText(this.subtitleText, amount, currency);
			ViewBinder.setVisible(this.statusIcon, hasDescription);
			CategoryIconBinder.setCategoryIcon(this.statusIcon, iconKey, iconColor);
			this.dateText.setTextColor(dateTextColor);
			this.dateText.setVisibility(dateVisibility);
			TextBinder.setDateWithLocale(this.dateText, date);
			TextViewBindingAdapter.setText(this.amountText, description);
			this.amountText.setTextColor(amountTextColor);
			ViewBindingAdapter.setBackground(this.topDivider, Converters.convertColorToDrawable(topDividerColor));
			this.bottomDivider.setVisibility(bottomDividerVisibility);
			// The row is focusable whenever an item is bound, whatever the safe flag is.
			this.constraintRoot.setFocusable(hasAttachmentItem);
			this.labelText.setTextColor(labelTextColor);
			// labelText shares the date's visibility and is formatted from the same date.
			this.labelText.setVisibility(dateVisibility);
			TextBinder.setFormattedDate(this.labelText, date, 65592);
			// View.setAlpha exists from API level 11, so older platforms skip the divider alpha.
			if (ViewDataBinding.getBuildSdkInt() >= 11) {
				this.topDivider.setAlpha(topDividerAlpha);
			}
		}
		if ((dirtyFlags & 0x7L) != 0) {
			// Clickable is reapplied on any dirty bit, so toggling safe alone updates it without
			// touching the rest of the row.
			this.constraintRoot.setClickable(clickable);
		}
	}
}
