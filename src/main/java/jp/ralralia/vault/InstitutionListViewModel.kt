package jp.ralralia.vault

import G9.f_2
import Ka.c_2
import android.os.Build
import com.airbnb.mvrx.MvRxState
import institution.InstitutionQuery
import app.account.store.ListItem
import jp.ralralia.core.InstitutionListViewMode
import l9.b_2
import m5.P_2
import m5.g_2
import m5.i0_2
import we.w_2
import java.util.concurrent.TimeUnit

class InstitutionListViewModel(
    initialState: State,
    initialViewMode: InstitutionListViewMode,
    institutionQuery: InstitutionQuery,
) : g_2<InstitutionListViewModel.State>(initialState) {

    interface ViewModelFactory {
        fun create(
            state: State,
            viewMode: InstitutionListViewMode,
        ): InstitutionListViewModel
    }

    companion object : P_2<InstitutionListViewModel, State> {

        override fun create(viewModelContext: i0_2, state: State): InstitutionListViewModel {
            // Throws ClassCastException if this view model is hosted by anything other than
            // InstitutionListActivity.
            val activity = viewModelContext.a() as InstitutionListActivity
            val initialViewMode = activity.intent.let {
                // API 33 added the typed getParcelableExtra overload; older versions only have the
                // deprecated untyped one.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    it.getParcelableExtra("EXTRA_VIEW_MODE", InstitutionListViewMode::class.java)
                } else {
                    @Suppress("DEPRECATION")
                    it.getParcelableExtra("EXTRA_VIEW_MODE")
                }
            } ?: state.viewMode
            // The intent's mode, or the saved state's mode if the extra is missing, is passed both
            // in the state and as the fixed mode, so the two start out equal.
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

    /**
     * Set once at construction; setViewMode never changes it, so getViewMode keeps returning the
     * opening mode.
     */
    private val viewMode: InstitutionListViewMode = initialViewMode
    private val modeSubject = b_2.M0(initialState.viewMode)
    private val searchSubject = b_2.M0("")

    init {
        // Re-query the institutions whenever the view mode or the debounced search term changes.
        c_2.a(modeSubject, searchSubject.t(500, TimeUnit.MILLISECONDS))
            .Q { (mode, searchTerm) ->
                when {
                    // The unfiltered query runs only when grouping by type with an empty search
                    // term.
                    mode is InstitutionListViewMode.GroupByInstitutionType && searchTerm.isEmpty() -> {
                        institutionQuery.findInstitutions().o0()
                    }

                    else -> {
                        // Modes other than OneType and OneGroup leave the type filter null.
                        val filterInstitutionType =
                            (mode as? InstitutionListViewMode.OneType)?.name ?: (mode as? InstitutionListViewMode.OneGroup)?.institutionType
                        val filterBankGroup = (mode as? InstitutionListViewMode.OneGroup)?.group
                        institutionQuery.searchInstitutions(
                            institutionType = filterInstitutionType,
                            group = filterBankGroup,
                            searchTerm = searchTerm,
                        ).o0()
                    }
                }.c0 { w_2(it, mode, searchTerm) }
            }
            .E0(f_2.c())
            .m {
                val institutionList = it.a()
                val mode = it.b()
                val search = it.c()
                j { copy(viewMode = mode, institutionListData = institutionList, searchTerm = search) }
            }
            .r()
    }

    fun setViewMode(mode: InstitutionListViewMode) {
        modeSubject.accept(mode)
    }

    fun getViewMode(): InstitutionListViewMode = viewMode

    fun setSearchTerm(query: String) {
        searchSubject.accept(query)
    }
}
