/*
 * Builds navigation directions that carry a category title and id. create wraps both values in a
 * private NavDirections whose action id comes from CategoryViewIds and whose arguments Bundle is
 * rebuilt on each read. Value equality over both fields makes two directions with the same title
 * and id compare equal.
 */
package jp.ralralia.category

import android.os.Bundle
import app.category.CategoryViewIds
import androidx.navigation.NavDirections

abstract class CategoryNavDirections private constructor() {


    companion object {

        /**
         * If categoryId is omitted, 0 is sent.
         */
        fun create(title: String, categoryId: Long = 0): NavDirections = ToCustomCategory(title, categoryId)

    }

    private class ToCustomCategory(
        private val title: String,
        private val categoryId: Long,
    ) : NavDirections {
        override val actionId: Int = CategoryViewIds.toolbarId

        override val arguments: Bundle get() {
            val result = Bundle()
            result.putString("title", this.title)
            result.putLong("categoryId", this.categoryId)
            return result
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is ToCustomCategory) return false

            if (title != other.title) return false
            if (categoryId != other.categoryId) return false

            return true
        }

        override fun hashCode(): Int {
            var result : Int = title.hashCode()
            // This uses the usual 31-multiplier combination over the same two fields that equals
            // compares, so equal directions hash alike.
            result = 31 * result + categoryId.hashCode()
            return result
        }

        override fun toString(): String {
            return "ToCustom(" +
                    "title=$title, " +
                    "categoryId=$categoryId" +
                    ")"
        }
    }

}
