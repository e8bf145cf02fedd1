package jp.ralralia.network.client

/** For upload to staging */
internal const val REGION_S3_STAGING = "guest-uploads-staging"

/** For upload to production */
internal const val REGION_S3_PRODUCTION = "guest-uploads-production"

/** For upload to staging of Japan */
internal const val REGION_JP_S3_STAGING = "mt-guest-uploads-staging-us"

/** For upload to production of Japan */
internal const val REGION_JP_S3_PRODUCTION = "mt-guest-uploads-us"
