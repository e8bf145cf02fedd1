/*
 * Supplies settings helpers: a DateRangeFormatter using the device's current default locale, and
 * an assisted factory for ChangeZalsaRaViewModel that holds the AWS config and sync trigger, so
 * each create call needs only an initial state.
 */
package factory

import android.content.Context
import app.config.AwsConfig
import jp.ralralia.setting.zalsara.ChangeZalsaRaState
import jp.ralralia.setting.zalsara.ChangeZalsaRaViewModel
import sync.SyncSpendingTrigger
import java.time.LocalDate
import java.util.Locale
import zalsara.DateRangeFormatter

object SettingsFactory {
    fun createLocaleFormatter(context: Context) = DateRangeFormatter(context, Locale.getDefault())

    fun createZalsaRaProvider(
        awsConfig: AwsConfig,
        syncSpendingTrigger: SyncSpendingTrigger,
    ): ChangeZalsaRaViewModel.AssistedFactory = ZalsaRaProvider(awsConfig, syncSpendingTrigger)

    private class ZalsaRaProvider(
        private val awsConfig: AwsConfig,
        private val syncSpendingTrigger: SyncSpendingTrigger,
    ) : ChangeZalsaRaViewModel.AssistedFactory {
        override fun create(initialState: ChangeZalsaRaState) = ChangeZalsaRaViewModel(
            initialState = initialState,
            today = LocalDate.now(),
            awsConfig = awsConfig,
            syncSpendingTrigger = syncSpendingTrigger,
        )
    }
}
