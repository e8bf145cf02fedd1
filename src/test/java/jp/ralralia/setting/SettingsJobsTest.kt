/*
 * Covers two settings jobs. The first is the developer screen's balance mode switch, checked
 * through the preferences store that the balances screen reads. The second is the calendar that
 * ChangeZalsaRaBuilder builds from a date and optional period choices.
 */
package jp.ralralia.setting

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import app.prefs.BalanceMode
import app.prefs.BalancesScreenModeStore
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.navigation.fragment.NavHostFragment
import app.intent.IntentFactoryImpl
import jp.ralralia.ralralia.R
import jp.ralralia.ralralia.common.SignedInApp
import org.junit.After
import org.robolectric.Robolectric
import server.StubServer
import org.junit.Rule
import java.time.LocalDate
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import zalsara.ChangeZalsaRaBuilder

@RunWith(RobolectricTestRunner::class)
class SettingsJobsTest {
    private val app: Context = ApplicationProvider.getApplicationContext()

    /**
     * An empty compose rule launches no activity; it finds nodes in whatever activity the test
     * starts itself.
     */
    @get:Rule
    val compose = createEmptyComposeRule()

    @After
    fun tearDown() = StubServer.stop()

    // Developer options, opened from the settings menu by the staging row's action (the row is
    // listed on staging servers only).
    @Test
    fun developerBalanceModeSwitchIsStoredForTheBalancesScreen() {
        SignedInApp.signUp(email = "developer@example.com")
        val menu = Robolectric.buildActivity(AccountSettingsActivity::class.java, IntentFactoryImpl().forHelpActivity(app)).setup().get()
        (menu.supportFragmentManager.findFragmentById(R.id.nav_host_container) as NavHostFragment).navController.navigate(R.id.action_staging)
        compose.onNodeWithText("Classic").performClick()
        compose.onNodeWithText("Unified").performClick()
        // waitForIdle lets both clicks settle before the stored mode is read.
        compose.waitForIdle()
        // PersonalSummaryFragment reads the mode from a store of its own on the same preferences.
        val prefs = app.getSharedPreferences(app.packageName + "_preferences", Context.MODE_PRIVATE)
        assertEquals(BalanceMode.Unified, BalancesScreenModeStore(prefs).getScreenMode())
        // After the switch, the Unified option is still shown.
        compose.onNodeWithText("Unified").assertExists()
    }

    @Test
    fun spendingPeriodChoicesChangeTheShownRanges() {
        // 10 March 2024 is a Sunday.
        val march10 = LocalDate.of(2024, 3, 10)
        // With no choices, the month starts on the 1st and the week on Monday 4 March.
        val calendar = ChangeZalsaRaBuilder(march10).build()
        assertEquals(LocalDate.of(2024, 3, 1), calendar.startDateOfThisMonth)
        assertEquals(LocalDate.of(2024, 3, 4), calendar.startDateOfThisWeek)
        // Choosing Sunday makes the week start on 10 March itself. With 25, the month runs from 26
        // February to 25 March, and with 4, the year runs from 26 April 2023 to 25 April 2024.
        val chosen = ChangeZalsaRaBuilder(march10, "sun", 25, 4).build()
        assertEquals(march10, chosen.startDateOfThisWeek)
        assertEquals(LocalDate.of(2024, 2, 26), chosen.startDateOfThisMonth)
        assertEquals(LocalDate.of(2024, 3, 25), chosen.endDateOfThisMonth)
        assertEquals(LocalDate.of(2023, 4, 26), chosen.startDateOfThisYear)
        assertEquals(LocalDate.of(2024, 4, 25), chosen.endDateOfThisYear)
    }
}
