/*
 * Function object returning the uploads list carried by an Uploads response, as is.
 */
package jp.ralralia.sync.service

import j.b.b0.i_2
import jp.ralralia.network.client.model.Upload
import jp.ralralia.network.client.model.Uploads

internal object UploadsToList : i_2<Uploads, List<Upload>> {
    override fun apply(it: Uploads): List<Upload> = it.uploads
}
