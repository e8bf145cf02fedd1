package jp.ralralia.vault

import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.content.pm.ServiceInfo
import android.net.Uri
import androidx.appcompat.widget.SearchView
import androidx.appcompat.widget.Toolbar
import app.intent.IntentFactoryImpl
import java.util.Base64
import jp.ralralia.network.client.ServerAddressInterceptor
import jp.ralralia.ralralia.common.SignedInApp
import jp.ralralia.ralralia.view.MTStartupActivity
import jp.ralralia.vault.VaultScreens.app
import jp.ralralia.vault.VaultScreens.texts
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import okhttp3.OkHttpClient
import okhttp3.Request
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

// A tall screen, so that the institution list lays out all its rows.
@Config(qualifiers = "h1600dp")
@RunWith(RobolectricTestRunner::class)
class OAuthLinkJobTest {
    @Test
    fun anOAuthBankOpensItsGuidanceWhoseConnectHandsTheServersStateToTheBanksLoginPageWhoseReturnLinksIt() {
        SignedInApp.signUp()
        VaultScreens.sync()
        val list = Robolectric.buildActivity(InstitutionListActivity::class.java, IntentFactoryImpl().forSettingsActivity(app)).setup().get()
        val search = list.findViewById<Toolbar>(R.id.toolbar).menu.findItem(R.id.search).actionView as SearchView
        search.setQuery("oauth", false)
        texts(list) { "oauth_bank" in it && "bank" !in it }
        VaultScreens.click(list, "oauth_bank")
        val opened = shadowOf(list).nextStartedActivity
        assertEquals(APIInstitutionActivity::class.java.name, opened.component!!.className)

        val guidance = Robolectric.buildActivity(APIInstitutionActivity::class.java, opened).setup().get()
        texts(guidance) { "oauth_bank" in it }
        // Its page about the connection tells a free guest how often the data is updated, and offers more.
        VaultScreens.click(guidance, "About this connection")
        assertTrue(texts(guidance) { "Upgrade for more updates" in it }.contains("How often your data is updated"))
        guidance.onBackPressedDispatcher.onBackPressed()
        texts(guidance) { "Connect" in it }
        installChrome()
        VaultScreens.click(guidance, "Connect")
        var page: Uri? = null
        repeat(60) { if (page == null) { SignedInApp.idle(); page = shadowOf(guidance).nextStartedActivity?.data; Thread.sleep(50) } }
        assertEquals("https://bank.example/oauth/authorize", page.toString().substringBefore('?'))
        // The state the server replacement issued names the app's return link for this bank.
        val state = String(Base64.getUrlDecoder().decode(page!!.getQueryParameter("state")))
        assertTrue(state, "mtree://oauth-connect?&entityKey=oauth_bank" in state)

        // After the bank's login the bank sends the browser to the server with the state; the server links
        // the bank and sends the browser on to the app's return link, which opens the vault over home.
        val callback = Request.Builder().url(System.getProperty(ServerAddressInterceptor.PROPERTY) + "/callbacks/oauth?code=granted&state=" + page!!.getQueryParameter("state")).build()
        val link = OkHttpClient.Builder().followRedirects(false).build().newCall(callback).execute().use { it.header("Location")!! }
        val startup = Robolectric.buildActivity(MTStartupActivity::class.java, Intent(Intent.ACTION_VIEW, Uri.parse(link))).create().get()
        val vault = generateSequence { shadowOf(startup).nextStartedActivity }.first { it.component?.className == MTVaultActivity::class.java.name }
        // The credential that the program's sync stores is listed.
        assertTrue(texts(Robolectric.buildActivity(MTVaultActivity::class.java, vault).setup().get()) { "oauth_bank" in it }.contains("oauth_bank"))
    }

    // The device has a browser with custom tabs.
    private fun installChrome() {
        val chrome = "com.android.chrome"
        shadowOf(app.packageManager).addResolveInfoForIntent(
            Intent(Intent.ACTION_VIEW, Uri.fromParts("http", "", null)).addCategory(Intent.CATEGORY_BROWSABLE),
            ResolveInfo().apply { activityInfo = ActivityInfo().apply { packageName = chrome; name = "Main" } })
        shadowOf(app.packageManager).addResolveInfoForIntent(Intent("android.support.customtabs.action.CustomTabsService").setPackage(chrome),
            ResolveInfo().apply { serviceInfo = ServiceInfo().apply { packageName = chrome; name = "Tabs" } })
    }
}
