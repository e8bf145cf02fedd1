package app.upload

import jp.ralralia.network.client.RalraliaApi
import retrofit2.Response
import s9.a_2
import sa.p_2

class UploadDeleter(private val ralraliaApi: RalraliaApi, private val operation: a_2<UploadRemover>) {
    fun deleteUpload2(id: Long) : p_2<Response<Any>> {
        // The local upload is removed only when the call emits, and the emitted response is passed
        // on unchanged.
        return ralraliaApi.client.deleteUpload(id)
            .map {
                operation.get().removeUpload(id)

                return@map it
            }
    }
}
