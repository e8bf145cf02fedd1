/*
 * Base for list screens backed by the database handle, adding a search box, an empty-state footer
 * and scroll persistence to BaseActivity. setContentView finds the list and attaches the empty
 * footer. Each reopen of the handle and each query change calls refreshData, which runs the
 * subclass's loadData only while the handle is open. Subclasses push results into
 * transactionsSubject, and while search is enabled each value shows or hides the empty message.
 * Scroll position is saved on pause and in the instance state, and onStop detaches the adapter.
 */
package jp.ralralia.core.legacy;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SearchView;
import androidx.core.content.ContextCompat;

import app.ui.binding.LayoutBindingBase;

import io.realm.RealmResults;
import io.reactivex.rxjava3.subjects.BehaviorSubject;
import timber.log.Timber;

import resources.ColorIds;
import resources.StringIds;

import ui.MenuIds;
import app.config2.ViewIds;

public abstract class BaseListActivity extends BaseActivity implements SearchView.OnQueryTextListener {

    private boolean searchEnabled;
    protected ListView listView;
    private TextView emptyView;
    private SearchView searchView;
    private String queryHint;
    protected Object listAdapter;
    protected String searchQuery;
    /**
     * -1 means nothing saved; restoreScrollPosition acts only on positions above 0.
     */
    private int savedScrollPosition = -1;
    private int savedScrollTop = -1;
    /**
     * Keeps the latest results a subclass emits and replays them to the subscription made on each
     * resume, so the empty message is correct at once.
     */
    protected final BehaviorSubject transactionsSubject = BehaviorSubject.create();

    protected int menuResId = MenuIds.search;

    /**
     * Detaches the adapter from the list view.
     */
    protected void clearAdapter() {
        if (listAdapter != null) {
            listAdapter = null;
        }

        if (listView != null) {
            // ExpandableListView throws on setAdapter(ListAdapter), so the cast selects its own
            // overload to detach.
            if (listView instanceof ExpandableListView) {
                ((ExpandableListView) listView).setAdapter((ExpandableListAdapter) null);
            } else {
                listView.setAdapter(null);
            }
        }
    }

    protected final void resetScrollPosition() {
        savedScrollPosition = -1;
        savedScrollTop = -1;
    }

    @NonNull
    protected final ListView requireListView() {
        if (listView == null) {
            // Thrown when called before setContentView has found the list.
            throw new RuntimeException("Make sure the view has been initialized before calling this.");
        }
        return listView;
    }

    protected abstract void loadData();

    @NonNull
    protected final String getSearchQuery() {
        return (String) CommonUtils.firstNonNull(searchQuery, "");
    }

    protected int getEmptyTextColor() {
        return ColorIds.emptyText;
    }

    protected final void hideEmptyView() {
        if (emptyView == null) {
            return;
        }
        emptyView.setVisibility(View.GONE);
    }

    protected void refreshData() {
        // Loading is skipped while there is no open handle; the reopenRealm override calls this
        // again once one exists.
        if (realm == null || realm.isClosed()) {
            return;
        }

        loadData();
    }

    protected final void restoreScrollPosition() {
        if (listView == null) {
            return;
        }

        // Position 0 is never restored, so after a query change, which saves 0, the list stays
        // where the reload leaves it.
        if (savedScrollPosition > 0) {
            try  {
                listView.setSelectionFromTop(savedScrollPosition, savedScrollTop);
            } catch (Exception exception) {
                Timber.w(exception, "Restoring scroll position failed.");
            }
        }
    }

    protected final void saveScrollPosition() {
        if (listView == null) {
            return;
        }

        savedScrollPosition = listView.getFirstVisiblePosition();
        final View v = listView.getChildAt(0);
        // Offset of the first visible row below the top padding. Example: first visible row 12,
        // its top at 40 px and padding 8 px save 12 and 32, which setSelectionFromTop later
        // reapplies; with no children the offset is 0.
        savedScrollTop = (v == null) ? 0 : (v.getTop() - listView.getPaddingTop());
    }

