package jp.ralralia.sync.service

import j.b.b0.k_2
import jp.ralralia.network.client.model.Uploads

// When server returns full batch of uploads, we need to fetch more uploads.
internal object FullBatchPredicate : k_2<Uploads> {
    /**
     * True for a short page (0 to 499 uploads), which means no further pages; 500 must match the
     * request size.
     */
    override fun test(t: Uploads): Boolean = t.uploads.size < 500
}
