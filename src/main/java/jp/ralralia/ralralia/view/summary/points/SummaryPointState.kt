/*
 * Holds the point account models shown on screen; empty until loaded.
 */
package jp.ralralia.ralralia.view.summary.points

import com.airbnb.mvrx.MvRxState
import model.ContentModel

data class SummaryPointState(
    val data: List<ContentModel> = emptyList()
) : MvRxState
