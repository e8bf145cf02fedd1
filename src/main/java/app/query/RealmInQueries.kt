/*
 * whereIn only delegates. whereInAny joins one equality per value with or() inside a single group,
 * so the whole list acts as one term beside the query's other conditions.
 */
package app.query

import io.realm.RealmQuery
import java.util.Date

/**
 * Adds the condition that [field] equals one of [values]; with no values nothing matches.
 */
fun <T> RealmQuery<T>.whereIn(field: String, values: Array<out Any?>): RealmQuery<T> =
    whereInAny(field, values)

fun <T> RealmQuery<T>.whereInAny(field: String, values: Array<out Any?>): RealmQuery<T> {
    if (values.none()) return alwaysFalse()
    beginGroup()
    values.forEachIndexed { index, value ->
        if (index > 0) or()
        // For ["a", null] the group reads field = "a" OR field IS NULL. A value of any other type,
        // such as a Float, throws IllegalArgumentException.
        when (value) {
            null -> isNull(field)
            is String -> equalTo(field, value)
            is Long -> equalTo(field, value)
            is Int -> equalTo(field, value)
            is Boolean -> equalTo(field, value)
            is Double -> equalTo(field, value)
            is Date -> equalTo(field, value)
            else -> throw IllegalArgumentException("Unsupported value type: ${value::class.java}")
        }
    }
    return endGroup()
}
