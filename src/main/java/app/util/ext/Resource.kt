/*
 * Either a wrapped result, which may itself be null, or an empty marker.
 */
package app.util.ext

sealed class Resource {
    data class Data(val data: Any?) : Resource()
    object ResourceEmpty : Resource()
}
