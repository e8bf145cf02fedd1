/*
 * Stores a URL's string form on the held view data and returns that same instance.
 */
package jp.ralralia.receipt

import bp.UploadViewData
import dj.i_2

import java.net.URL

internal class UrlAttacher(
        private val detail: UploadViewData) : i_2<URL, UploadViewData> {

    override fun apply(uri: URL): UploadViewData =
            detail.also { it.url = uri.toString() }

}
