/*
 * Predicate that hands any fetch error to q.a.c.f and always returns true.
 */
package jp.ralralia.sync.service

import j.b.b0.k_2

internal object FetchErrorSkipper : k_2<Throwable> {
    override fun test(e: Throwable): Boolean {
        q.a.c.f(e, "Error while fetching new uploads")
        return true
    }
}
