/*
 * Prefetches an upload's full image and thumbnail into the image loader's disk cache under keys
 * derived from the upload id, which the companion builds. Both requests bypass the memory cache
 * and use a blackhole decoder, so the bytes are fetched and stored without producing a bitmap.
 */
package jp.ralralia.network.images

import coil3.ImageLoader
import coil3.SingletonImageLoader
import coil3.decode.BlackholeDecoder
import coil3.request.CachePolicy
import coil3.request.ImageRequest
import android.content.Context
import jp.ralralia.network.client.model.Upload

class UploadImageCache {

    fun cacheUploadImages(
        context: Context,
        upload: Upload,
        loader: ImageLoader = SingletonImageLoader.get(context)
    ) {
        val policy = CachePolicy.DISABLED
        loader.enqueue(
            ImageRequest.Builder(context)
                .data(upload.presignedUrls.url)
                .memoryCachePolicy(policy)
                .decoderFactory(BlackholeDecoder.Factory())
                .diskCacheKey(imageCacheKey(upload.id))
                .build()
        )
        loader.enqueue(
            ImageRequest.Builder(context)
                .data(upload.presignedUrls.thumbnailUrl)
                .memoryCachePolicy(policy)
                .decoderFactory(BlackholeDecoder.Factory())
                .diskCacheKey(thumbnailCacheKey(upload.id))
                .build()
        )
    }

    companion object {
        private const val IMAGE_CACHE_KEY_PREFIX = "upload_"
        private const val THUMBNAIL_CACHE_KEY_PREFIX = "thumb_"

        /**
         * For id 42 this gives upload_42, while thumbnailCacheKey gives thumb_42, so the two disk
         * entries of one upload never collide.
         */
        fun imageCacheKey(id: Long): String = IMAGE_CACHE_KEY_PREFIX + id

        fun thumbnailCacheKey(id: Long): String = THUMBNAIL_CACHE_KEY_PREFIX + id
    }
}
