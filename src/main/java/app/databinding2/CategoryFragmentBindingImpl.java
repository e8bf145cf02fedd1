/*
 * Concrete binding that ties two text fields, in both directions, to a LoginViewModel's email and
 * password LiveData, and routes two button clicks to login and resetPassword. Pending work is kept
 * as bits in dirtyFlags: 0x1 email changed, 0x2 password changed, 0x4 model replaced and 0x8 full
 * refresh. Setters and LiveData callbacks set bits and request a rebind. executeBindings later
 * takes and clears the bits and applies only the updates that match them.
 */
package app.databinding2;

import app.callback.OnClickCallback;
import app.lifecycle.BindingIds;
import app.lifecycle.DeleteGuestCommand;
import app.lifecycle.LoginViewModel;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.MutableLiveData;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public class CategoryFragmentBindingImpl extends CategoryFragmentBinding implements OnClickCallback.Listener {
  private static final ViewDataBinding.IncludedLayouts includes = null;

  /**
   * Maps DeleteGuestCommand view ids to slots 6 to 15 of the mapBindings array. Slots 0 to 5,
   * which the constructor also reads, are not in this map.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  private final View.OnClickListener mCallback1;

  private final View.OnClickListener mCallback2;

  private InverseBindingListener descChangeListener;

  private long dirtyFlags;

  private InverseBindingListener nameChangeListener;

  private final TextInputEditText nameEditText;

  private final TextInputEditText descEditText;

  private final ConstraintLayout rootLayout;

  static {
    sViewsWithIds.put(DeleteGuestCommand.divider, 6);
    sViewsWithIds.put(DeleteGuestCommand.startGuideline, 7);
    sViewsWithIds.put(DeleteGuestCommand.endGuideline, 8);
    sViewsWithIds.put(DeleteGuestCommand.categoryIcon, 9);
    sViewsWithIds.put(DeleteGuestCommand.clearIcon, 10);
    sViewsWithIds.put(DeleteGuestCommand.titleText, 11);
    sViewsWithIds.put(DeleteGuestCommand.inputLayout, 12);
    sViewsWithIds.put(DeleteGuestCommand.nameInputLayout, 13);
    sViewsWithIds.put(DeleteGuestCommand.actionButton, 14);
    sViewsWithIds.put(DeleteGuestCommand.iconView, 15);
  }

  public CategoryFragmentBindingImpl(DataBindingComponent paramDataBindingComponent, View paramView) {
    // 16 is the length of the view array: one slot for each index from 0 to 15 that the private
    // constructor reads.
    this(paramDataBindingComponent, paramView, mapBindings(paramDataBindingComponent, paramView, 16, includes, sViewsWithIds));
  }

  private CategoryFragmentBindingImpl(DataBindingComponent paramDataBindingComponent, View paramView, Object[] paramArrayOfObject) {
    // The 2 is the count of observed local fields: slot 0 holds the email LiveData and slot 1 the
    // password LiveData, matching updateLiveDataRegistration and onFieldChange.
    super(paramDataBindingComponent, paramView, 2, (ImageView)paramArrayOfObject[9], (Guideline)paramArrayOfObject[7], (TextView)paramArrayOfObject[11], (TextInputLayout)paramArrayOfObject[12], (Guideline)paramArrayOfObject[8], (Button)paramArrayOfObject[4], (FrameLayout)paramArrayOfObject[5], (Button)paramArrayOfObject[3], (ImageView)paramArrayOfObject[10], (TextInputLayout)paramArrayOfObject[13], (View)paramArrayOfObject[6], (Button)paramArrayOfObject[14], (ImageView)paramArrayOfObject[15]);
    // Two-way binding: push edited text back into the view model.
    this.nameChangeListener = new InverseBindingListener() {
        public void onChange() {
          // Runs after the user edits nameEditText. With no view model, or a null email LiveData,
          // the edit is not stored anywhere.
          String text = TextViewBindingAdapter.getTextString(CategoryFragmentBindingImpl.this.nameEditText);
          LoginViewModel loginViewModel = CategoryFragmentBindingImpl.this.viewModel;
          if (loginViewModel != null) {
            MutableLiveData mutableLiveData = loginViewModel.getEmail();
            if (mutableLiveData != null)
              mutableLiveData.setValue(text);
          }
        }
      };
    this.descChangeListener = new InverseBindingListener() {
        public void onChange() {
          String text = TextViewBindingAdapter.getTextString(CategoryFragmentBindingImpl.this.descEditText);
          LoginViewModel loginViewModel = CategoryFragmentBindingImpl.this.viewModel;
          if (loginViewModel != null) {
            MutableLiveData mutableLiveData = loginViewModel.getPassword();
            if (mutableLiveData != null)
              mutableLiveData.setValue(text);
          }
        }
      };
    this.dirtyFlags = -1L;
    this.cancelButton.setTag(null);
    this.container.setTag(null);
    this.okButton.setTag(null);
    this.rootLayout = (ConstraintLayout)paramArrayOfObject[0];
    this.rootLayout.setTag(null);
    this.nameEditText = (TextInputEditText)paramArrayOfObject[1];
    this.nameEditText.setTag(null);
    this.descEditText = (TextInputEditText)paramArrayOfObject[2];
    this.descEditText.setTag(null);
    setRootTag(paramView);
    // Created with id 2, which _internalCallbackOnClick maps to resetPassword; executeBindings
    // attaches it to cancelButton.
    this.mCallback1 = (View.OnClickListener)new OnClickCallback(this, 2);
    // Created with id 1, which maps to login; it is attached to okButton.
    this.mCallback2 = (View.OnClickListener)new OnClickCallback(this, 1);
    invalidateAll();
  }

  /**
   * Called from onFieldChange for slot 0. Only a change reported under BindingIds.all sets bit
   * 0x1, and returning true lets the base class schedule a rebind.
   */
  private boolean onNameDataChanged(MutableLiveData<String> paramMutableLiveData, int paramInt) {
    if (paramInt == BindingIds.all) {
      synchronized (this) {
        this.dirtyFlags |= 0x1L;
        return true;
      }
    }
    return false;
  }

  private boolean onDescDataChanged(MutableLiveData<String> paramMutableLiveData, int paramInt) {
    if (paramInt == BindingIds.all) {
      synchronized (this) {
        this.dirtyFlags |= 0x2L;
        return true;
      }
    }
    return false;
  }

  @Override
  public final void _internalCallbackOnClick(int paramInt, View paramView) {
    if (paramInt != 1) {
      if (paramInt == 2) {
        LoginViewModel loginViewModel1 = this.viewModel;
        if (loginViewModel1 != null)
          loginViewModel1.resetPassword();
      }
    } else {
      LoginViewModel loginViewModel1 = this.viewModel;
      if (loginViewModel1 != null)
        loginViewModel1.login();
    }
  }

  protected void executeBindings() {
    long l;
    // Taking the snapshot and clearing it together under the lock means a bit set by another
    // thread during this pass is kept for the next pass instead of being lost. Example: after
    // setViewModel the snapshot is 0x4, which falls inside both 0xD and 0xE, so both texts are
    // refreshed. An email-only change gives 0x1, which misses 0xE, so only nameEditText is
    // touched.
    synchronized (this) {
      l = this.dirtyFlags;
      this.dirtyFlags = 0L;
    }
    LoginViewModel loginViewModel = this.viewModel;
    String email;
    String password;
    if ((0xFL & l) != 0L) {
      if ((l & 0xDL) != 0L) {
        MutableLiveData mutableLiveData2;
        if (loginViewModel != null) {
          mutableLiveData2 = loginViewModel.getEmail();
        } else {
          mutableLiveData2 = null;
        }
        // Moves slot 0's observation to the current email LiveData, or drops it when there is
        // none. LiveData changes reach onFieldChange only once a lifecycle owner is set on the
        // binding.
        updateLiveDataRegistration(0, mutableLiveData2);
        if (mutableLiveData2 != null) {
          email = (String)mutableLiveData2.getValue();
        } else {
          email = null;
        }
      } else {
        email = null;
      }
      if ((l & 0xEL) != 0L) {
        MutableLiveData mutableLiveData1;
        if (loginViewModel != null) {
          mutableLiveData1 = loginViewModel.getPassword();
        } else {
          mutableLiveData1 = null;
        }
        updateLiveDataRegistration(1, mutableLiveData1);
        if (mutableLiveData1 != null) {
          password = (String)mutableLiveData1.getValue();
        } else {
          password = null;
        }
      } else {
        password = null;
      }
    } else {
      password = null;
      email = null;
    }
    // Only a full refresh (bit 0x8, set by invalidateAll) attaches click handlers and text
    // watchers, so they are not reinstalled on every text change.
    if ((l & 0x8L) != 0L) {
      this.cancelButton.setOnClickListener(this.mCallback1);
      this.okButton.setOnClickListener(this.mCallback2);
      TextViewBindingAdapter.setTextWatcher((TextView)this.nameEditText, null, null, null, this.nameChangeListener);
      TextViewBindingAdapter.setTextWatcher((TextView)this.descEditText, null, null, null, this.descChangeListener);
    }
    // TextViewBindingAdapter.setText skips the view when the content is unchanged, which stops the
    // two-way write-back from looping.
    if ((l & 0xDL) != 0L) {
      TextViewBindingAdapter.setText((TextView)this.nameEditText, email);
    }
    if ((l & 0xEL) != 0L) {
      TextViewBindingAdapter.setText((TextView)this.descEditText, password);
    }
  }

  public boolean hasPendingBindings() {
    synchronized (this) {
      if (this.dirtyFlags != 0L)
        return true;
      return false;
    }
  }

  /**
   * The flags are replaced rather than ORed. 8 alone is enough, because 0x8 falls inside both the
   * 0xD and the 0xE masks, so the next pass redoes everything.
   */
  public void invalidateAll() {
    synchronized (this) {
      this.dirtyFlags = 8L;
    }
    requestRebind();
  }

  /**
   * paramInt1 is the local field slot (0 for email, 1 for password) and paramInt2 is the changed
   * property id; any other slot reports no change.
   */
  protected boolean onFieldChange(int paramInt1, Object paramObject, int paramInt2) {
    if (paramInt1 != 0) {
      if (paramInt1 != 1)
        return false;
      return onDescDataChanged((MutableLiveData<String>)paramObject, paramInt2);
    }
    return onNameDataChanged((MutableLiveData<String>)paramObject, paramInt2);
  }

  @Override
  public void setViewModel(LoginViewModel paramLoginViewModel) {
    this.viewModel = paramLoginViewModel;
    synchronized (this) {
      this.dirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(BindingIds.viewModel);
    super.requestRebind();
  }

  public boolean setVariable(int paramInt, Object paramObject) {
    // Only BindingIds.viewModel is accepted, and a value that is not a LoginViewModel throws
    // ClassCastException. Any other id returns false, which tells the caller the variable is not
    // bound here.
    if (BindingIds.viewModel == paramInt) {
      setViewModel((LoginViewModel)paramObject);
    } else {
        return false;
    }
    return true;
  }
}
