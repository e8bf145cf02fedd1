/*
 * Error callback given to G in SyncUploadService, forwarding failures to q.a.c.o.
 */
package jp.ralralia.sync.service

import j.b.b0.f_2

internal object UploadErrorLogger : f_2<Throwable> {
    override fun g(e: Throwable) {
        q.a.c.o(e, "Failed syncing uploads.")
    }
}