    protected final void showEmptyView(String text) {
        if (emptyView == null) {
            return;
        }
        emptyView.setText(text);
        emptyView.setTextColor(ContextCompat.getColor(this, getEmptyTextColor()));
        emptyView.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            // Keys match those written in onSaveInstanceState; missing keys fall back to -1 and
            // null.
            savedScrollPosition = savedInstanceState.getInt("saved.scroll.pos", -1);
            savedScrollTop = savedInstanceState.getInt("saved.scroll.top", -1);
            searchQuery = savedInstanceState.getString("query", null);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returns true even with search off, so the options menu is still shown.
        if (searchEnabled) {
            final MenuInflater inflater = getMenuInflater();
            inflater.inflate(menuResId, menu);

            final MenuItem searchItem = menu.findItem(ViewIds.actionSearch);
            searchView = (SearchView) searchItem.getActionView();

            if (searchView == null) {
                // The search menu item must have a SearchView as its action view
                final IllegalStateException exception = new IllegalStateException();
                Timber.wtf(exception, "Search enabled but couldn't find SearchView. Class: %s", getClass().getSimpleName());
            } else {
                // Lets the expanded search view take the full toolbar width instead of its default
                // cap.
                searchView.setMaxWidth(Integer.MAX_VALUE);
                if (!TextUtils.isEmpty(searchQuery)) {
                    // Puts back a restored query without submitting it.
                    searchView.setQuery(searchQuery, false);
                }
                searchView.setQueryHint(queryHint);
                searchView.setOnQueryTextListener(this);

                // Styling reaches the SearchView's internal text view by id; any failure is logged
                // and the default look stays.
                try {
                    final TextView searchView = (TextView) this.searchView.findViewById(androidx.appcompat.R.id.search_src_text);
                    searchView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                    searchView.setTextCursorDrawable(0);
                } catch (Exception e) {
                    Timber.w(e);
                }
            }
        }
        return true;
    }

    @Override
    public void onPause() {
        saveScrollPosition();
        super.onPause();
    }

    @Override
    public boolean onQueryTextChange(String query) {
        // Trimmed, so "  rent " filters on "rent" and all-space input counts as no query.
        searchQuery = query.trim();
        // 0 instead of the saved row keeps restoreScrollPosition from jumping after the filtered
        // reload.
        savedScrollPosition = 0;
        refreshData();
        return true;
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        // Filtering already ran on each change; submit only drops focus, and returning true stops
        // the SearchView's default submit handling.
        if (searchView != null) {
            searchView.clearFocus();
        }
        return true;
    }

    @Override
    public void onResume() {
        super.onResume();

        // With no query the search view collapses back to its icon.
        if (TextUtils.isEmpty(searchQuery) && searchView != null) {
            searchView.setIconified(true);
        }

        if (searchEnabled) {
            // Added to the base disposables, so onPause ends it and the next resume subscribes
            // again.
            disposables.add(transactionsSubject
                    .map(results -> hasTransactions((RealmResults) results))
                    .subscribe(hasResults -> updateEmptyView((Boolean) hasResults),
                            throwable -> logTransactionsError((Throwable) throwable)));
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        outState.putInt("saved.scroll.pos", savedScrollPosition);
        outState.putInt("saved.scroll.top", savedScrollTop);
        outState.putString("query", searchQuery);
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onStop() {
        // With the adapter detached on every stop, the list shows no rows until a new adapter is
        // set.
        clearAdapter();
        super.onStop();
    }

    @Override
    protected void reopenRealm() {
        super.reopenRealm();
        // Reloads after the base class has reopened the handle, so refreshData's open check can
        // pass.
        refreshData();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);

        listView = findViewById(LegacyViewIds.list);
        // Inflated without a parent and added as a non-selectable footer, so the message scrolls
        // with the list below its rows.
        final LayoutBindingBase emptyLayout = LayoutBindingBase.inflate(getLayoutInflater(), null, false);
        emptyView = emptyLayout.textView;
        emptyView.setVisibility(View.GONE);
        // Without a list the empty view exists but is never attached, so showing it has no visible
        // effect.
        if (listView != null) {
            listView.addFooterView(emptyLayout.getRoot(), null, false);
        }
    }

    private static Boolean hasTransactions(RealmResults results) {
        return results.size() > 0;
    }

    private void updateEmptyView(Boolean results) {
        if (results) {
            hideEmptyView();
        } else {
            final String query = getSearchQuery();
            // Example: no query gives the plain empty message; query "rent" gives the search
            // message formatted with "rent".
            String message = query.length() == 0
                    ? getString(StringIds.emptyListMessage)
                    : getString(StringIds.emptySearchMessage, query);
            showEmptyView(message);
        }
    }

    private static void logTransactionsError(Throwable throwable) {
        Timber.e(throwable, "Failed to handle transactions event");
    }
}
