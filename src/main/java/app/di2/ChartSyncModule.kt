package app.di2

import androidx.work.WorkManager
import app.config.AwsConfig
import app.sync.ChartRepository
import app.sync.SyncSpendingScheduler
import sync.SyncSpendingTrigger
import app.sync.SpendingSync
import app.auth3.SecureRealmProvider
import dagger.Lazy
import jp.ralralia.chart.MonthlySpendingRepository
import jp.ralralia.chart.SpendingDateRangeSource
import jp.ralralia.network.client.RalraliaApi

/**
 * Creates chart data and sync operations.
 */
internal object ChartSyncModule {

    fun createChartRepository(
        awsConfig: AwsConfig,
        apiClient: RalraliaApi,
        realmAccessor: SecureRealmProvider
    ): ChartRepository {
        // Each repository gets its own SpendingDateRangeSource over the given realmAccessor.
        return MonthlySpendingRepository(
            awsConfig,
            apiClient,
            SpendingDateRangeSource(realmAccessor)
        )
    }

    /**
     * ralraliaApi is a Lazy rather than the API itself, so the sync gets the client through
     * it instead of holding one.
     */
    fun createDataSyncOperation(
        ralraliaApi: Lazy<RalraliaApi>,
        realmAccessor: SecureRealmProvider,
        awsConfig: AwsConfig
    ): SpendingSync {
        return SpendingSync(
            api = ralraliaApi,
            realmAccessor = realmAccessor,
            awsConfig = awsConfig
        )
    }

    /**
     * The trigger depends only on the given WorkManager.
     */
    fun createWorkerTask(worker: WorkManager): SyncSpendingTrigger {
        return SyncSpendingScheduler(worker)
    }
}
