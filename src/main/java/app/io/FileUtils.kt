package app.io

import java.io.File

object FileUtils {
    /** Replaces the file's content with bytes. */
    @JvmStatic
    fun writeBytes(file: File, bytes: ByteArray) = file.writeBytes(bytes)
}
