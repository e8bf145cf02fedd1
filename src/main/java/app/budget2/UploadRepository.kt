package app.budget2

import Ye.k_2
import jp.ralralia.network.client.RalraliaApi
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.withContext
import java.io.File
import app.account2.UploadRecord
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import realmutils.copyFromRealm
import realmutils.findFirstOrCreate
import app.auth3.SecureRealmProvider

class UploadRepository(
    private val api: RalraliaApi,
    private val realmAccessor: SecureRealmProvider,
    private val dispatcher: CoroutineDispatcher
) {
    /**
     * Runs on the injected dispatcher. Any throwable from the request, the Realm write or
     * collection is returned as Failure, never thrown.
     */
    suspend fun uploadFile2(file: File): UploadResult = withContext(dispatcher) {
        // アップロード結果が何も返らなかった場合のデフォルト
        var result: UploadResult = UploadResult.Failure(
            Throwable("Something has gone wrong with Uploads! \n" +
                    "We have finished the happy path but got nothing back!!!"))
        try {
            k_2.b(
                api.client.uploadFile(
                    MultipartBody.Part.createFormData(
                        "file",
                        file.name,
                        file.asRequestBody("image/*".toMediaType())
                    )
                )
            ).onEach { uploadDTO ->
                val uploadRecord = realmAccessor.transaction { realm ->
                    val dto = realm.where(UploadRecord::class.java)
                        .equalTo("id", uploadDTO.id)
                        .findFirstOrCreate { realm.createObject(UploadRecord::class.java, uploadDTO.id) }
                    // The record keyed by uploadDTO.id is updated from the response inside one
                    // transaction.
                    dto.updateFrom(uploadDTO)
                    dto.copyFromRealm(realm)
                }
                // If several uploads are emitted, the last one wins.
                result = UploadResult.Success(uploadRecord)
            }.collect()
            // This is the last upload set by onEach, or the default Failure when the flow
            // completed without emitting.
            result
        } catch (ee: Throwable) {
            UploadResult.Failure(ee)
        }
    }
}
