package app.account

import app.account.store.GuestQueries
import app.cache.CacheFileSource
import dagger.Lazy
import io.reactivex.rxjava3.core.Observable
import java.io.File
import java.io.FileNotFoundException
import java.net.URL
import jp.ralralia.network.client.RalraliaApi
import kotlin.math.min
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.retryWhen
import kotlinx.coroutines.rx3.asObservable

class ClaimExporter(
    private val api: RalraliaApi,
    protected val fileCache: Lazy<CacheFileSource>,
    private val guestQuery: Lazy<GuestQueries>,
) {
    /**
     * Requests an export of the claim and downloads the resulting zip from the returned presigned URL
     * into the file cache.
     */
    fun downloadExport(request: Request): Observable<File> {
        val claimId = request.claimId
        val name = request.name
        val format = request.type
        return api.client.exportClaim(claimId, format.label)
            .flatMap { res ->
                flowOf(URL(res.presignedUrl))
                    .map { it.readBytes() }
                    // Retry while the file is not available yet, waiting at most 30 seconds between attempts.
                    .retryWhen { cause, attempt ->
                        if (cause is FileNotFoundException && attempt < 40L) {
                            // attempt starts at 0, so the first retry is immediate, then 1 s, 2 s
                            // and so on, capped at 30 s from attempt 30. Other errors, or
                            // FileNotFoundException after 40 retries, are rethrown.
                            delay(min(30000L, attempt * 1000L))
                            true
                        } else false
                    }
                    .map { fileCache.get().writeCacheFile(bytes = it, fileName = name, fileType = "zip", directory = "claims") }
                    .asObservable()
            }
    }

    /**
     * Downloads the claim export in the requested format and stores it in the file cache.
     */
    fun exportFile(request: Request): Observable<File> {
        val claimId = request.claimId
        val name = request.name
        val format = request.type

        val cache = fileCache.get()

        // Exhaustive over the sealed ExportFormat, so a new format will not compile until it gets
        // an endpoint here.
        return when (format) {
            ExportFormat.Excel ->
                api.client.exportClaimAsExcel(claimId)
            ExportFormat.Csv ->
                api.client.exportClaimAsCSV(claimId)
        }.map { res -> cache.writeCacheFile(bytes = res.bytes(), fileName = name, fileType = format.label, directory = "claims") }
    }

    /**
     * Parameters of a claim export.
     */
    data class Request(
        val claimId: Long,
        val name: String,
        val type: ExportFormat,
    )

    companion object {
    }
}
