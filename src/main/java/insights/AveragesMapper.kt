package insights

import jp.ralralia.network.client.model.UtilitiesInsightsDTO

/** Maps the general insights item to the averages; an amount the item lacks counts as 0. */
object AveragesMapper {
    fun map(dto: UtilitiesInsightsDTO) =
        UtilitiesAverages(dto.electricityAmount ?: 0.0, dto.gasAmount ?: 0.0, dto.waterAmount ?: 0.0)
}
