package insights

import jp.ralralia.network.client.model.UtilitiesInsightsDTO

/** Maps the guest's insights item to the guest's amounts. */
object GuestMapper {
    fun map(dto: UtilitiesInsightsDTO) = GuestUtilities(dto.electricityAmount, dto.gasAmount, dto.waterAmount)
}
