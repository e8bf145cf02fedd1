/*
 * Maps each API environment to its upload bucket name; the when lists both Staging and Production,
 * so it needs no else branch.
 */
package jp.ralralia.network.client

const val REGION_JP_S3_STAGING = "example-guest-uploads-staging-us"

const val REGION_JP_S3_PRODUCTION = "example-guest-uploads-us"

internal class RegionS3(private val environment: ApiEnvironment) {
    fun bucketName(): String {
        return when (environment) {
            ApiEnvironment.Staging -> REGION_JP_S3_STAGING
            ApiEnvironment.Production -> REGION_JP_S3_PRODUCTION
        }
    }
}
