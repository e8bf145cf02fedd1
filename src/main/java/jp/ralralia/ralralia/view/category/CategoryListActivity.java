/*
 * Lists the categories under an optional parent, optionally alongside a fragment of frequently
 * used categories, and returns the pick as a RESULT_OK intent. onCreate reads three intent options
 * into fields, and loadList later uses them with the search query to build the CategoryAdapter.
 * Frequent categories arrive from categoryRepository as a JSON array of IDs, are reordered to
 * match that array, and fall back to a fixed default list. Each successful pick, whether from the
 * list, the fragment or a new category made in CategoryActivity, ends by setting a
 * "selected_category_id" result and finishing.
 */
package jp.ralralia.ralralia.view.category;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentTransaction;

import io.realm.f1;

import j.b.i0.i_2;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import jp.ralralia.core.interfaces.SessionAware;
import jp.ralralia.core.legacy.BaseActivity;
import jp.ralralia.core.legacy.JsonUtils;
import jp.ralralia.core.legacy.Utils;
import jp.ralralia.database.entity.CategoryEntity;
import jp.ralralia.ralralia.R;
import jp.ralralia.ralralia.databinding.ActivityCategoryListBinding;

import l.a.b.n_2;

import org.json.JSONArray;
import org.json.JSONException;

import q.a.c;

/**
 * The activity that shows the category list screen and enable the user to pick a category.
 * When started via {@link Activity#startActivity(Intent)}, a "parent_category_id" extra may be
 * passed in the intent for the parent category of the list of categories to display.
 */
public final class CategoryListActivity extends BaseActivity<CategoryAdapter> implements SessionAware {

    /* The parent category whose ID is provided in the Intent that started this activity. */
    private CategoryEntity parentCategory;
    /**
     * Never assigned in this class. It must be set before loadList runs with frequent categories
     * enabled, since loadFrequentCategories calls g on it.
     */
    n_2 categoryRepository;
    private boolean disableDrillingDown;
    /**
     * When true, onCreate adds the fragment and loadList loads frequent categories.
     * onFrequentCategoriesLoaded relies on that fragment existing, which only holds when this flag
     * was set.
     */
    private boolean enableFrequentCategory;
    private ActivityCategoryListBinding binding;

    /**
     * Found entities are sorted into the order of the key list; a key with no entity just yields
     * no entry. For example, "groceries" (index 4) sorts after "entertainment" (index 3), and a
     * null key counts as "", whose index -1 sorts it before every listed key.
     */
    private List<CategoryEntity> defaultFrequentCategories() {
        List<String> defaultIds = Arrays.asList(
                "eating_out_cafe_coffee_shop",
                "shopping_clothing",
                "shopping_convenience_store",
                "entertainment",
                "groceries",
                "holiday_leisure",
                "home_home_supplies",
                "eating_out_lunch",
                "transport_train",
                "salary",
                "other_income"
        );
        List<CategoryEntity> categories = CategoryQueries.findByKeys(defaultIds);
        Collections.sort(categories,
                (entity, entity1) -> Integer
                        .valueOf(defaultIds.indexOf(Utils.defaultIfNull(entity.getKey(), "")))
                        .compareTo(defaultIds.indexOf(Utils.defaultIfNull(entity1.getKey(), ""))));
        return categories;
    }

    /**
     * g0 receives onFrequentCategoriesLoaded and a lambda that hands any error to c.f. The result
     * of the chain goes to RxUtils.track.
     */
    private void loadFrequentCategories() {
        RxUtils.track(categoryRepository.g("frequent_categories")
                .k0(i_2.c())
                .Q(j.b.z.d.c.a())
                .g0(this::onFrequentCategoriesLoaded, e -> c.f(e, "Cannot get the guest's frequent category.")));
    }

    /**
     * 0 is the default when the extra is missing. Search is enabled only for 0, and loadList looks
     * up a parent only for a positive value, so a negative ID gets neither.
     */
    private long parentCategoryId;
    private FrequentCategoryFragment frequentCategoryFragment;

    /* The click listener for regular category items in the list. */
    private void onCategoryItemClick(AdapterView parent, View view, int position, long id) {
        // The adapter index is position - 1, so list position 1 maps to item 0. A missing adapter
        // or a null item leaves the screen open with no result.
        CategoryEntity result = adapter != null ? (CategoryEntity) adapter.getItem(position - 1) : null;
        if (result == null) return;
        returnSelectedCategory(result);
    }

    /* The click listener for frequently used category item. */
    private void onFrequentCategorySelected(CategoryEntity category) {
        // IDs of zero or below are handled like null: c.r gets an IllegalStateException, and the
        // activity stays open.
        if (category == null || category.getId() <= 0) {
            c.r(new IllegalStateException(), "Finishing CategoryListActivity with null category.");
            return;
        }
        returnSelectedCategory(category);
    }

    /* Adds the fragment that shows the frequently used categories as shortcuts. */
    private void showFrequentCategoryFragment() {
        frequentCategoryFragment = new FrequentCategoryFragment();
        frequentCategoryFragment.setOnCategorySelectedListener(category -> onFrequentCategorySelected(category));
        FragmentTransaction ft = getSupportFragmentManager().j();
        ft.b(R.id.frequentUsedCategoryFrame, frequentCategoryFragment);
        ft.i();
    }

