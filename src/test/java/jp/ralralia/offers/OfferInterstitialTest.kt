package jp.ralralia.offers

import android.os.Looper
import app.budget2.OfferRepository
import org.robolectric.Shadows.shadowOf
import android.app.Application
import androidx.test.core.app.ApplicationProvider
import androidx.work.WorkManager
import app.config2.ApiConfigurationDelegate
import app.config2.DefaultAppConfig
import app.di2.ApiClientModule
import app.di2.InterceptorModule
import app.security.IssueHandler
import app.security.IssueRxCallAdapter
import java.util.concurrent.TimeUnit
import jp.ralralia.network.auth.ApiExceptionCallAdapterFactory
import jp.ralralia.network.auth.OAuthApiService
import jp.ralralia.network.auth.RefreshTokenAndRetry
import jp.ralralia.network.auth.model.OAuthPasswordTokenRequest
import jp.ralralia.network.auth.model.OAuthTokenResponse
import jp.ralralia.network.client.JSON
import jp.ralralia.network.client.RalraliaApiClientFactory
import jp.ralralia.network.client.RalraliaApiService
import jp.ralralia.network.client.RalraliaApiServiceFactory
import jp.ralralia.network.client.UnAuthorizedApiService
import jp.ralralia.network.client.model.GuestCreateInput
import jp.ralralia.network.client.model.GuestCreateWrapper
import jp.ralralia.network.client.model.OAuthToken
import jp.ralralia.network.okhttp.HttpClientConfig
import jp.ralralia.network.storage.OAuthStore
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory
import server.StubServer

// The offer interstitial's state from the server replacement: it offers none, so the guest is ineligible;
// an unreachable server shows the error screen.
@RunWith(RobolectricTestRunner::class)
class OfferInterstitialTest {
    private val server = StubServer.start()
    private val app = ApplicationProvider.getApplicationContext<Application>()
    private val config = ApiConfigurationDelegate(DefaultAppConfig)
    private val httpConfig = HttpClientConfig("test", 15, TimeUnit.SECONDS)
    private val rx = RxJava3CallAdapterFactory.create()
    private val interceptors = setOf(
        InterceptorModule.provideApiConfigurationInterceptor(config),
        InterceptorModule.provideServerAddressInterceptor(),
    )
    private val store = object : OAuthStore {
        var stored: OAuthToken? = null
        override fun getToken() = stored
        override fun storeOAuth(token: OAuthTokenResponse) = token.convertToToken().also { stored = it }
    }
    private val api = RalraliaApiService(
        RalraliaApiServiceFactory(
            config,
            RalraliaApiClientFactory(config, interceptors, InterceptorModule.provideAuthorizationInterceptor(store), httpConfig),
            ApiExceptionCallAdapterFactory(IssueRxCallAdapter(IssueHandler()), RefreshTokenAndRetry { WorkManager.getInstance(app) }),
            rx,
            JSON(),
        )
    )

    @Before
    fun signIn() = runBlocking {
        UnAuthorizedApiService(config, interceptors, rx, httpConfig).service.createGuest(
            GuestCreateWrapper(GuestCreateInput("guest@example.com", "password1", "ja_JP", "JP", "JPY", apiKey = config.apiKey)),
        )
        val oAuth = OAuthApiService(ApiClientModule.provideHttpClient(config, httpConfig), config, rx, IssueRxCallAdapter(IssueHandler()), JSON())
        api.setResourceServer(store.storeOAuth(oAuth.service.token(OAuthPasswordTokenRequest(config.apiKey, "password1", "guest@example.com"))).resourceServer)
    }

    @After
    fun tearDown() = StubServer.stop()

    private fun load(): OfferInterstitialViewModel.State {
        val state = OfferInterstitialViewModel(OfferRepository(api)).loadOffer("partner-1")
        assertEquals(OfferInterstitialViewModel.State.Loading, state.value)
        repeat(50) { shadowOf(Looper.getMainLooper()).idle(); if (state.value != OfferInterstitialViewModel.State.Loading) return state.value; Thread.sleep(100) }
        return state.value
    }

    @Test
    fun anOfferTheServerDoesNotGiveIsIneligible() {
        assertEquals(OfferInterstitialViewModel.State.Ineligible, load())
    }

    @Test
    fun anUnreachableServerShowsTheError() {
        StubServer.stop()
        assertEquals(OfferInterstitialViewModel.State.Error, load())
    }
}
