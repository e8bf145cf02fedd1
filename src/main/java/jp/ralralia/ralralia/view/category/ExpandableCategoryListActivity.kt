/*
 * Shows an expandable list of categories that the user picks from, and returns the chosen ID to
 * the caller as the activity result. Opening a category that has children starts another instance
 * of this screen with that parent's ID. When that child screen finishes with RESULT_OK and a
 * nonzero selected ID, this screen forwards the same Intent and finishes too, so the choice passes
 * up through every open level. updateViews reloads categories from realm, filtered by the search
 * box text, and rebuilds the adapter each time; it does nothing until the database is open and the
 * session is ready. If the launch flag allows it, a fragment also shows frequently used
 * categories, read as a JSON array of IDs from a remote value, with a fixed default list as the
 * fallback.
 */
package jp.ralralia.ralralia.view.category

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.MenuItem
import android.view.View

import androidx.databinding.DataBindingUtil

import j.b.b0.f_2
import j.b.i0.i_2

import javax.inject.Inject

import jp.ralralia.core.session.SessionAware
import jp.ralralia.core.legacy.BaseActivity
import jp.ralralia.database.entity.CategoryEntity
import jp.ralralia.ralralia.R
import jp.ralralia.ralralia.databinding.ActivityExpandableCategoryListBinding

import shared.common.aws.AwsManager
import shared.common.extensions.isNotNullOrEmpty

import q.a.c

import org.json.JSONArray
import org.json.JSONException

class ExpandableCategoryListActivity : BaseActivity<CategoryListAdapter>(), SessionAware {

    @Inject lateinit var awsManager: AwsManager

    /**
     * Group positions to re-expand after the adapter is rebuilt. The same list is handed to
     * CategoryHeaderAdapter and saved in onSaveInstanceState, so it must be assigned in onCreate
     * before either of them uses it.
     */
    private lateinit var expandedGroupRows: ArrayList<Int>

    private var adapter: BaseCategoryAdapter? = null
    /**
     * 0 means the top level. Only the top level gets a search box, and only a positive ID is
     * looked up as parentCategory.
     */
    private var parentCategoryId: Long = 0L
    private var parentCategory: CategoryEntity? = null

    // Guest: 頻度が多いカテゴリーリスト
    private var frequentCategoryFragment: FrequentCategoryFragment? = null

