/*
 * Creates and writes files under the application cache directory, in a subdirectory named by the
 * caller. writeCacheFile builds on createCacheFile, which creates the directory and the file when
 * they are absent and returns existing ones as they are.
 */
package app.di

import android.app.Application
import app.io.FileUtils
import app.cache.CacheFileSource
import java.io.File

class CacheFileProvider(private val context: Application) : CacheFileSource {

    private fun cacheDirectory(
        directory: String?,
    ): File = when (directory) {
        null -> File(context.cacheDir.path)
        else -> File(context.cacheDir.path, directory)
    }

    override fun createCacheFile(
        directory: String,
        fileName: String,
        fileType: String,
    ): File {
        cacheDirectory(directory).also { dir ->
            if (!dir.exists()) {
                dir.mkdir()
            }

            File(dir.path, "$fileName.$fileType").also {
                if (!it.exists()) {
                    it.createNewFile()
                }

                // also is inline, so this return exits createCacheFile itself. For directory
                // "img", name "a" and type "png", the result is cacheDir/img/a.png.
                return it
            }
        }
    }

    override fun writeCacheFile(
        bytes: ByteArray,
        fileName: String,
        fileType: String,
        directory: String?,
    ) = createCacheFile(
        directory = directory ?: "tmp",
        fileName = fileName,
        fileType = fileType,
    ).apply {
        FileUtils.writeBytes(this, bytes)
    }
}
