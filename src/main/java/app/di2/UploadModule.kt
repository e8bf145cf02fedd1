/*
 * Provides the image upload pipeline. UploadPreparer receives a Lazy ImageCompressor, and that
 * compressor is the one built by provideUploadWorker.
 */
package app.di2

import android.app.Application
import app.budget2.UploadRepository
import app.cache.CacheFileSource
import app.upload.GrayscaleTransformation
import app.upload.ImageCompressor
import app.upload.UploadPreparer

object UploadModule {

    fun provideUploadProcessor(
        uploadsRepository: UploadRepository,
        jpegEncoder: dagger.Lazy<ImageCompressor>,
    ): UploadPreparer = UploadPreparer(uploadsRepository, jpegEncoder)

    /**
     * Despite its name, this returns an ImageCompressor with a new GrayscaleTransformation for
     * each call.
     */
    fun provideUploadWorker(
        context: Application,
        fileCache: CacheFileSource,
    ): ImageCompressor = ImageCompressor(context, fileCache, GrayscaleTransformation())

}
