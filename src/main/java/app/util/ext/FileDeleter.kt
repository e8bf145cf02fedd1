/*
 * Deletes a file and swallows any IOException.
 */
package app.util.ext

import java.io.File
import java.io.IOException

@Suppress("EmptyFunctionBlock")
fun File.deleteQuietly() = try {
    delete()
} catch (e: IOException) {
}
