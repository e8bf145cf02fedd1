/*
 * Loads an institution by id into a LiveData. Nothing happens until the caller subscribes to the
 * `Completable` returned by `loadInstitution`.
 */
package jp.ralralia.vault

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.account2.InstitutionEntity
import app.account.store.InstitutionRepository
import io.reactivex.rxjava3.core.Completable

class InstitutionViewModel(
    private val institutionQuery: InstitutionRepository
) : ViewModel() {

    private val institutionLiveData = MutableLiveData<InstitutionEntity>()

    fun getInstitutionLiveData(): MutableLiveData<InstitutionEntity> = institutionLiveData

    /**
     * Each institution the repository emits is posted. `ignoreElements` then drops the items, so
     * callers see only completion or an error.
     */
    fun loadInstitution(id: Long): Completable {
        return institutionQuery.findInstitution(id)
            .doOnNext { institution ->
                institutionLiveData.postValue(institution)
            }
            .ignoreElements()
    }
}
