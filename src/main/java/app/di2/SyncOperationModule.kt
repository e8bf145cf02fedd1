/*
 * Builds two upload-removal operations: UploadDeleter from the API client and an inject.Provider,
 * and UploadRemover from the Realm accessor alone. Each call returns a new instance.
 */
package app.di2

import app.upload.UploadDeleter
import app.upload.UploadRemover
import app.auth3.SecureRealmProvider
import inject.Provider
import jp.ralralia.network.client.RalraliaApi

/**
 * Creates sync operations (API and Realm).
 */
internal object SyncOperationModule {

    fun createApiSyncOperation(api: RalraliaApi, operation: Provider): UploadDeleter {
        return UploadDeleter(
            api = api,
            operation = operation
        )
    }

    fun createRealmSyncOperation(realmAccessor: SecureRealmProvider): UploadRemover {
        return UploadRemover(
            realmAccessor = realmAccessor
        )
    }
}
