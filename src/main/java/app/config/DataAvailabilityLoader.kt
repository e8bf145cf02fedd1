package app.config

import jp.ralralia.aws.model.DataAvailability

/**
 * What data each institution offers for free and for paid plans, by institution tag ("*" for any).
 */
interface DataAvailabilityLoader {
    fun getAvailability(): Map<String, DataAvailability>
}