    @Override
    @SuppressLint("RestrictedApi")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_category_list);
        setSupportActionBar(binding.toolbarLayout.toolbar);

        setHomeAsUpEnabled(true);
        initToolbar();

        parentCategoryId = getIntent().getLongExtra("parent_category_id", 0);
        if (parentCategoryId == 0) {
            enableSearch(R.string.category_list_search_hint);
        }

        disableDrillingDown = getIntent().getBooleanExtra("disable_drilling_down", false);
        if (disableDrillingDown) {
            binding.drillDownView.setVisibility(View.GONE);
        }

        enableFrequentCategory = getIntent().getBooleanExtra("enable_frequent_category", false);
        if (enableFrequentCategory) {
            showFrequentCategoryFragment();
        }

        getListView().setOnItemClickListener((parent, view, position, id) -> onCategoryItemClick(parent, view, position, id));
        // needed to not hide behind the FloatingActionButton
        getListView().addFooterView(getLayoutInflater().inflate(R.layout.listview_fab_margin_footer,
                getListView(), false), null, false);

    }

    @Override
    protected void loadList() {
        // Returns with nothing changed until both the session and the database are ready, so any
        // earlier adapter stays in place.
        if (!isSessionReady() || !isDatabaseOpen()) {
            return;
        }


        if (enableFrequentCategory) {
            loadFrequentCategories();
        }

        // If findById returns null, the title falls back to category_list_parent_title and the
        // list is queried with no parent.
        if (parentCategoryId > 0) {
            parentCategory = CategoryQueries.findById(parentCategoryId);
        }

        getSupportActionBar().D(parentCategory == null
                ? getString(R.string.category_list_parent_title)
                : parentCategory.getName());

        String query = getSearchQuery();

        f1<CategoryEntity> categories =
                CategoryQueries.findCategories(parentCategory, query, disableDrillingDown);

        // On a null result the old adapter is kept, c.f gets an IllegalStateException with
        // DatabaseStatus.describe(), and onListLoaded still runs.
        if (categories != null) {
            adapter = new CategoryAdapter(categories);
            getListView().setAdapter(adapter);
        } else {
            c.f(new IllegalStateException(),
                    "Cannot get categories cursor. Is DB opened? %s",
                    DatabaseStatus.describe());
        }

        onListLoaded();

        // The empty view shows only when a search has no matches. For example, query "xyz" with
        // zero results shows the empty message with "xyz", while an empty query never shows it.
        if (TextUtils.isEmpty(query)) {
            hideEmptyView();
        } else if (categories != null && categories.size() > 0) {
            hideEmptyView();
        } else {
            showEmptyView(getString(R.string.category_list_search_empty_result, getSearchQuery()));
        }
    }

    /**
     * Callers must pass a non-null category. List clicks reach here without an ID check; only the
     * fragment path rejects IDs of zero or below.
     */
    void returnSelectedCategory(CategoryEntity category) {
        Intent intent = new Intent();
        intent.putExtra("selected_category_id", category.getId());
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    /**
     * A JSON parse error leaves oldIds null, and an empty ID list finds nothing; both fall back to
     * defaultFrequentCategories. The results are sorted by their index in the stored list, so
     * stored [12, 5] puts category 5 after 12. IDs with no entity are dropped and only reported
     * through c.d.
     */
    void onFrequentCategoriesLoaded(String json) {
        List<Long> oldIds = null;
        try {
            oldIds = Utils.map(JsonUtils.toList(new JSONArray(json), Integer.class), Integer::longValue);
        } catch (JSONException e) {
            c.f(e, "Cannot parse %s to JSON Array Object.", json);
        }

        List<CategoryEntity> categoryList = null;
        if (oldIds != null) {
            categoryList = CategoryQueries.findByIds(oldIds);
            if (categoryList.size() != oldIds.size()) {
                c.d("Found incomplete categories. Ids: %s (%s Found)", oldIds, categoryList.size());
            }
            List<Long> ids = oldIds;
            Collections.sort(categoryList,
                    (entity, entity1) -> Integer
                            .valueOf(ids.indexOf(entity.getId()))
                            .compareTo(ids.indexOf(entity1.getId())));
        }

        c.k("Refreshing frequent categories with IDs %s.", oldIds);

        if (categoryList == null || categoryList.size() == 0) {
            c.a("Displaying list of default frequently used categories.");
            categoryList = defaultFrequentCategories();
        }

        frequentCategoryFragment.setCategories(categoryList);
    }

    @Override
    protected int getThemeColorRes() {
        return R.color.text_gray;
    }

    /**
     * Click handler that opens the screen for the user to create a new category.
     */
    public void createNewCategory(View v) {
        // Adds "parent_category_id" only when a parent was loaded. Request code 888 marks this
        // request in onActivityResult.
        Intent intent = new Intent(this, CategoryActivity.class);
        if (parentCategory != null) {
            intent.putExtra("parent_category_id", parentCategory.getId());
        }
        startActivityForResult(intent, 888);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only RESULT_OK for request 888 with a positive "selected_category_id" closes this
        // screen. It passes CategoryActivity's intent on as this activity's result; any other
        // result leaves the screen open.
        if (requestCode == 888 && resultCode == Activity.RESULT_OK) {
            long selectedCategoryId = data.getLongExtra("selected_category_id", 0);
            if (selectedCategoryId <= 0) {
                return;
            }
            setResult(Activity.RESULT_OK, data);
            finish();
        }
    }
}
