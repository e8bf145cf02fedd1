/*
 * Holds the form state for creating, editing or deleting one custom category. Name, icon key and
 * parent category live in LiveData that the screen reads and writes, and canSave combines them.
 * When categoryId is positive, init fills the form from that category and its parent. It also
 * reads the icon list from assets and the root categories once. create, update and delete each
 * send a request through CategoryRepository, toggle loadingState around it and post the outcome to
 * resultState, with all subscriptions held in one CompositeDisposable that is cleared in
 * onCleared.
 */
package jp.ralralia.category

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.distinctUntilChanged
import com.google.gson.Gson
import app.category.CategoryRepository
import app.account2.CategoryEntity
import app.lifecycle.SingleLiveEvent
import jp.ralralia.network.client.model.CategoryRequestPayload
import app.account.store.RealmEventRepository
import io.reactivex.rxjava3.disposables.CompositeDisposable
import java.io.BufferedInputStream

class CustomCategoryViewModel(
    dao: RealmEventRepository,
    gson: Gson,
    context: Application,
    private val commands: CategoryRepository,
    val categoryId: Long
) : ViewModel() {

    companion object {
        /**
         * Adapts the injected factory to ViewModelProvider. modelClass is ignored and the cast to
         * T is unchecked, so callers must ask for CustomCategoryViewModel.
         */
        fun provideFactory(factory: CategoryViewModelFactory, categoryId: Long): ViewModelProvider.Factory {
            return object : ViewModelProvider.Factory {
                override fun <T : ViewModel> create(modelClass: Class<T>): T {
                    return factory.create(categoryId) as T
                }
            }
        }
    }

    interface CategoryViewModelFactory {
        fun create(categoryId: Long): CustomCategoryViewModel
    }

    private val disposables = CompositeDisposable()

    val nameText = MutableLiveData<String?>("")

    private val _keyText = MutableLiveData<String>("")
    val keyLiveData: LiveData<String> = _keyText

    private val _selectedCategoryText = MutableLiveData<CategoryEntity?>()
    val selectedCategoryLiveData: LiveData<CategoryEntity?> = _selectedCategoryText

    private val _categoryIcons = MutableLiveData<List<String>?>()
    val categoryIconsLiveData: LiveData<List<String>?> = _categoryIcons

    private val _categories = MutableLiveData<List<CategoryEntity>?>()
    val categoriesLiveData: LiveData<List<CategoryEntity>?> = _categories

    fun setKey(key: String) {
        _keyText.value = key
    }

    fun setCategory(category: CategoryEntity) {
        _selectedCategoryText.value = category
    }

    // True once a name, an icon key and a parent category with a valid id are all set.
    val canSave = MediatorLiveData<Boolean>().apply {
        value = false
        val mediatorLiveData = this
        // The incoming value is ignored and all three sources are reread. The lambda writes only
        // when every value is non-null, so canSave stays false until a parent is chosen. Example:
        // a name of "  " trims to empty, giving false even with key "a" and parent id 3.
        val f = { _: Any? ->
            val value = mediatorLiveData.value
            val name = nameText.value
            val key = keyLiveData.value
            val selectedCategory = selectedCategoryLiveData.value
            if (value != null && name != null && key != null && selectedCategory != null) {
                mediatorLiveData.value = !name.trim().isNullOrEmpty() && key.isNotEmpty() && selectedCategory.id > 0
            }
        }
        listOf(
            nameText, keyLiveData, selectedCategoryLiveData
        ).forEach { liveData ->
            addSource(liveData, f.toObserver())
        }
    }.distinctUntilChanged()

    val loadingState = SingleLiveEvent<Boolean>()
    internal val resultState = SingleLiveEvent<Result>()

    /**
     * This edits categoryId with the trimmed name. It returns without a request if the name, icon
     * key or parent is unset.
     */
    fun update() {
        val name = nameText.value?.trim() ?: return
        val iconKey = keyLiveData.value ?: return
        val parentId = selectedCategoryLiveData.value?.id ?: return
        disposables.add(
            commands.updateCategory2(
                categoryId = categoryId,
                payload = CategoryRequestPayload(
                    name = name,
                    iconKey = iconKey,
                    parentId = parentId,
                )
            ).doOnSubscribe { loadingState.postValue(true) }
                .doFinally { loadingState.postValue(false) }
                .subscribe({ resultState.postValue(Result.Empty) },
                    { throwable -> resultState.postValue(Result.Failure(throwable)) })
        )
    }

    /**
     * The local categoryId shadows the property and holds the selected parent's id, not the id of
     * the edited category.
     */
    fun create() {
        val name = nameText.value?.trim() ?: return
        val iconKey = keyLiveData.value ?: return
        val categoryId = selectedCategoryLiveData.value?.id ?: return
        disposables.add(
            commands.createCategory(
                payload = CategoryRequestPayload(
                    name = name,
                    iconKey = iconKey,
                    parentId = categoryId,
                ),
            ).doOnSubscribe { loadingState.postValue(true) }
                .doFinally {
                    loadingState.postValue(false)
                }
                .subscribe({ resultState.postValue(Result.Empty) },
                    { throwable -> resultState.postValue(Result.Failure(throwable)) })
        )
    }

    init {
        // Only a positive id is prefilled: the category is loaded, then its parent by parentId,
        // and the two are paired. take(1) keeps the first pair, so later emissions do not reset
        // the user's edits.
        if (categoryId > 0) {
            disposables.add(
                dao.getUnmanagedById(categoryId)
                    .flatMap { target ->
                        dao.getUnmanagedById(target.parentId)
                            .map { parent -> target to parent }
                    }
                    .take(1)
                    .subscribe {
                        // k is the edited category; v is its parent, which becomes the selected
                        // category.
                        val (k, v) = it
                        nameText.postValue(k.name)
                        _keyText.postValue(k.iconKey)
                        _selectedCategoryText.postValue(v)
                    }
            )
        }
        // The icon keys are read synchronously from the bundled JSON while the ViewModel is being
        // built, and use closes the reader after parsing.
        BufferedInputStream(context.assets.open("category_icons.json"))
            .reader()
            .use {
                gson.fromJson(it, Array<String>::class.java)
            }.run {
                _categoryIcons.postValue(this.toList())
            }
        disposables.add(
            dao.getRootEntries()
                .take(1)
                .subscribe { categories ->
                    _categories.postValue(categories)
                }
        )
    }

    override fun onCleared() {
        super.onCleared()
        // Clearing disposes the pending requests, so their callbacks no longer post to
        // loadingState or resultState.
        disposables.clear()
    }

    /**
     * If no category is selected, nothing is sent. Otherwise categoryId is passed with the
     * selected category's id as the second argument.
     */
    fun delete() {
        val c = selectedCategoryLiveData.value ?: return
        disposables.add(
            commands.deleteCategory2(categoryId, c.id)
                .doOnSubscribe { loadingState.postValue(true) }
                .doFinally { loadingState.postValue(false) }
                .subscribe({ resultState.postValue(Result.Empty) },
                    { throwable -> resultState.postValue(Result.Failure(throwable)) })
        )
    }
}
