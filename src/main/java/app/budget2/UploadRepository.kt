/*
 * Uploads a file as a multipart image part named file, stores the server's record in Realm, and
 * returns an UploadResult, all on the injected dispatcher. Each emitted DTO is merged, inside a
 * transaction, into the UploadRecord with its id, which is created if absent. An unmanaged copy of
 * that record becomes the Success value. If nothing is emitted, the preset Failure is returned,
 * and any network or Realm exception is returned as Failure.
 */
package app.budget2

import jp.ralralia.network.client.RalraliaApi
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.rx3.asFlow
import kotlinx.coroutines.withContext
import java.io.File
import app.account2.UploadRecord
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import app.realm.findOrCreate
import app.auth3.SecureRealmProvider

class UploadRepository(
    private val api: RalraliaApi,
    private val realmAccessor: SecureRealmProvider,
    private val dispatcher: CoroutineDispatcher
) {
    suspend fun uploadFile2(file: File): UploadResult = withContext(dispatcher) {
        // アップロード結果が何も返らなかった場合のデフォルト
        var result: UploadResult = UploadResult.Failure(
            Throwable("Something has gone wrong with Uploads! \n" +
                    "We have finished the happy path but got nothing back!!!"))
        try {
            (
                api.client.uploadFile(
                    MultipartBody.Part.createFormData(
                        "file",
                        file.name,
                        file.asRequestBody("image/*".toMediaType())
                    )
                ).asFlow()
            ).onEach { uploadDTO ->
                val uploadRecord = realmAccessor.runInTransaction { realm ->
                    val dto = realm.where(UploadRecord::class.java)
                        .equalTo("id", uploadDTO.id)
                        .findOrCreate { realm.createObject(UploadRecord::class.java, uploadDTO.id) }
                    dto.updateFrom(uploadDTO)
                    // copyFromRealm returns an unmanaged copy, so the record stays usable after
                    // the transaction closes.
                    realm.copyFromRealm(dto)
                } as UploadRecord
                // If several DTOs are emitted, the last one determines the result.
                result = UploadResult.Success(uploadRecord)
            }.collect()
            result
        } catch (ee: Throwable) {
            UploadResult.Failure(ee)
        }
    }
}
