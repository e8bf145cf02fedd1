/*
 * Keeps a list screen's state in step with institution queries driven by two relays, one for the
 * view mode and one for the search term. Each change to either relay re-runs a query chosen from
 * their latest combined values. Only the newest query's results reach State, together with the
 * mode and term that produced them. The companion factory builds the model through the owning
 * InstitutionListActivity and seeds the mode from its launch intent.
 */
package jp.ralralia.vault

import android.os.Build
import com.airbnb.mvrx.BaseMvRxViewModel
import com.airbnb.mvrx.MavericksViewModelFactory
import com.airbnb.mvrx.MvRxState
import com.airbnb.mvrx.ViewModelContext
import com.jakewharton.rxrelay3.BehaviorRelay
import hu.akarnokd.rxjava3.bridge.RxJavaBridge
import io.reactivex.rxjava3.kotlin.Observables
import institution.InstitutionQuery
import app.account.store.ListItem
import jp.ralralia.core.InstitutionListViewMode
import java.util.concurrent.TimeUnit

class InstitutionListViewModel(
    initialState: State,
    initialViewMode: InstitutionListViewMode,
    institutionQuery: InstitutionQuery,
) : BaseMvRxViewModel<InstitutionListViewModel.State>(initialState) {

    interface Factory {
        fun create(
            state: State,
            viewMode: InstitutionListViewMode,
        ): InstitutionListViewModel
    }

    companion object : MavericksViewModelFactory<InstitutionListViewModel, State> {

        override fun create(viewModelContext: ViewModelContext, state: State): InstitutionListViewModel {
            val activity = viewModelContext.activity as InstitutionListActivity
            // The intent's EXTRA_VIEW_MODE takes priority over the restored state's mode, and when
            // the extra is absent the state's mode is used, so both constructor arguments get the
            // same mode.
            val initialViewMode = activity.intent.let {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    // On API 33 and later the class-typed overload is used, and older versions
                    // fall back to the deprecated untyped one.
                    it.getParcelableExtra("EXTRA_VIEW_MODE", InstitutionListViewMode::class.java)
                } else {
                    @Suppress("DEPRECATION")
                    it.getParcelableExtra("EXTRA_VIEW_MODE")
                }
            } ?: state.viewMode
            return activity.viewModelFactory.create(
                state = state.copy(viewMode = initialViewMode),
                viewMode = initialViewMode,
            )
        }
    }

    data class State(
        val viewMode: InstitutionListViewMode = InstitutionListViewMode.GroupByInstitutionType,
        val institutionListData: List<ListItem> = emptyList(),
        val searchTerm: String = "",
    ) : MvRxState

    private val viewMode: InstitutionListViewMode = initialViewMode
    private val modeSubject = BehaviorRelay.createDefault(initialState.viewMode)
    /**
     * Starts empty so combineLatest has a value, but the debounce holds every term for 500 ms,
     * including this first one, so the first query runs half a second after construction.
     */
    private val searchSubject = BehaviorRelay.createDefault("")

    /**
     * switchMap drops a still-running query when a new mode or term arrives, so stale results
     * cannot overwrite newer ones.
     */
    init {
        // Re-query the institutions whenever the view mode or the debounced search term changes.
        Observables.combineLatest(modeSubject, searchSubject.debounce(500, TimeUnit.MILLISECONDS))
            .switchMap { (mode, searchTerm) ->
                when {
                    // Only the grouped mode with an empty term lists every institution, and any
                    // other combination goes to the filtered search.
                    mode is InstitutionListViewMode.GroupByInstitutionType && searchTerm.isEmpty() -> {
                        RxJavaBridge.toV3Observable(institutionQuery.findInstitutions())
                    }

                    else -> {
                        // OneType filters by its name, while OneGroup filters by its
                        // institutionType and group. A grouped mode with a term passes both
                        // filters as null, so only the term narrows the results.
                        val filterInstitutionType =
                            (mode as? InstitutionListViewMode.OneType)?.name ?: (mode as? InstitutionListViewMode.OneGroup)?.institutionType
                        val filterBankGroup = (mode as? InstitutionListViewMode.OneGroup)?.group
                        RxJavaBridge.toV3Observable(institutionQuery.searchInstitutions(
                            institutionType = filterInstitutionType,
                            group = filterBankGroup,
                            searchTerm = searchTerm,
                        ))
                    }
                }.map { Triple(it, mode, searchTerm) }
            }
            .to(RxJavaBridge.toV2Observable())
            .subscribe {
                val institutionList = it.first
                val mode = it.second
                val search = it.third
                // The mode and term are written together with the list they produced, so State
                // never shows a term whose results have not yet arrived.
                setState { copy(viewMode = mode, institutionListData = institutionList, searchTerm = search) }
            }
            .disposeOnClear()
    }

    fun setViewMode(mode: InstitutionListViewMode) {
        modeSubject.accept(mode)
    }

    /**
     * Returns the mode fixed at construction, because setViewMode changes only State's viewMode.
     */
    fun getViewMode(): InstitutionListViewMode = viewMode

    fun setSearchTerm(query: String) {
        searchSubject.accept(query)
    }
}
