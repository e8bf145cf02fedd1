/*
 * Fetches one offer by id from the remote API and exposes it as an OfferResult Flow. The reactive
 * call becomes a Flow, and an eligible DTO maps to Eligible with missing texts set to empty
 * strings; any other DTO maps to Ineligible. HTTP 404 and 410 also yield Ineligible, while other
 * failures are logged and emitted as Error, so collectors never see an exception.
 */
package app.budget2

import jp.ralralia.network.client.RalraliaApi
import jp.ralralia.network.client.model.OfferDTO
import model.OfferResult
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.rx3.asFlow
import retrofit2.HttpException
import timber.log.Timber

class OfferRepository(
    private val api: RalraliaApi,
) {
    // エラーではなく「オファーなし」として扱うHTTPステータス
    private val retryStatusCodes = setOf(
        404,
        410
    )

    fun fetchOffer(offerId: String): Flow<OfferResult> {
        return api.client.fetchOfferById(offerId).asFlow()
            .map<OfferDTO, OfferResult> { dto ->
                if (dto.eligible) {
                    OfferResult.Eligible(
                        title = dto.title ?: "",
                        body = dto.body ?: "",
                        storeId = dto.offerId ?: "",
                        image = dto.imageUrl
                    )
                } else {
                    OfferResult.Ineligible
                }
            }
            .catch { error ->
                if (error is HttpException && retryStatusCodes.contains(error.code())) {
                    emit(OfferResult.Ineligible)
                } else {
                    Timber.w(error)
                    emit(OfferResult.Error)
                }
            }
    }
}
