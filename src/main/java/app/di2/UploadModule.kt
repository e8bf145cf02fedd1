package app.di2

import android.app.Application
import app.budget2.UploadRepository
import app.cache.CacheFileSource
import app.upload.GrayscaleTransformation
import app.upload.ImageCompressor
import app.upload.UploadPreparer
import s9.a_2

object UploadModule {

    /**
     * jpegEncoder is star-projected, so its element type is not checked here.
     */
    fun provideUploadProcessor(
        uploadsRepository: UploadRepository,
        jpegEncoder: a_2<*>,
    ): UploadPreparer = UploadPreparer(uploadsRepository, jpegEncoder)

    /**
     * Each compressor gets its own new GrayscaleTransformation.
     */
    fun provideUploadWorker(
        context: Application,
        fileCache: CacheFileSource,
    ): ImageCompressor = ImageCompressor(context, fileCache, GrayscaleTransformation())

}
