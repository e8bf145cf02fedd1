/*
 * Takes a loaded Category and posts to the model a copy of the captured state carrying it,
 * replacing any newer state.
 */
package jp.ralralia.ralralia.view.quaneLix

import dj.f_2
import entity.Category
import transaction.TransactionState

internal class StateUpdateConsumer(
        private val state: TransactionState,
        private val model: TransactionViewModel
) : f_2<Category> {
    override fun accept(it: Category) {
        model._state.postValue(state.copy(category = it))
    }
}
