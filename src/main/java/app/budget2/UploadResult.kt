package app.budget2

import app.account2.UploadRecord

/** The outcome of sending one file: the upload record stored from the server's answer, or the error. */
sealed class UploadResult {
    data class Success(val account: UploadRecord) : UploadResult()

    data class Failure(val error: Throwable) : UploadResult()
}
