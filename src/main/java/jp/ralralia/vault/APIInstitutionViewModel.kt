package jp.ralralia.vault

import app.config2.SyreRoRepository
import analytics.Analytics
import analytics.AnalyticsEvent
import android.os.Build
import android.os.Parcelable
import com.airbnb.mvrx.MvRxState
import app.account2.InstitutionEntity
import jp.ralralia.core.OAuthInstitutionType
import logging.Logger
import m5.P_2
import m5.b_2
import m5.f0_2
import m5.g_2
import m5.i0_2
import app.account.store.InstitutionRepository
import rx.addTo
import tuples.PairBuilder

class APIInstitutionViewModel(
    initialState: State,
    institutionQuery: InstitutionRepository,
    val useCase: OAuthInstitutionType,
    private val oAuthSessionRequestCommand: OAuthConnectUseCase,
    private val analytics: Analytics,
    private val accessValidator: SyreRoRepository
) : g_2<APIInstitutionViewModel.State>(initialState) {

    private val disposables = ta.a_2()

    init {
        institutionQuery.findInstitution(useCase.institutionId)
            .L {
                val url = it.oauthAuthorizationUrl
                // A null or blank authorization URL fails the lookup with
                // NoOAuthUrlStateException, so the success branch always receives a non-blank URL.
                if (url.isNullOrBlank()) {
                    throw NoOAuthUrlStateException("Institution ${it.displayName} does not have an OAuth URL!")
                } else {
                    PairBuilder.of(it, url)
                }
            }
            .d0(
                {
                    // The subscription status is read once, when the institution arrives, and
                    // stored with the institution, its entity key and the URL.
                    j {
                        copy(
                            isSubscribed = accessValidator.isAccessGranted(),
                            institution = it.first,
                            entitiyKey = it.first.entityKey,
                            authorizationUrl = it.second
                        )
                    }
                },
                { throwable ->
                    Logger.e(throwable, "Given institution has no URL to proceed authorization.")
                    // Only the missing-URL exception is rethrown; any other lookup error is only
                    // logged and leaves the state at its defaults.
                    if (throwable is NoOAuthUrlStateException) {
                        throw throwable
                    }
                }
            )
            .addTo(disposables)
    }

    fun startAuthorization() {
        l { state ->
            if (useCase is OAuthInstitutionType.NewInstitution) {
                analytics.track(AnalyticsEvent.VaultAuthAndConnectSelected.factory(state.institution))
            }
            oAuthSessionRequestCommand.requestConnectUrl(
                useCase,
                state.entitiyKey,
                state.institution,
                state.authorizationUrl
            )
                .E0(G9.f_2.c())
                .t {
                    copy(webToken = it)
                }
                .r()
        }
    }

    interface AssistedFactory {
        fun create(initialState: State, useCase: OAuthInstitutionType): APIInstitutionViewModel
    }

    /**
     * These defaults stay in place until the institution lookup succeeds; startAuthorization sends
     * whatever the current state holds.
     */
    data class State(
        val isSubscribed: Boolean = false,
        val institution: InstitutionEntity = InstitutionEntity(),
        val entitiyKey: String = "",
        val authorizationUrl: String = "",
        val webToken: b_2<*> = f0_2
    ) : MvRxState

    companion object : P_2<APIInstitutionViewModel, State> {
        @JvmStatic
        override fun create(viewModelContext: i0_2, state: State): APIInstitutionViewModel {
            val activity = viewModelContext.a() as APIInstitutionActivity
            // The use case comes only from this intent extra, so its absence fails creation before
            // any lookup starts.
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
            return factory.create(state, parcelableExtra!! as OAuthInstitutionType)
        }
    }
}
