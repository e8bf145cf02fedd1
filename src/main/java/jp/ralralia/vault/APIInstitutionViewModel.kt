/*
 * Loads the institution named by the use case when the view model is built, checks that it has an
 * OAuth authorization URL, and stores the institution, its entity key and that URL in Mavericks
 * state. startAuthorization later reads that state and passes it to the OAuth connect use case,
 * keeping the returned token request in webToken. If it runs before the load has set state, it
 * passes the defaults, which are an empty key and an empty URL. The companion factory reads the
 * use case from the hosting activity's intent and hands construction to that activity's assisted
 * factory.
 */
package jp.ralralia.vault

import app.config2.SyreRoRepository
import analytics.Analytics
import analytics.AnalyticsEvent
import android.os.Build
import android.os.Parcelable
import com.airbnb.mvrx.Async
import com.airbnb.mvrx.BaseMvRxViewModel
import com.airbnb.mvrx.MavericksViewModelFactory
import com.airbnb.mvrx.MvRxState
import com.airbnb.mvrx.Uninitialized
import com.airbnb.mvrx.ViewModelContext
import hu.akarnokd.rxjava3.bridge.RxJavaBridge
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.kotlin.addTo
import app.account2.InstitutionEntity
import jp.ralralia.core.OAuthInstitutionType
import logging.Logger
import app.account.store.InstitutionRepository

class APIInstitutionViewModel(
    initialState: State,
    institutionQuery: InstitutionRepository,
    val useCase: OAuthInstitutionType,
    private val oAuthSessionRequestCommand: OAuthConnectUseCase,
    private val analytics: Analytics,
    private val accessValidator: SyreRoRepository
) : BaseMvRxViewModel<APIInstitutionViewModel.State>(initialState) {

    private val disposables = CompositeDisposable()

    init {
        institutionQuery.findInstitution(useCase.institutionId)
            .map {
                val url = it.getOauthAuthorizationUrl()
                if (url.isNullOrBlank()) {
                    throw NoOAuthUrlStateException("Institution ${it.getDisplayName()} does not have an OAuth URL!")
                } else {
                    Pair(it, url)
                }
            }
            .subscribe(
                {
                    // isSubscribed is read from the access validator once, when the institution
                    // loads, and is not refreshed afterwards.
                    setState {
                        copy(
                            isSubscribed = accessValidator.isAvailableAt(),
                            institution = it.first,
                            entitiyKey = it.first.getEntityKey(),
                            authorizationUrl = it.second
                        )
                    }
                },
                { throwable ->
                    Logger.e(throwable, "Given institution has no URL to proceed authorization.")
                    // Only the missing-URL error is rethrown. Any other load error is logged and
                    // leaves the state at its defaults.
                    if (throwable is NoOAuthUrlStateException) {
                        throw throwable
                    }
                }
            )
            .addTo(disposables)
    }

    override fun onCleared() {
        super.onCleared()
        // Disposes the init subscription so a pending institution lookup cannot call setState
        // after the view model is cleared.
        disposables.dispose()
    }

    fun startAuthorization() {
        withState { state ->
            if (useCase is OAuthInstitutionType.NewInstitution) {
                // The analytics event is sent only for the NewInstitution case. Other use cases
                // connect without it.
                analytics.track(AnalyticsEvent.VaultAuthAndConnectSelected.factory(state.institution))
            }
            // The use case is invoked with whatever key, institution and URL the state holds at
            // this moment.
            oAuthSessionRequestCommand(
                useCase,
                state.entitiyKey,
                state.institution,
                state.authorizationUrl
            )
                .to(RxJavaBridge.toV2Observable())
                .execute {
                    // execute maps the stream's progress to Loading, then Success or Fail, so the
                    // screen can watch webToken for each stage.
                    copy(webToken = it)
                }
                .disposeOnClear()
        }
    }

    interface AssistedFactory {
        fun create(initialState: State, useCase: OAuthInstitutionType): APIInstitutionViewModel
    }

    data class State(
        val isSubscribed: Boolean = false,
        val institution: InstitutionEntity = InstitutionEntity(),
        val entitiyKey: String = "",
        val authorizationUrl: String = "",
        val webToken: Async<WebToken> = Uninitialized
    ) : MvRxState

    companion object : MavericksViewModelFactory<APIInstitutionViewModel, State> {
        @JvmStatic
        override fun create(viewModelContext: ViewModelContext, state: State): APIInstitutionViewModel {
            // Casting throws if the view model is hosted by any activity other than
            // APIInstitutionActivity.
            val activity = viewModelContext.activity as APIInstitutionActivity
            // A missing extra fails fast with IllegalArgumentException, before any parcel is read.
            require(activity.intent.hasExtra("EXTRA_OAUTH_USECASE")) {
                "EXTRA_OAUTH_USECASE is required but not found."
            }
            val factory = activity.viewModelFactory
            val intent = activity.intent
            // The typed overload of getParcelableExtra is only available from API 33.
            val parcelableExtra: Parcelable? = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                intent.getParcelableExtra("EXTRA_OAUTH_USECASE", OAuthInstitutionType::class.java)
            } else {
                @Suppress("DEPRECATION")
                intent.getParcelableExtra("EXTRA_OAUTH_USECASE")
            }
            // A null or wrongly typed extra throws here rather than building a view model without
            // a use case.
            return factory.create(state, parcelableExtra!! as OAuthInstitutionType)
        }
    }
}
