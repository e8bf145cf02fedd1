/*
 * Singleton run callback, attached after upload fetching, reporting completion via q.a.c.k.
 */
package jp.ralralia.sync.service

internal object FetchCompleteAction : j.b.b0.a {
    override fun run() {
        q.a.c.k("Finished fetching new uploads.")
    }
}
