/*
 * Declares the views of the fragment_download_account_transactions layout as public final fields,
 * plus two bindable variables. An AccountSummary supplies the displayed values and a
 * DownloadTransactionsListener receives the button clicks. The static helpers bind an existing
 * view to that layout, and PageSummaryBindingImpl fills the fields from its mapped view array and
 * implements both setters.
 */
package app.binding2;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import jp.ralralia.ralralia.R;
import app.account.AccountSummary;
import app.account.DownloadTransactionsListener;

public abstract class PageSummaryBinding extends ViewDataBinding {
    public final TextView mTitle;
    public final Group mSummaryGroup;
    public final TextView mSubtitle;
    public final Group mDetailGroup;
    public final TextView mValue;
    public final TextView mLabel;
    public final TextView mCaption;
    public final TextView mNote;
    public final Guideline mGuideStart;
    public final Button mActionButton;
    public final Guideline mGuideEnd;
    public final Button mSecondaryButton;
    public final View mDividerTop;
    public final View mDividerMiddle;
    public final View mDividerBottom;
    public final TextView mLeftLabel;
    public final TextView mRightLabel;
    /**
     * Read in executeBindings to fill the texts and the visibility of the bound views.
     */
    @Bindable
    protected AccountSummary mSummaryModel;
    /**
     * Read only when a button is clicked, not during binding.
     */
    @Bindable
    protected DownloadTransactionsListener mSummaryViewModel;

    protected PageSummaryBinding(Object bindingComponent, View root, int localFieldCount
            , TextView mTitle, Group mSummaryGroup, TextView mSubtitle, Group mDetailGroup, TextView mValue, TextView mLabel
            , TextView mCaption, TextView mNote, Guideline mGuideStart, Button mActionButton, Guideline mGuideEnd
            , Button mSecondaryButton, View mDividerTop, View mDividerMiddle, View mDividerBottom, TextView mLeftLabel,
                       TextView mRightLabel) {
        // The subclass passes 6 here, one for each summary observable it registers.
        super(bindingComponent, root, localFieldCount);
        this.mTitle = mTitle;
        this.mSummaryGroup = mSummaryGroup;
        this.mSubtitle = mSubtitle;
        this.mDetailGroup = mDetailGroup;
        this.mValue = mValue;
        this.mLabel = mLabel;
        this.mCaption = mCaption;
        this.mNote = mNote;
        this.mGuideStart = mGuideStart;
        this.mActionButton = mActionButton;
        this.mGuideEnd = mGuideEnd;
        this.mSecondaryButton = mSecondaryButton;
        this.mDividerTop = mDividerTop;
        this.mDividerMiddle = mDividerMiddle;
        this.mDividerBottom = mDividerBottom;
        this.mLeftLabel = mLeftLabel;
        this.mRightLabel = mRightLabel;
    }

    @NonNull
    public static PageSummaryBinding inflateBinding(@NonNull View view) {
        // Uses the default component from DataBindingUtil.
        return bindWithComponent(view, DataBindingUtil.getDefaultComponent());
    }

    @Nullable
    public static PageSummaryBinding bindWithComponent(@NonNull View view, @Nullable Object bindingComponent) {
        // The cast assumes bind returns a PageSummaryBinding for this layout id.
        return (PageSummaryBinding) bind(bindingComponent, view, R.layout.fragment_download_account_transactions);
    }

    public abstract void setSummaryModel(@Nullable AccountSummary model);

    public abstract void setSummaryViewModel(@Nullable DownloadTransactionsListener presenter);
}
