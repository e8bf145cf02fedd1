package app.upload

import jp.ralralia.network.client.RalraliaApi
import retrofit2.Response
import dagger.Lazy
import io.reactivex.rxjava3.core.Observable

class UploadDeleter(private val ralraliaApi: RalraliaApi, private val operation: Lazy<UploadRemover>) {
    fun deleteUpload2(id: Long) : Observable<Response<Unit>> {
        // The local upload is removed only when the call emits, and the emitted response is passed
        // on unchanged.
        return ralraliaApi.client.deleteUpload(id)
            .map {
                operation.get().removeUpload(id)

                return@map it
            }
    }
}
