/*
 * Data binding mapper for this module. It maps layout resource ids to local indices 1 to 16,
 * checks the inflated root view's tag against the expected "layout/<name>_0" string, and
 * constructs the matching binding class. BR ids 0 to 37 are translated to property names through a
 * sparse array, and tags are translated back to layout ids through a hash map. collectDependencies
 * returns seven further mappers so lookups this class does not handle can be served by other
 * modules and the base adapters. All three tables are filled in static initializers, and the two
 * nested holder classes build theirs only on first use.
 */
package jp.ralralia.expenses;

import app.binding2.BalanceDetailBindingImpl;
import app.binding2.AccountSummaryBindingImpl;
import app.binding2.MainBindingImpl;
import app.binding2.ItemDateToggleBindingImpl;
import app.binding2.EditFormBindingImpl;
import app.binding2.HintFieldBindingImpl;
import app.binding2.PanelBindingImpl;
import app.binding2.PageDetailBindingImpl;
import app.binding2.PageSummaryBindingImpl;
import app.binding2.PageListBindingImpl;
import app.binding2.FrameBindingImpl;
import app.binding2.PagerBindingImpl;
import app.binding2.RowDateBinding;
import app.binding2.RowMoveClaimTransactionBinding;
import app.binding2.RowReviewMatchedExpenseBinding;
import app.binding2.RowTransactionClaimBinding2;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Maps a layout resource id to the local index switched on in getDataBinder; ids that are not
   * listed read back as 0.
   */
  private static final SparseIntArray layoutIdsById = new SparseIntArray(16);

  private abstract static class BrIdNames {
    /**
     * The index is the BR property id and the value is its name; id 0, _all, stands for every
     * property at once.
     */
    static final SparseArray brNamesById = new SparseArray(38);

    static {
      brNamesById.put(0, "_all");
      brNamesById.put(1, "canOpenTransaction");
      brNamesById.put(2, "claim");
      brNamesById.put(3, "count");
      brNamesById.put(4, "data");
      brNamesById.put(5, "date");
      brNamesById.put(6, "description");
      brNamesById.put(7, "doesPickForTransaction");
      brNamesById.put(8, "email");
      brNamesById.put(9, "expenseLabel");
      brNamesById.put(10, "feature");
      brNamesById.put(11, "handler");
      brNamesById.put(12, "hasTransactions");
      brNamesById.put(13, "isAvailableZensaRenOption");
      brNamesById.put(14, "isForClaim");
      brNamesById.put(15, "isYearlyByDefault");
      brNamesById.put(16, "message");
      brNamesById.put(17, "model");
      brNamesById.put(18, "monthly");
      brNamesById.put(19, "monthlySubTitle");
      brNamesById.put(20, "nextUpdateText");
      brNamesById.put(21, "numberOfItems");
      brNamesById.put(22, "onLearnMoreClicked");
      brNamesById.put(23, "plan");
      brNamesById.put(24, "progress");
      brNamesById.put(25, "selected");
      brNamesById.put(26, "showAutoMatchedIcon");
      brNamesById.put(27, "state");
      brNamesById.put(28, "statusText");
      brNamesById.put(29, "subTitle");
      brNamesById.put(30, "textColor");
      brNamesById.put(31, "transaction");
      brNamesById.put(32, "transactionsMonth");
      brNamesById.put(33, "viewBinding");
      brNamesById.put(34, "viewMode");
      brNamesById.put(35, "viewModel");
      brNamesById.put(36, "yearly");
      brNamesById.put(37, "yearlySubTitle");
    }
  }

  private abstract static class LayoutIdTags {
    /**
     * Maps a root-view tag to its layout resource id, the reverse of the tag check in
     * getDataBinder.
     */
    static final HashMap layoutIdByTag = new HashMap(16);

    static {
      // Each key is "layout/", then the layout name, then "_0"; getDataBinder compares tags
      // against the same strings.
      layoutIdByTag.put("layout/add_transaction_to_claim_0", R.layout.add_transaction_to_claim);
      layoutIdByTag.put("layout/add_transaction_to_claim_from_calendar_0", R.layout.add_transaction_to_claim_from_calendar);
      layoutIdByTag.put("layout/create_claim_0", R.layout.create_claim);
      layoutIdByTag.put("layout/dialog_change_claim_title_0", R.layout.dialog_change_claim_title);
      layoutIdByTag.put("layout/existing_claim_0", R.layout.existing_claim);
      layoutIdByTag.put("layout/export_claim_index_0", R.layout.export_claim_index);
      layoutIdByTag.put("layout/fragment_download_account_transactions_0", R.layout.fragment_download_account_transactions);
      layoutIdByTag.put("layout/move_transaction_to_claim_0", R.layout.move_transaction_to_claim);
      layoutIdByTag.put("layout/review_matched_expenses_0", R.layout.review_matched_expenses);
      layoutIdByTag.put("layout/row_date_0", R.layout.row_date);
      layoutIdByTag.put("layout/row_move_claim_transaction_0", R.layout.row_move_claim_transaction);
      layoutIdByTag.put("layout/row_review_matched_expense_0", R.layout.row_review_matched_expense);
      layoutIdByTag.put("layout/row_transaction_claim_0", R.layout.row_transaction_claim);
      layoutIdByTag.put("layout/row_transaction_claim_radiobutton_0", R.layout.row_transaction_claim_radiobutton);
      layoutIdByTag.put("layout/row_transaction_claim_simple_0", R.layout.row_transaction_claim_simple);
      layoutIdByTag.put("layout/unclaimed_expenses_0", R.layout.unclaimed_expenses);
    }
  }

  static {
    // The indices follow the layouts' alphabetical order and must match the case labels in
    // getDataBinder; changing one side alone would send a layout to the wrong binding class.
    layoutIdsById.put(R.layout.add_transaction_to_claim, 1);
    layoutIdsById.put(R.layout.add_transaction_to_claim_from_calendar, 2);
    layoutIdsById.put(R.layout.create_claim, 3);
    layoutIdsById.put(R.layout.dialog_change_claim_title, 4);
    layoutIdsById.put(R.layout.existing_claim, 5);
    layoutIdsById.put(R.layout.export_claim_index, 6);
    layoutIdsById.put(R.layout.fragment_download_account_transactions, 7);
    layoutIdsById.put(R.layout.move_transaction_to_claim, 8);
    layoutIdsById.put(R.layout.review_matched_expenses, 9);
    layoutIdsById.put(R.layout.row_date, 10);
    layoutIdsById.put(R.layout.row_move_claim_transaction, 11);
    layoutIdsById.put(R.layout.row_review_matched_expense, 12);
    layoutIdsById.put(R.layout.row_transaction_claim, 13);
    layoutIdsById.put(R.layout.row_transaction_claim_radiobutton, 14);
    layoutIdsById.put(R.layout.row_transaction_claim_simple, 15);
    layoutIdsById.put(R.layout.unclaimed_expenses, 16);
  }

  /**
   * Resolves in three steps: the layout id to an index, then a check that a tag is present, then
   * exact tag equality for that index.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
    // SparseIntArray.get returns 0 for an absent key, so any layout not listed returns null and is
    // left to the other mappers.
    int localizedLayoutId = layoutIdsById.get(layoutId);
    if (localizedLayoutId <= 0) {
      return null;
    }
    // A known layout whose root has no tag cannot be checked, so it throws instead of returning
    // null.
    Object tag = view.getTag();
    if (tag == null) {
      throw new RuntimeException("view must have a tag");
    }
    // Each case accepts only its own tag; a known layout with any other tag throws, so a row_date
    // view tagged for create_claim fails in case 10.
    switch (localizedLayoutId) {
      case 1:
        if ("layout/add_transaction_to_claim_0".equals(tag)) {
          // Binding class names need not match layout names; add_transaction_to_claim, for
          // example, is bound by PagerBindingImpl.
          return new PagerBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for add_transaction_to_claim is invalid. Received: " + tag);
      case 2:
        if ("layout/add_transaction_to_claim_from_calendar_0".equals(tag)) {
          return new ItemDateToggleBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for add_transaction_to_claim_from_calendar is invalid. Received: " + tag);
      case 3:
        if ("layout/create_claim_0".equals(tag)) {
          return new EditFormBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for create_claim is invalid. Received: " + tag);
      case 4:
        if ("layout/dialog_change_claim_title_0".equals(tag)) {
          return new HintFieldBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for dialog_change_claim_title is invalid. Received: " + tag);
      case 5:
        if ("layout/existing_claim_0".equals(tag)) {
          return new PanelBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for existing_claim is invalid. Received: " + tag);
      case 6:
        if ("layout/export_claim_index_0".equals(tag)) {
          return new PageDetailBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for export_claim_index is invalid. Received: " + tag);
      case 7:
        if ("layout/fragment_download_account_transactions_0".equals(tag)) {
          return new PageSummaryBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_download_account_transactions is invalid. Received: " + tag);
      case 8:
        if ("layout/move_transaction_to_claim_0".equals(tag)) {
          return new PageListBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for move_transaction_to_claim is invalid. Received: " + tag);
      case 9:
        if ("layout/review_matched_expenses_0".equals(tag)) {
          return new FrameBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for review_matched_expenses is invalid. Received: " + tag);
      case 10:
        if ("layout/row_date_0".equals(tag)) {
          // Cases 10 to 13 construct classes without the Impl suffix, unlike the other cases.
          return new RowDateBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for row_date is invalid. Received: " + tag);
      case 11:
        if ("layout/row_move_claim_transaction_0".equals(tag)) {
          return new RowMoveClaimTransactionBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for row_move_claim_transaction is invalid. Received: " + tag);
      case 12:
        if ("layout/row_review_matched_expense_0".equals(tag)) {
          return new RowReviewMatchedExpenseBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for row_review_matched_expense is invalid. Received: " + tag);
      case 13:
        if ("layout/row_transaction_claim_0".equals(tag)) {
          return new RowTransactionClaimBinding2(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for row_transaction_claim is invalid. Received: " + tag);
      case 14:
        if ("layout/row_transaction_claim_radiobutton_0".equals(tag)) {
          // row_transaction_claim_radiobutton is bound by BalanceDetailBindingImpl, and
          // row_transaction_claim_simple by AccountSummaryBindingImpl in the next case; to change
          // which class serves a layout, edit the case, not the imports.
          return new BalanceDetailBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for row_transaction_claim_radiobutton is invalid. Received: " + tag);
      case 15:
        if ("layout/row_transaction_claim_simple_0".equals(tag)) {
          return new AccountSummaryBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for row_transaction_claim_simple is invalid. Received: " + tag);
      case 16:
        if ("layout/unclaimed_expenses_0".equals(tag)) {
          return new MainBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for unclaimed_expenses is invalid. Received: " + tag);
      // Reached only if an index outside 1 to 16 were stored, because 0 has already returned and
      // every stored index has a case.
      default:
        return null;
    }
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
    // Never builds a binding: it returns null for a null or empty array, an unknown layout or a
    // tagged first view, and throws only when a known layout's first root has no tag.
    if (views == null || views.length == 0 || layoutIdsById.get(layoutId) <= 0 || views[0].getTag() != null) {
      return null;
    }
    throw new RuntimeException("view must have a tag");
  }

  @Override
  public List collectDependencies() {
    // The capacity of 7 matches the seven mappers added, with the base adapters' mapper first and
    // then one mapper per module.
    ArrayList arrayList = new ArrayList(7);
    arrayList.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    arrayList.add(new jp.ralralia.core.DataBinderMapperImpl());
    arrayList.add(new jp.ralralia.core.bindings.DataBinderMapperImpl());
    arrayList.add(new jp.ralralia.moneytreex.databinding.DataBinderMapperImpl());
    arrayList.add(new jp.ralralia.paywall.DataBinderMapperImpl());
    arrayList.add(new jp.ralralia.receipt.DataBinderMapperImpl());
    arrayList.add(new jp.ralralia.resources.DataBinderMapperImpl());
    return arrayList;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Ids outside 0 to 37 return null from SparseArray.get.
    return (String) BrIdNames.brNamesById.get(localId);
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag and an unknown tag both give 0, the same value used for an unlisted layout in
    // getDataBinder.
    if (tag == null) {
      return 0;
    }
    // Lookup uses exact string equality, so a tag with a different variant suffix is not found.
    Integer tmpVal = (Integer) LayoutIdTags.layoutIdByTag.get(tag);
    if (tmpVal == null) {
      return 0;
    }
    return tmpVal.intValue();
  }
}
