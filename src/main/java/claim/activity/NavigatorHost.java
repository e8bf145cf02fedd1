package claim.activity;

import androidx.appcompat.widget.Toolbar;

/** A host activity whose toolbar its fragments title (CreateClaimFragment, UnclaimedExpensesFragment). */
public interface NavigatorHost {
  Toolbar getToolbar();
}
