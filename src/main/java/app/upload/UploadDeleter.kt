package app.upload

import jp.ralralia.network.client.RalraliaApi
import retrofit2.HttpException
import retrofit2.Response
import dagger.Lazy
import io.reactivex.rxjava3.core.Observable

class UploadDeleter(private val ralraliaApi: RalraliaApi, private val operation: Lazy<UploadRemover>) {
    fun deleteUpload2(id: Long) : Observable<Response<Unit>> {
        // The local upload is removed only when the server answers with success, and the response
        // is passed on unchanged; an error status is an HttpException.
        return ralraliaApi.client.deleteUpload(id)
            .map {
                if (!it.isSuccessful) throw HttpException(it)
                operation.get().removeUpload(id)

                return@map it
            }
    }
}
