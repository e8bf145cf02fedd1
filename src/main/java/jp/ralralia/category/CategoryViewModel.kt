/*
 * Exposes category groups filtered by a search text, plus a list of frequent categories, as
 * LiveData. A MediatorLiveData re-runs CategoryFilter when either the full category list or the
 * query changes, and distinctUntilChanged drops results equal to the previous one. The full list
 * comes from a categoryQuery subscription. The frequent list comes from a remote value parsed by
 * Gson into category ids, which are then looked up.
 */
package jp.ralralia.category

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.distinctUntilChanged
import aws.AwsManager
import categoryfilter.CategoryFilterState
import com.google.gson.Gson
import queries.CategoryGroup
import queries.CategoryQuery
import sj.a

class CategoryViewModel(
    categoryQuery: CategoryQuery,
    awsManager: AwsManager,
    gson: Gson,
) : ViewModel() {

    private val allCategoriesData = MutableLiveData<List<CategoryGroup>>()
    private val frequentCategoriesData = MutableLiveData<List<CategoryGroup>>()
    /**
     * Starts empty, so the first pass of the filter shows every category unfiltered.
     */
    private val searchQuery = MutableLiveData("")

    val filteredCategories: LiveData<CategoryFilterState>
    val frequentCategories: LiveData<List<CategoryGroup>> = frequentCategoriesData

    private val disposables = bj.a()

    init {
        // The initial value is needed because CategoryFilter returns early while data.value is
        // null.
        val data = MediatorLiveData<CategoryFilterState>().apply { value = CategoryFilterState() }
        val filter = CategoryFilter(data, allCategoriesData, searchQuery)

        // Both sources call the same filter, which reads the current value of each, so every run
        // uses the latest pair.
        listOf(allCategoriesData, searchQuery)
            .forEach { source -> data.addSource(source) { filter(it) } }

        filteredCategories = data.distinctUntilChanged()

        categoryQuery.categoryGroups()
            .subscribe { allCategoriesData.postValue(it) }
            .a(disposables)

        // For example, a fetched string "[3,7]" becomes ids 3 and 7. The error handler is empty,
        // so on failure frequentCategories keeps no value.
        awsManager.fetchValue("frequent_categories")
            .map { gson.fromJson(it, IntArray::class.java) }
            .flatMap { categoryQuery.categoriesByIds(it) }
            .subscribe({ frequentCategoriesData.postValue(it) }, { })
            .a(disposables)
    }

    fun setSearchQuery(query: String) {
        // Trimming turns a blank query like "  " into "", which shows the unfiltered list.
        searchQuery.value = query.trim()
    }

    override fun onCleared() {
        super.onCleared()
        disposables.e()
    }

    private class CategoryFilter(
        private val data: MediatorLiveData<CategoryFilterState>,
        private val allCategories: LiveData<List<CategoryGroup>>,
        private val query: LiveData<String>
    ) {

        /**
         * The argument is unused. The method does nothing until the state, the categories and the
         * query all have values.
         */
        operator fun invoke(ignored: Any?) {
            val state = data.value
            val categories = allCategories.value
            val query = query.value

            if (state == null || categories == null || query == null) {
                return
            }

            // Matching is case-insensitive. For example, the query "food" on group "Food" with
            // items "Fast food" and "Rent" keeps the group with only "Fast food".
            val filtered = if (query.isNotEmpty()) {
                // Keeps a group with its matching categories, or without any when only its own name matches.
                val filtered = categories.mapNotNull {
                    val filteredItems = it.items
                        .filter { category -> category.name.contains(query, true) }

                    when {
                        filteredItems.isNotEmpty() -> CategoryGroup(it.parent, filteredItems)
                        it.parent.name.contains(query, true)
                            -> CategoryGroup(it.parent, emptyList())
                        else -> null
                    }
                }

                CategoryFilterState(filtered, query)
            } else {
                // An empty query builds the state from the full list without storing a query.
                CategoryFilterState(categories)
            }

            data.value = filtered
        }
    }
}
