/*
 * Pairs a URL with a state string; it is compared by value.
 */
package jp.ralralia.vault

data class WebToken(
    val url: String,
    val state: String
)
