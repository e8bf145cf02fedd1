package app.budget2

import Ye.k_2
import Zf.a_2
import jp.ralralia.network.client.RalraliaApi
import jp.ralralia.network.client.model.OfferDTO
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.map
import retrofit2.HttpException
import state.OfferState

class OfferRepository(
    private val api: RalraliaApi,
) {
    // エラーではなく「オファーなし」として扱うHTTPステータス
    private val retryStatusCodes = setOf(
        404,
        410
    )

    fun fetchOffer(offerId: String): Flow<OfferState> {
        // Null title, body and offerId become empty strings, while imageUrl stays nullable.
        return k_2.b(api.client.fetchOfferById(offerId))
            .map<OfferDTO, OfferState> { dto ->
                OfferState.Available(
                    eligible = dto.eligible,
                    title = dto.title ?: "",
                    body = dto.body ?: "",
                    offerId = dto.offerId ?: "",
                    imageUrl = dto.imageUrl
                )
            }
            .catch { error ->
                if (error is HttpException && retryStatusCodes.contains(error.code())) {
                    // A 404 or 410 emits NotFound, so a missing or removed offer is not treated as
                    // a failure.
                    emit(OfferState.NotFound)
                } else {
                    // Every other throwable, including other HTTP codes, goes here before Error.
                    a_2.a.t(error)
                    emit(OfferState.Error)
                }
            }
    }
}
