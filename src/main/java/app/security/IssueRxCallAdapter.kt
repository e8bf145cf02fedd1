package app.security

import jp.ralralia.network.client.ApiExceptionRxCallAdapter
import retrofit2.Call

/**
 * Hands every error that an API call ends with to the issue handler.
 */
class IssueRxCallAdapter(private val issueHandler: IssueHandler) : ApiExceptionRxCallAdapter {
    override fun execute(call: Call<Any>, e: Throwable) {
        issueHandler.handle(e)
    }
}
