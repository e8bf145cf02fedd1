/*
 * Four navigation modes; @Keep stops code shrinking from removing or renaming them.
 */
package jp.ralralia.core

import androidx.annotation.Keep

@Keep
enum class BudgetNavigationMode {
    None,
    Create,
    FirstCreate,
    Notify
}
