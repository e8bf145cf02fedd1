/*
 * Models a claims list row as either an empty placeholder or a dated, described claim.
 */
package app.claims

import java.time.LocalDate

sealed class Claim2
{
    object EmptyClaim: Claim2()
    class DatedClaim(val id:Long, val date:LocalDate, val description:String): Claim2()
}
