/*
 * Builds the category picker's state: a searchable grouped list and a list of frequent categories.
 * Grouped categories from the repository and the trimmed search term both feed a MediatorLiveData
 * whose observers rerun the same filter over the latest values of both, and distinctUntilChanged
 * drops results equal to the last one. Frequent categories come from a stored JSON value of ids,
 * which is parsed and then queried in the repository. All Rx subscriptions go into one
 * CompositeDisposable that is cleared in onCleared.
 */
package app.category

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.ViewModel
import app.account.store.CategoryUnit
import app.account2.CategoryEntity
import app.account.store.RealmEventRepository
import app.config.CognitoDatasetStore
import io.reactivex.rxjava3.kotlin.addTo
import com.google.gson.Gson
import io.reactivex.rxjava3.core.BackpressureStrategy
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.functions.Function
import org.reactivestreams.Publisher

class CategoryViewModel(categoryQuery: RealmEventRepository, awsManager: CognitoDatasetStore, gson: Gson) :
  ViewModel() {

  // The stored value is a JSON array of category ids
  private class ParseIdsFunction(private val gson: Gson) : Function<String, IntArray> {
    override fun apply(t: String): IntArray {
      return gson.fromJson(t, IntArray::class.java)
    }
  }

  private class QueryFunction(private val categoryQuery: RealmEventRepository) : Function<IntArray, Publisher<List<CategoryEntity>>> {
    override fun apply(t: IntArray): Publisher<List<CategoryEntity>> = categoryQuery.getByIds(t).toFlowable(BackpressureStrategy.LATEST)
  }

  // Keeps the groups whose parent or children match the search term, with only the matching children
  private class FilterFunction(
    private val data: MediatorLiveData<CategoryListViewData>,
    private val categories: LiveData<List<CategoryUnit>>,
    private val searchTerm: LiveData<String>
    ) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
      val viewData = data.value
      val categories = categories.value
      val searchTerm = searchTerm.value
      // Nothing is emitted until the repository has posted its first list. The mediator's own
      // value is seeded in init, so it is non-null from the start.
      if (viewData != null && categories != null && searchTerm != null  ) {
        data.value = if (searchTerm.length > 0) {
          // Example: the term "bus" with groups Transport [Bus, Taxi], Business [Rent] and Food
          // [Rice] gives Transport [Bus] and Business [], and drops Food.
          val newValues = categories.mapNotNull {
            val children = it.children.filter { it.name.contains(searchTerm, ignoreCase = true) }
            if (children.isNotEmpty()) CategoryUnit(it.parent, children)
            else if (it.parent.name.contains(searchTerm, ignoreCase = true)) CategoryUnit(it.parent, listOf())
            else null
          }
          CategoryListViewData(newValues, searchTerm)
        } else {
          CategoryListViewData(categories)
        }
      }
    }

  }

  private val disposables = CompositeDisposable()

  val categoryViewData: LiveData<CategoryListViewData>
  private val _allCategories = MutableLiveData<List<CategoryUnit>>()
  private val searchTerm = MutableLiveData("")
  private val _frequentCategories = MutableLiveData<List<CategoryEntity>>()
  val frequentCategories: LiveData<List<CategoryEntity>> = _frequentCategories

  fun updateSearchTerm(query: String) {
    // Trimming turns a whitespace-only query into an empty one, which shows the full list.
    searchTerm.value = query.trim()
  }

  override fun onCleared() {
    super.onCleared()
    disposables.clear()
  }

  init {
    categoryViewData = MediatorLiveData<CategoryListViewData>().apply {
      value = CategoryListViewData()
      listOf(_allCategories, searchTerm).forEach {
        // Each source gets its own wrapper, so a change to either the list or the term reruns the
        // filter.
        addSource(it, ObserverWrapper(FilterFunction(this, _allCategories, searchTerm)))
      }
    }.distinctUntilChanged()

    categoryQuery.getAllGrouped().subscribe {
      // postValue lets this callback run on any thread.
      _allCategories.postValue(it)
    }.addTo(disposables)
    awsManager.observeValue("frequent_categories")
      .map(ParseIdsFunction(gson))
      .flatMap(QueryFunction(categoryQuery))
      .subscribe {
        _frequentCategories.postValue(it)
      }
      .addTo(disposables)
  }
}
