package jp.ralralia.network.images

import D4.D_2
import D4.s_2
import H4.e_2
import S4.c_2
import S4.g_2
import android.content.Context
import jp.ralralia.network.client.model.Upload

class UploadImageCache {

    /**
     * Issues two requests per upload, one for the full image and one for the thumbnail, each under
     * its own id-based key.
     */
    fun cacheUploadImages(
        context: Context,
        upload: Upload,
        loader: s_2 = D_2.a(context)
    ) {
        val policy = c_2.DISABLED
        loader.e(
            g_2.a_2(context)
                .d(upload.presignedUrls.url)
                .j(policy)
                .e(e_2.a_2())
                .g(imageCacheKey(upload.id))
                .b()
        )
        loader.e(
            g_2.a_2(context)
                .d(upload.presignedUrls.thumbnailUrl)
                .j(policy)
                .e(e_2.a_2())
                .g(thumbnailCacheKey(upload.id))
                .b()
        )
    }

    companion object {
        private const val IMAGE_CACHE_KEY_PREFIX = "upload_"
        private const val THUMBNAIL_CACHE_KEY_PREFIX = "thumb_"

        /**
         * For id 42 this gives "upload_42", and the thumbnail key is "thumb_42", so the two
         * entries never collide.
         */
        fun imageCacheKey(id: Long): String = IMAGE_CACHE_KEY_PREFIX + id

        fun thumbnailCacheKey(id: Long): String = THUMBNAIL_CACHE_KEY_PREFIX + id
    }
}
