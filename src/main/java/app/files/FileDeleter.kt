package app.files

import java.io.File

/** Removes a temporary file, such as a compressed JPEG once it has been uploaded. */
object FileDeleter {
    fun delete(file: File) {
        file.delete()
    }
}
