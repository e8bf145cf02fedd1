/*
 * Carries one scroll callback: the RecyclerView plus its dx and dy.
 */
package recyclerview.scroll

import androidx.recyclerview.widget.RecyclerView

data class RecyclerViewScrollEvent(
  val view: RecyclerView,
  val dx: Int,
  val dy: Int
)
