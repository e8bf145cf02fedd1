/*
 * Decodes each URI at half resolution, scales it so neither side exceeds 1600 px, and makes it
 * grayscale. It then writes a JPEG cache file, lowering quality until the file is at most 5 MiB.
 * URIs that fail to decode are skipped, so the result can be shorter than the input and indices
 * may not line up. runBlocking blocks the calling thread for each transformation.
 */
package app.upload

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import app.cache.CacheFileSource
import app.logging.Logger2
import coil3.size.Size
import kotlinx.coroutines.runBlocking
import java.io.BufferedInputStream
import java.io.File
import java.io.FileOutputStream

class ImageCompressor(
    private val context: Context,
    private val fileCache: CacheFileSource,
    private val imageTransformer: GrayscaleTransformation
) {
    fun compressImages(uris: List<Uri>): List<File> {
        val options =
            BitmapFactory.Options().apply {
                inPreferredConfig = Bitmap.Config.ARGB_8888
                // Each side is halved on decode, so a 4000x3000 image decodes as 2000x1500.
                inSampleSize = 2
            }

        val compressed = ArrayList<File>()

        uris.forEach { uri ->
            val bitmap = BufferedInputStream(context.contentResolver.openInputStream(uri)).use { inputStream ->
                BitmapFactory.decodeStream(inputStream, null, options)
            }
            if (bitmap != null) {
                val max = 1600
                val width = bitmap.width
                val height = bitmap.height
                val ratio = max.toFloat() / width
                val resizeRatio = minOf(ratio, 1f)
                val ratio2 = max.toFloat() / height
                val resizeRatio2 = minOf(ratio2, 1f)
                // The smaller ratio, capped at 1, keeps the aspect ratio. For 2000x1500, the
                // ratios are 0.8 and 1.0 (capped), giving 1600x1200. An image within 1600 on both
                // sides keeps its size.
                val resizeRatioMin = minOf(resizeRatio, resizeRatio2)
                val newWidth = (resizeRatioMin * width).toInt()
                val newHeight = (resizeRatioMin * height).toInt()
                val resizedBitmap = runBlocking {
                    imageTransformer.transform(Bitmap.createScaledBitmap(bitmap, newWidth, newHeight, true), Size(newWidth, newHeight))
                }
                val fileName = "${System.currentTimeMillis()}"
                val compressedFile: File =
                    fileCache.createCacheFile(
                        "uploading_photos",
                        fileName,
                        "jpg"
                    )
                // Lower the JPEG quality step by step until the file fits the upload size limit
                var quality = 80
                // Quality goes 80, 75, and so on down to 5. At 5 the loop stops even if the file
                // is still above 5242880 bytes (5 MiB). Each pass overwrites the same file.
                while (true) {
                    FileOutputStream(compressedFile).use { outputStream ->
                        resizedBitmap.compress(Bitmap.CompressFormat.JPEG, quality, outputStream)
                        outputStream.flush()
                    }
                    if (compressedFile.length() > 5242880L) {
                        if (quality-5 <= 0) break
                        quality -= 5
                    } else break
                }
                Logger2.log("Will upload image at size ${compressedFile.length()} and quality $quality")
                compressed.add(compressedFile)
            }
        }

        return compressed
    }

    companion object
}
