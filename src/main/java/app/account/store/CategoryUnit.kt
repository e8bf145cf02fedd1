package app.account.store

import app.account2.CategoryEntity

/**
 * Groups a parent category with its children. The children list is untyped, so readers must check
 * element types.
 */
data class CategoryUnit(
    val parent: CategoryEntity,
    val children: List<*>
)
