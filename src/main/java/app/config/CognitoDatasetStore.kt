package app.config

import android.content.Context
import com.amazonaws.auth.CognitoCachingCredentialsProvider
import com.amazonaws.mobileconnectors.cognito.CognitoSyncManager
import com.amazonaws.mobileconnectors.cognito.Dataset
import com.amazonaws.mobileconnectors.cognito.DefaultSyncCallback
import com.amazonaws.mobileconnectors.cognito.Record
import com.amazonaws.mobileconnectors.cognito.SyncConflict
import com.amazonaws.mobileconnectors.cognito.exceptions.DataStorageException
import com.amazonaws.mobileconnectors.cognito.exceptions.NetworkException
import com.amazonaws.regions.Regions
import java.util.logging.Level
import java.util.logging.Logger
import jp.ralralia.network.client.ConfigurationManager
import l9.b_2
import sa.i_2
import sa.l_2

/**
 * Wrapper around AWS Cognito SyncManager and Cognito Credentials Provider.
 */
class CognitoDatasetStore(
	context: Context,
	configurationManager: ConfigurationManager,
	private val cognitoIdentityProvider: GuestCognitoIdentityProvider
) {
	/**
	 * Both AWS objects are built on first access, not at construction. The sync manager pulls in
	 * this provider.
	 */
	private val credentialsProvider: CognitoCachingCredentialsProvider by lazy {
		CognitoCachingCredentialsProvider(
			context,
			cognitoIdentityProvider,
			Regions.US_EAST_1
		)
	}

	private val syncManager: CognitoSyncManager by lazy {
		CognitoSyncManager(
			context,
			Regions.US_EAST_1,
			credentialsProvider
		)
	}

	private val changesSubject: b_2<Unit> = b_2.M0(Unit)
	private var dataset: Dataset? = null

	init {
		// Staging logs the AWS SDK at INFO. Otherwise only warnings and above are logged.
		val level = if (configurationManager.isStagingApi) {
			Level.INFO
		} else {
			Level.WARNING
		}
		val cognitoLogger = Logger.getLogger("com.amazonaws")
		Zf.a_2.a.a("Setting AWS Logger level to %s", level)
		cognitoLogger.level = level
	}

	/**
	 * Opens the dataset once and keeps it until reset clears the field.
	 */
	private val datasetCache: Dataset
		get() {
			var localDataset = dataset

			if (localDataset == null) {
				localDataset = syncManager.d("mt-shared")
				dataset = localDataset
			}

			return localDataset
		}

	/**
	 * Checks for the latest settings synced with AWS cognito.
	 */
	private fun syncDataset(callback: Callback?) {
		// Signalling before the sync lets observers read the local value right away, then again
		// once the sync succeeds.
		changesSubject.accept(Unit)
		datasetCache.d(
			object : DefaultSyncCallback() {
				override fun c(dataset: Dataset, updatedRecords: List<Record>) {
					Zf.a_2.a.a("Dataset synchronize successful.")
					changesSubject.accept(Unit)
					callback?.onSuccess()
				}

				override fun d(dse: DataStorageException) {
					// Network failures aren't logged, but the callback receives every failure.
					if (dse !is NetworkException) {
						Zf.a_2.a.e(dse, "Error trying to synchronize the dataset.")
					}
					callback?.onFailure(dse)
				}

				override fun b(dataset: Dataset, datasetNames: List<String>): Boolean {
					Zf.a_2.a.b(
						IllegalStateException(),
						"Dataset is merged. Dataset: " + dataset.b() + ", Names: " + datasetNames
					)
					return false
				}

				override fun e(dataset: Dataset, conflicts: List<SyncConflict>): Boolean {
					Zf.a_2.a.c("Dataset onConflict. Conflicts: $conflicts")
					return super.e(dataset, conflicts)
				}

				override fun a(dataset: Dataset, datasetName: String): Boolean {
					Zf.a_2.a.a("Dataset onDeleted: $datasetName")
					return true
				}
			}
		)
	}

	fun getStringValue(key: String): String? = datasetCache.a(key)

	/**
	 * Merges a read after a fresh sync with a read on every change signal. Both use LATEST, so
	 * only the newest value is kept, and an absent key yields the default.
	 */
	fun observeValue(key: String, default: String = ""): i_2<String> {
		return i_2.M(
			i_2.i(
				l_2<String> { emitter ->
					syncDataset(
						object : Callback {
							override fun onSuccess() = emitter.onNext(datasetCache.a(key) ?: default)
							// A failed sync emits nothing here and does not error the stream. The
							// change signal still supplies values.
							override fun onFailure(e: Throwable) = Zf.a_2.a.t(e)
						}
					)
				},
				sa.a_2.LATEST
			),
			changesSubject
				.F0(sa.a_2.LATEST)
				.L { datasetCache.a(key) ?: default }
		).k()
	}

	/**
	 * Writes locally first, then syncs. The sync's initial signal pushes the new value to
	 * observers.
	 */
	fun putValue(key: String, value: String) {
		datasetCache.c(key, value)
		syncDataset(null)
	}

	fun registerLogin(uid: String) {
		Zf.a_2.a.q("Registering credential provider login for $uid")
		credentialsProvider.s(mapOf(cognitoIdentityProvider.getProviderName() to uid))
	}

	fun reset() {
		Zf.a_2.a.q("Resetting AWS credentials.")
		// Clearing the field makes the next access open the dataset anew instead of reusing the
		// old handle.
		dataset = null
		syncManager.e()
		credentialsProvider.c()
		cognitoIdentityProvider.resetCredentials()
	}

	internal interface Callback {
		fun onSuccess()
		fun onFailure(e: Throwable)
	}
}
