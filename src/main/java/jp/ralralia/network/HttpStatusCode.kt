/*
 * Holds named constants for three HTTP error status codes: not found, gone and forbidden.
 */
package jp.ralralia.network

object HttpStatusCode {
    const val NOT_FOUND = 404
    const val GONE = 410
    const val FORBIDDEN = 403
}
