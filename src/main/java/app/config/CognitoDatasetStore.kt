/*
 * Keeps string settings in a Cognito sync dataset named "mt-shared", reading and writing its local
 * copy and synchronizing it with the service in US_EAST_1. The credentials provider, the sync
 * manager built on it, and the dataset are each created on first use, and the dataset stays cached
 * until reset. Each sync pushes Unit into a shared relay when it starts and again when it
 * succeeds, and observeValue re-reads its key on every push.
 */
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
import com.jakewharton.rxrelay3.BehaviorRelay
import io.reactivex.rxjava3.core.BackpressureStrategy
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.core.FlowableOnSubscribe
import timber.log.Timber

/**
 * Wrapper around AWS Cognito SyncManager and Cognito Credentials Provider.
 */
class CognitoDatasetStore(
	context: Context,
	configurationManager: ConfigurationManager,
	private val cognitoIdentityProvider: GuestCognitoIdentityProvider
) {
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

	/**
	 * Starts out holding Unit, so each new observer re-reads its key from the local copy at once.
	 */
	private val changesSubject: BehaviorRelay<Unit> = BehaviorRelay.createDefault(Unit)
	private var dataset: Dataset? = null

	init {
		// With the staging API, AWS SDK messages are logged from INFO up; otherwise only WARNING
		// and above are logged.
		val level = if (configurationManager.isStagingApi) {
			Level.INFO
		} else {
			Level.WARNING
		}
		val cognitoLogger = Logger.getLogger("com.amazonaws")
		Timber.d("Setting AWS Logger level to %s", level)
		cognitoLogger.level = level
	}

	private val datasetCache: Dataset
		get() {
			var localDataset = dataset

			if (localDataset == null) {
				localDataset = syncManager.openOrCreateDataset("mt-shared")
				dataset = localDataset
			}

			return localDataset
		}

	/**
	 * Checks for the latest settings synced with AWS cognito.
	 */
	private fun syncDataset(callback: Callback?) {
		// Pushed before syncing so observers see the local value, such as one just written by
		// putValue, without waiting for the network.
		changesSubject.accept(Unit)
		datasetCache.synchronize(
			object : DefaultSyncCallback() {
				override fun onSuccess(dataset: Dataset, updatedRecords: List<Record>) {
					Timber.d("Dataset synchronize successful.")
					changesSubject.accept(Unit)
					callback?.onSuccess()
				}

				override fun onFailure(dse: DataStorageException) {
					// Network failures skip error logging but are still passed to the callback.
					if (dse !is NetworkException) {
						Timber.e(dse, "Error trying to synchronize the dataset.")
					}
					callback?.onFailure(dse)
				}

				override fun onDatasetsMerged(dataset: Dataset, datasetNames: List<String>): Boolean {
					// The new IllegalStateException is there only to put a stack trace in the log.
					Timber.d(
						IllegalStateException(),
						"Dataset is merged. Dataset: " + dataset.datasetMetadata.datasetName + ", Names: " + datasetNames
					)
					return false
				}

				override fun onConflict(dataset: Dataset, conflicts: List<SyncConflict>): Boolean {
					Timber.e("Dataset onConflict. Conflicts: $conflicts")
					return super.onConflict(dataset, conflicts)
				}

				override fun onDatasetDeleted(dataset: Dataset, datasetName: String): Boolean {
					Timber.d("Dataset onDeleted: $datasetName")
					return true
				}
			}
		)
	}

	fun getStringValue(key: String): String? = datasetCache.get(key)

	/**
	 * Each subscription starts one sync; a failed sync is only logged and does not end the stream.
	 * Example: with nothing stored, the relay yields the default "" at once. A sync that brings
	 * "3" then yields "3" through the relay's re-read, and the callback's identical "3" is dropped
	 * by distinctUntilChanged.
	 */
	fun observeValue(key: String, default: String = ""): Flowable<String> {
		return Flowable.merge(
			Flowable.create(
				FlowableOnSubscribe<String> { emitter ->
					syncDataset(
						object : Callback {
							override fun onSuccess() = emitter.onNext(datasetCache.get(key) ?: default)
							override fun onFailure(e: Throwable) = Timber.w(e)
						}
					)
				},
				BackpressureStrategy.LATEST
			),
			changesSubject
				.toFlowable(BackpressureStrategy.LATEST)
				.map { datasetCache.get(key) ?: default }
		).distinctUntilChanged()
	}

	fun putValue(key: String, value: String) {
		// Synced without a callback, so a failed upload is only logged.
		datasetCache.put(key, value)
		syncDataset(null)
	}

	fun registerLogin(uid: String) {
		Timber.v("Registering credential provider login for $uid")
		credentialsProvider.setLogins(mapOf(cognitoIdentityProvider.getProviderName() to uid))
	}

	fun reset() {
		Timber.v("Resetting AWS credentials.")
		// Cleared before the wipe so that the next access opens a fresh dataset instead of reusing
		// the wiped one.
		dataset = null
		syncManager.wipeData()
		credentialsProvider.clear()
		cognitoIdentityProvider.resetCredentials()
	}

	internal interface Callback {
		fun onSuccess()
		fun onFailure(e: Throwable)
	}
}