    /**
     * Show frequently used categories?
     */
    private var enableFrequentCategory = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_expandable_category_list)

        // Tool bar
        setSupportActionBar(binding.toolbarLayout!!.toolbar)


        // setup expandable list
        binding.categoryListView.setGroupIndicator(null)
        listView = binding.categoryListView

        // Groups that were expanded before recreation come back from the saved state; a fresh
        // start has no expanded groups.
        expandedGroupRows = savedInstanceState?.getIntegerArrayList(KEY_SAVED_EXPANDED_GROUPS) ?: ArrayList()

        // Toolbar
        setupToolbar()

        // A missing extra gives 0, so launching through createIntent always opens the top-level
        // list.
        parentCategoryId = intent.getLongExtra(EXTRA_SELECTED_PARENT_CATEGORY_ID, 0)
        if (parentCategoryId == 0L) {
            enableSearchBox(R.string.category_list_search_hint)
        }

        // Setup frequently category
        enableFrequentCategory = intent.getBooleanExtra(EXTRA_ENABLE_FREQUENT_CATEGORY, false)
        if (enableFrequentCategory) {
            setupFrequentCategoryFragment()
        }

        // Add margin to FAB (+)
        val footerView = layoutInflater.inflate(R.layout.listview_fab_margin_footer, getListContainer(), false)
        // Passing false for isSelectable keeps the spacer footer from reacting to clicks; it only
        // leaves room so the last row is not covered by the FAB.
        binding.categoryListView.addFooterView(footerView, null, false)
    }

    override fun onDestroy() {
        super.onDestroy()
        binding.P()
    }

    /**
     * Save expand状態のグループ
     */
    override fun onSaveInstanceState(outState: Bundle) {
        // The expanded positions are stored before super, under the same key that onCreate reads
        // back.
        outState.putIntegerArrayList(KEY_SAVED_EXPANDED_GROUPS, expandedGroupRows)

        super.onSaveInstanceState(outState)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // The Up button records a cancelled result, then lets super carry out the navigation.
            android.R.id.home -> {
                // Inform cancelling
                setResult(Activity.RESULT_CANCELED, Intent())
            }
        }
        return super.onOptionsItemSelected(item)
    }

    private fun setupFrequentCategoryFragment() {
        val frequentCategoryFragment = FrequentCategoryFragment()
        frequentCategoryFragment.setListener(FrequentCategoryListener(this))
        // The field must be kept, because showFrequentCategories reaches the fragment only through
        // it; while it is null, that method does nothing.
        this.frequentCategoryFragment = frequentCategoryFragment

        frequentCategoryFragment.let { f ->
            val fragmentTransaction = supportFragmentManager.j()
            fragmentTransaction.b(R.id.frequentUsedCategoryFrame, f)
            fragmentTransaction.i()
        }
    }

    override fun updateViews() {
        // Until both checks pass, nothing on screen is refreshed.
        if (isDatabaseOpen() && isSessionReady()) {

            if (enableFrequentCategory) {
                // Frequent Categories (Guest)
                subscribeFrequentCategories()
            }

            if (parentCategoryId > 0) {
                parentCategory = realm.findCategory(parentCategoryId)
            }

            // The title is the parent category's name, or a generic title at the top level or when
            // the parent ID was not found.
            supportActionBar?.let { actionBar ->
                val title = parentCategory?.name ?: getString(R.string.category_list_parent_title)
                actionBar.D(title)
            }

            val searchText: String = queryInSearchBox
            // The query text is read fresh on each update, so typing in the search box gives a new
            // filtered list here.
            val categories = realm.findCategories(parentCategory, searchText, false)

            categories?.let {
                // New adapters are built on every update. The header adapter shares
                // expandedGroupRows, so the expand state survives the rebuild.
                val categoryHeaderAdapter = CategoryHeaderAdapter(this, expandedGroupRows)
                adapter = CategoryListAdapter(realm, it, categoryHeaderAdapter, searchText)
                binding.categoryListView.setAdapter(adapter)

                expandedGroupRows.forEach { groupPosition ->
                    binding.categoryListView.expandGroup(groupPosition, false)
                }

            } ?: {
                // The lambda after ?: is invoked immediately, so this runs only when categories is
                // null, and the list keeps its old adapter.
                c.f(IllegalStateException(), "Cannot get categories cursor. Is DB opened? %s", DatabaseStatus.describe())
            }()

            // 検索ボックスの表示切替
            updateSearchBoxVisibility()

            // Empty message
            if (TextUtils.isEmpty(searchText)) {
                // With no query the empty message is always hidden, even if the list has no rows.
                hideEmptyMessage()
            } else {
                // Example: the query "abc" matching nothing shows the empty-result text with "abc"
                // put into it.
                if (categories.isNotNullOrEmpty()) {
                    hideEmptyMessage()
                } else {
                    // 空のせつめい文言
                    showEmptyMessage(getString(R.string.category_list_search_empty_result, queryInSearchBox))
                }
            }

        }
    }

    fun selectCategory(category: CategoryEntity) {
        // Only the ID goes back to the caller, under EXTRA_SELECTED_CATEGORY_ID, which
        // onActivityResult at the level above reads.
        setResult(Activity.RESULT_OK, Intent().apply {
            putExtra(EXTRA_SELECTED_CATEGORY_ID, category.id)
        })
        finish()
    }

    /**
     * キャッシュしたカテゴリーIDのJSON配列をパースして、
     * カテゴリーを表示する。
     *
     * e.g. パース前: datasource = [4,114509,114506]
     */
    protected fun parseFrequentCategories(jsonArray: String): List<CategoryEntity> {

        // ex) "[108,107,6]"
        val categoryIds = try {
            // Example: "[108,107,6]" becomes [108, 107, 6] as longs. Invalid JSON or a non-numeric
            // element throws JSONException and gives an empty ID list.
            JSONArray(jsonArray).let { json ->
                (0 until json.length()).map {
                    json.getInt(it).toLong()
                }
            }
        } catch (e: JSONException) {
            // Invalid JSON
            c.f(e, "Cannot parse %s to JSON Array Object.", jsonArray)

            emptyList()
        }

        // カテゴリーIDをもとに実データを取得
        var result = realm.findCategoriesByIds(categoryIds)
            .sortedWith(CategoryIdComparator(categoryIds))

        // Example: 3 IDs with only 2 found in realm is reported, but the partial list is still
        // returned.
        if (result.size != categoryIds.size) {
            // Found invalid category ID(s)
            c.d("Found incomplete categories. Ids: %s (%s Found)", categoryIds, result.size)
        }

        c.k("Refreshing frequent categories with IDs %s.", categoryIds)

        // This covers an empty array, JSON that could not be parsed, and IDs that matched nothing.
        if (result.isEmpty()) {
            c.a("Displaying list of default frequently used categories.")
            result = getDefaultFrequentCategories()
        }

        return result
    }

    /**
     * Displays default frequently used categories
     * for guests.
     */
    protected fun getDefaultFrequentCategories(): List<CategoryEntity> {
        // The order of this list is passed to CategoryKeyComparator, which sorts the categories
        // found; keys missing from realm simply drop out.
        val keys = listOf(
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
        )

        return realm.findCategoriesByKeys(keys)
            .sortedWith(CategoryKeyComparator(keys))
    }

    fun openCategory(category: CategoryEntity) {
        // A category with children opens another list under request code COMMAND_CREATE_CATEGORY,
        // so its selection comes back through onActivityResult. A leaf opens CategoryActivity with
        // startActivity, which returns no result here.
        if (realm.countChildCategories(category) > 0) {   // 内部にカテゴリーあり
            // 親カテゴリーを選択した場合

            // 子カテゴリーを表示する画面
            val moveIntent = Intent(this@ExpandableCategoryListActivity, ExpandableCategoryListActivity::class.java).apply {
                // 親カテゴリーIDをひきわたす
                putExtra(EXTRA_SELECTED_PARENT_CATEGORY_ID, category.id)
            }
            startActivityForResult(moveIntent, COMMAND_CREATE_CATEGORY)

        } else {
            // 子カテゴリーを選択した場合

            // 編集する
            val moveIntent = Intent(this@ExpandableCategoryListActivity, CategoryActivity::class.java)
            moveIntent.putExtra("category_id", category.id)
            startActivity(moveIntent)
        }
    }

    /**
     * 頻度の多いカテゴリーを表示する
     * @param categories カテゴリーエンティティの配列
     */
    protected fun showFrequentCategories(categories: List<CategoryEntity>) {
        frequentCategoryFragment?.setCategories(categories)
    }

    fun createNewCategory(v: View) {
        // カテゴリー作成 (internal)
        val moveIntent = Intent(this@ExpandableCategoryListActivity, CategoryActivity::class.java).apply {
            // 親カテゴリーIDをひきわたす
            parentCategory?.let {
                putExtra(EXTRA_SELECTED_PARENT_CATEGORY_ID, it.id)
            }
        }
        // The same request code is used, so a category created and returned with RESULT_OK is
        // selected and this screen finishes. At the top level no parent ID is sent.
        startActivityForResult(moveIntent, COMMAND_CREATE_CATEGORY)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // All three conditions must hold: data present, the matching request code and RESULT_OK.
        // Otherwise the screen stays open.
        if (data != null) {
            if (requestCode == COMMAND_CREATE_CATEGORY && resultCode == Activity.RESULT_OK) {
                val cid = data.getLongExtra(EXTRA_SELECTED_CATEGORY_ID, 0)
                // 0 means the result carried no selected ID, as when a child screen returned
                // without one.
                if (cid == 0L) {
                    // カテゴリーが選択されなかった
                    return
                }

                // カテゴリーを選択して終了
                setResult(Activity.RESULT_OK, data)
                // Example: a second-level list returns ID 42; this level finishes with the same
                // Intent, so its caller also receives 42.
                finish()
            }
        }
    }

    override fun onBackPressed() {
        // Inform cancelling
        setResult(Activity.RESULT_CANCELED, Intent())
        // Back also records a cancelled result before closing.
        super.onBackPressed()
    }

    @Suppress("CheckResult")
    private fun subscribeFrequentCategories() {
        // This runs on every updateViews while the flag is set, so each refresh starts a new
        // request for the "frequent_categories" value. The lambda passed to y shows the defaults,
        // the one passed to g0 shows the parsed IDs, and ErrorLogger takes the error callback.
        awsManager.getCognitoValue("frequent_categories")
            .k0(i_2.c())
            .Q(j.b.z.d.c.a())
            .y(f_2<o.a.c> {
                showFrequentCategories(getDefaultFrequentCategories())    // Default categories
            })
            .g0(f_2<String> { ids ->
                // 頻繁なカテゴリーを表示する
                showFrequentCategories(parseFrequentCategories(ids))
            }, ErrorLogger)
            .also { j.b.h0.a.a(it, disposables) }
    }

    /**
     * One shared instance is used as the error callback for every subscription.
     */
    private object ErrorLogger : f_2<Throwable> {
        override fun g(t: Throwable) {
            // Log
            c.f(t, "Cannot get the guest's frequent category.")
        }
    }

    companion object {

        // exports
        const val EXTRA_SELECTED_PARENT_CATEGORY_ID = "parent_category_id"
        const val EXTRA_SELECTED_CATEGORY_ID = "selected_category_id"

        private const val EXTRA_ENABLE_FREQUENT_CATEGORY = "enable_frequent_category"

        // commands
        private const val KEY_SAVED_EXPANDED_GROUPS = "KEY_SAVED_EXPANDED_GROUPS"
        /**
         * A single request code serves both child lists and category creation, so onActivityResult
         * handles them the same way.
         */
        private const val COMMAND_CREATE_CATEGORY = 888

        @JvmOverloads
        fun createIntent(context: Context, enableFrequentCategory: Boolean = true): Intent {
            return Intent(context, ExpandableCategoryListActivity::class.java).apply {
                // Frequent Category (Guest)
                putExtra(EXTRA_ENABLE_FREQUENT_CATEGORY, enableFrequentCategory)
            }
        }
    }

    /**
     * Assigned in onCreate; onDestroy uses it after super.
     */
    private lateinit var binding: ActivityExpandableCategoryListBinding

    override fun getTextColorRes(): Int {
        return R.color.text_gray
    }
}
