package app.account.store

import app.account2.CategoryEntity

/**
 * Groups a parent category with its children.
 */
data class CategoryUnit(
    val parent: CategoryEntity,
    val children: List<CategoryEntity>
)
