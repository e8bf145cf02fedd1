/*
 * Binds a category view model to an item layout. Four LiveData sources (key text, selected
 * category, name text and canSave) and the category id drive visibility, text, icons and the
 * submit button, and edits in the text input flow back into the name LiveData. A change only sets
 * bits in dirtyFlags under the object lock, and requestRebind later runs executeBindings, which
 * takes and clears the bits and updates only the views whose mask matches. Bits 1, 2, 4 and 8
 * belong to observed fields 0 to 3, bit 16 to setCategory and bit 32 to invalidateAll, which the
 * constructor calls so the first pass binds everything.
 */
package app.databinding3;

import app.category.CategoryLimits;
import app.category.CategoryViewIds;
import app.resources3.ResourceIds;
import app.resources3.ResourceIds2;
import app.ui.adapters.CategoryIconBinder;
import app.ui.adapters.ViewBinder;
import app.account2.CategoryEntity;
import jp.ralralia.category.CustomCategoryViewModel;
import callback.ClickListener;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public class CategoryItemBindingImpl extends CategoryItemBinding implements ClickListener.Listener
{
	private static final ViewDataBinding.IncludedLayouts includes;

	/**
	 * Maps the ids of views that carry no binding expression to their slots 9, 10 and 11 in the
	 * array that mapBindings fills.
	 */
	private static final SparseIntArray viewIds;

	static
	{
		includes = null;
		viewIds = new SparseIntArray();

		viewIds.put(CategoryViewIds.progressId, 9);
		viewIds.put(CategoryViewIds.headerId, 10);
		viewIds.put(CategoryViewIds.dialogId, 11);
	}

	/**
	 * This is the two-way path for the input text: on each text change it copies the current text
	 * into the view model's name LiveData, and it does nothing if either the view model or the
	 * LiveData is null.
	 */
	private InverseBindingListener textListener = new InverseBindingListener()
	{
		@Override
		public void onChange()
		{
			String textString = TextViewBindingAdapter.getTextString(inputText);

			CustomCategoryViewModel viewModel = category;

			if (viewModel != null)
			{
				MutableLiveData<String> liveData = viewModel.getNameText();

				if (liveData != null)
				{
					liveData.setValue(textString);
				}
			}
		}
	};

	@NonNull
	private final ConstraintLayout rootLayout;

	/**
	 * Starts with every bit set, until the constructor's invalidateAll replaces it with 32.
	 */
	private long dirtyFlags = -1L;

	@NonNull
	private final TextInputEditText inputText;

	@NonNull
	private final View.OnClickListener clickListener;

	public CategoryItemBindingImpl(DataBindingComponent parentBindingComponent, View root)
	{
		this(parentBindingComponent, root, ViewDataBinding.mapBindings(parentBindingComponent, root, 12, includes, viewIds));
	}

	private CategoryItemBindingImpl(DataBindingComponent parentBindingComponent, View root, Object[] data)
	{
		// Slot order decides which view each field gets, for example slot 10 becomes closeButton
		// and slot 2 becomes titleText; the count 4 is the number of LiveData fields that
		// updateLiveDataRegistration can track.
		super(parentBindingComponent, root, 4, (Button) data[6], (Button) data[7], (FrameLayout) data[8], (ImageButton) data[10], (TextView) data[2], (ImageView) data[1], (TextInputLayout) data[11], (TextView) data[5], (ImageView) data[4], (View) data[9]);

		super.submitButton.setTag(null);
		super.deleteButton.setTag(null);
		super.container.setTag(null);
		super.titleText.setTag(null);
		super.iconImage.setTag(null);

		this.rootLayout = (ConstraintLayout) data[0];
		this.rootLayout.setTag(null);
		this.inputText = (TextInputEditText) data[3];
		this.inputText.setTag(null);
		super.countText.setTag(null);
		super.clearIcon.setTag(null);
		super.setRootTag(root);

		// One listener instance is built here, given this binding as its listener, and attached to
		// the delete button in executeBindings.
		this.clickListener = new ClickListener(this, 1);
		invalidateAll();
	}

	@Override
	public final void onClick(int signature, View v)
	{
		CustomCategoryViewModel viewModel = category;

		if (viewModel != null)
		{
			viewModel.delete();
		}
	}

	@Override
	protected void executeBindings()
	{
		long dirtyFlags;

		synchronized (this)
		{
			// Taking and clearing the bits under the lock means changes made during this pass set
			// fresh bits for the next pass.
			dirtyFlags = this.dirtyFlags;
			this.dirtyFlags = 0L;
		}

		int titleVisibleInt = 0;
		int iconVisibleInt = 0;
		String title = null;
		boolean deleteVisible = false;
		String submitButtonTextValue = null;
		String name = null;
		boolean enabled = false;
		String subtitle = null;
		String iconKey = null;
		CategoryEntity selectedValue = null;
		CustomCategoryViewModel viewModel = this.category;

		// 63 covers all six bits. Each inner mask is 48 (setCategory or invalidateAll) plus the
		// bit of one LiveData, so a new view model re-reads every source.
		if ((63 & dirtyFlags) != 0L)
		{
			if ((49 & dirtyFlags) != 0L)
			{
				LiveData<String> liveData = viewModel != null ? viewModel.getKeyLiveData() : null;

				// Registering as field 0 moves the observer to this LiveData, or drops it when the
				// LiveData is null; its changes arrive in onFieldChange case 0.
				super.updateLiveDataRegistration(0, liveData);

				title = liveData != null ? liveData.getValue() : null;

				// A null title counts as not empty. So a null or "abc" key hides titleText and
				// shows iconImage, while "" shows titleText and hides iconImage.
				boolean empty = title != null ? title.isEmpty() : false;

				if ((49 & dirtyFlags) != 0L)
				{
					if (empty)
					{
						dirtyFlags |= 2048L | 128L;
					}

					else
					{
						dirtyFlags |= 1024L | 64L;
					}
				}

				titleVisibleInt = empty ? View.VISIBLE : View.GONE;
				iconVisibleInt = empty ? View.GONE : View.VISIBLE;
			}

			if ((50 & dirtyFlags) != 0L)
			{
				LiveData<CategoryEntity> liveData = viewModel != null ? viewModel.getSelectedCategoryLiveData() : null;

				super.updateLiveDataRegistration(1, liveData);

				selectedValue = liveData != null ? liveData.getValue() : null;

				if (selectedValue != null)
				{
					subtitle = selectedValue.getName();
					iconKey = selectedValue.getIconKey();
				}
			}

			if ((48 & dirtyFlags) != 0L)
			{
				// A missing view model gives id 0, and only ids above 0 count as existing. For
				// example, id 7 shows the delete button and uses saveExistingLabel, while id 0
				// hides it and uses saveNewLabel.
				long idValue = viewModel != null ? viewModel.getCategoryId() : 0L;

				boolean existing = idValue > 0L;

				if ((48 & dirtyFlags) != 0L)
				{
					if (existing)
					{
						dirtyFlags |= 512L;
					}

					else
					{
						dirtyFlags |= 256L;
					}
				}

				deleteVisible = existing;
				submitButtonTextValue = this.submitButton.getResources().getString(existing ? ResourceIds2.saveExistingLabel : ResourceIds2.saveNewLabel);
			}

			if ((52 & dirtyFlags) != 0L)
			{
				LiveData<String> liveData = viewModel != null ? viewModel.getNameText() : null;

				super.updateLiveDataRegistration(2, liveData);

				name = liveData != null ? liveData.getValue() : null;
			}

			if ((56 & dirtyFlags) != 0L)
			{
				LiveData<Boolean> liveData = viewModel != null ? viewModel.getCanSave() : null;

				super.updateLiveDataRegistration(3, liveData);

				Boolean value = liveData != null ? liveData.getValue() : null;

				// safeUnbox turns a null Boolean into false, so the submit button stays disabled
				// until canSave holds true.
				enabled = ViewDataBinding.safeUnbox(value);
			}
		}

		if ((dirtyFlags & 56L) != 0L)
		{
			this.submitButton.setEnabled(enabled);
		}

		if ((48L & dirtyFlags) != 0L)
		{
			TextViewBindingAdapter.setText(this.submitButton, submitButtonTextValue);
			ViewBinder.setVisible(this.deleteButton, deleteVisible);
		}

		// Only invalidateAll sets bit 32, so the click listener and the text watcher are attached
		// once per full rebind, not on each setCategory.
		if ((dirtyFlags & 32L) != 0L)
		{
			this.deleteButton.setOnClickListener(this.clickListener);
			TextViewBindingAdapter.setTextWatcher(this.inputText, (TextViewBindingAdapter.BeforeTextChanged) null, (TextViewBindingAdapter.OnTextChanged) null, (TextViewBindingAdapter.AfterTextChanged) null, this.textListener);
		}

		if ((49L & dirtyFlags) != 0L)
		{
			super.titleText.setVisibility(titleVisibleInt);
			super.iconImage.setVisibility(iconVisibleInt);

			// The icon is chosen from the key text and tinted with ResourceIds.iconTint, resolved
			// against iconImage.
			CategoryIconBinder.setCategoryIcon(super.iconImage, title, super.getColorFromResource(super.iconImage, ResourceIds.iconTint));

			if (ViewDataBinding.getBuildSdkInt() >= 4)
			{
				super.iconImage.setContentDescription(title);
			}
		}

		if ((52L & dirtyFlags) != 0L)
		{
			TextViewBindingAdapter.setText(this.inputText, name);
		}

		if ((dirtyFlags & 50L) != 0L)
		{
			// With no selected category, subtitle and iconKey both stay null and are still passed
			// on to the views.
			TextViewBindingAdapter.setText(super.countText, subtitle);

			CategoryIconBinder.setCategoryIcon(super.clearIcon, iconKey, super.getColorFromResource(super.clearIcon, ResourceIds.selectedIconTint));
		}
	}

	@Override
	public void setCategory(@Nullable CustomCategoryViewModel category)
	{
		super.category = category;

		synchronized (this)
		{
			// Bit 16 makes the next pass re-read every source, since each LiveData may belong to
			// the new view model.
			this.dirtyFlags |= 16L;
		}

		// Uses the same id that setVariable matches.
		super.notifyPropertyChanged(CategoryLimits.maxAngle);
		super.requestRebind();
	}

	@Override
	public boolean hasPendingBindings()
	{
		synchronized (this)
		{
			return (((this.dirtyFlags != 0L)));
		}
	}

	@Override
	public void invalidateAll()
	{
		synchronized (this)
		{
			// Assigning 32 instead of OR-ing it replaces any pending bits; 32 alone still matches
			// every mask, so no view is skipped.
			this.dirtyFlags = 32L;
		}

		super.requestRebind();
	}

	@Override
	protected boolean onFieldChange(int fieldId, Object object, int changedId)
	{
		// fieldId is the slot given to updateLiveDataRegistration, and each cast matches the
		// LiveData type registered in that slot. An unknown slot returns false, so no rebind is
		// requested.
		switch (fieldId)
		{
			case 0:
				return onTitleChanged((LiveData<String>) object, changedId);
			case 1:
				return onSubtitleChanged((LiveData<CategoryEntity>) object, changedId);
			case 2:
				return onNameChanged((MutableLiveData<String>) object, changedId);
			case 3:
				return onEnabledChanged((LiveData<Boolean>) object, changedId);
		}

		return false;
	}

	private boolean onTitleChanged(LiveData<String> extractData, int rebindId)
	{
		// Only a change id equal to CategoryLimits.all marks bit 1; the next three handlers follow
		// the same pattern for bits 2, 4 and 8.
		if (rebindId == CategoryLimits.all)
		{
			synchronized (this)
			{
				this.dirtyFlags |= 1L;
			}

			return true;
		}

		return false;
	}

	private boolean onSubtitleChanged(LiveData<CategoryEntity> subtitleData, int rebindId)
	{
		if (rebindId == CategoryLimits.all)
		{
			synchronized (this)
			{
				this.dirtyFlags |= 2L;
			}

			return true;
		}

		return false;
	}

	private boolean onNameChanged(MutableLiveData<String> nameData, int rebindId)
	{
		if (rebindId == CategoryLimits.all)
		{
			synchronized (this)
			{
				this.dirtyFlags |= 4L;
			}

			return true;
		}

		return false;
	}

	private boolean onEnabledChanged(LiveData<Boolean> enabledData, int rebindId)
	{
		if (rebindId == CategoryLimits.all)
		{
			synchronized (this)
			{
				this.dirtyFlags |= 8L;
			}

			return true;
		}

		return false;
	}

	@Override
	public boolean setVariable(int dataId, Object variable)
	{
		boolean changed = true;

		// Only the id that setCategory notifies is accepted; any other id returns false and leaves
		// the state unchanged.
		if (CategoryLimits.maxAngle == dataId)
		{
			setCategory((CustomCategoryViewModel) variable);
		}

		else
		{
			changed = false;
		}

		return changed;
	}
}
