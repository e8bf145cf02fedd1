package app.cache

import java.io.File

/**
 * Files in the app's cache folder: exports and compressed images (CacheFileProvider writes them).
 */
interface CacheFileSource {
    fun createCacheFile(directory: String, fileName: String, fileType: String): File

    fun writeCacheFile(bytes: ByteArray, fileName: String, fileType: String, directory: String?): File
}
