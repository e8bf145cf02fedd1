package jp.ralralia.setting

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import app.prefs.BalanceMode
import app.prefs.BalancesScreenModeStore
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import developer.DeveloperOptionsScreen
import developer.DeveloperOptionsViewModel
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

    @get:Rule
    val compose = createComposeRule()

    @Test
    fun developerBalanceModeSwitchIsStoredForTheBalancesScreen() {
        val prefs = app.getSharedPreferences("developer", Context.MODE_PRIVATE)
        compose.setContent { DeveloperOptionsScreen(DeveloperOptionsViewModel(BalancesScreenModeStore(prefs))) }
        compose.onNodeWithText("Classic").performClick()
        compose.onNodeWithText("Unified").performClick()
        compose.waitForIdle()
        // PersonalSummaryFragment reads the mode from a store of its own.
        assertEquals(BalanceMode.Unified, BalancesScreenModeStore(prefs).getScreenMode())
        compose.onNodeWithText("Unified").assertExists()
    }

    @Test
    fun spendingPeriodChoicesChangeTheShownRanges() {
        val march10 = LocalDate.of(2024, 3, 10)
        val calendar = ChangeZalsaRaBuilder(march10).build()
        assertEquals(LocalDate.of(2024, 3, 1), calendar.startDateOfThisMonth)
        assertEquals(LocalDate.of(2024, 3, 4), calendar.startDateOfThisWeek)
        val chosen = ChangeZalsaRaBuilder(march10, "sun", 25, 4).build()
        assertEquals(march10, chosen.startDateOfThisWeek)
        assertEquals(LocalDate.of(2024, 2, 26), chosen.startDateOfThisMonth)
        assertEquals(LocalDate.of(2024, 3, 25), chosen.endDateOfThisMonth)
        assertEquals(LocalDate.of(2023, 4, 26), chosen.startDateOfThisYear)
        assertEquals(LocalDate.of(2024, 4, 25), chosen.endDateOfThisYear)
    }
}
