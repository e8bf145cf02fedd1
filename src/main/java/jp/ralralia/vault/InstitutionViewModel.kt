package jp.ralralia.vault

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.account2.InstitutionEntity
import app.account.store.InstitutionRepository
import sa.b_2

class InstitutionViewModel(
    private val institutionQuery: InstitutionRepository
) : ViewModel() {

    private val institutionLiveData = MutableLiveData<InstitutionEntity>()

    /**
     * Returns the mutable holder itself, so callers can also post values into it.
     */
    fun getInstitutionLiveData(): MutableLiveData<InstitutionEntity> = institutionLiveData

    fun loadInstitution(id: Long): b_2 {
        // postValue lets the result be delivered from any thread the callback runs on.
        return institutionQuery.findInstitution(id)
            .q { institution ->
                institutionLiveData.postValue(institution)
            }
            .J()
    }
}
