/*
 * Groups guest regions under area names, one region per area here.
 */
package jp.ralralia.network.client

enum class GuestRegions(val regions: Array<GuestRegion>) {
    Asia(arrayOf(GuestRegion.JP)),
    Oceania(arrayOf(GuestRegion.AU))
}
