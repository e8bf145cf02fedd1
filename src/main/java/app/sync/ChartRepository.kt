package app.sync

import app.account2.CategorySpendingRecord
import io.reactivex.rxjava3.core.Flowable

/** The monthly spending of each category for the spending chart, fetched again whenever what it depends on changes. */
interface ChartRepository {
    fun execute(): Flowable<List<CategorySpendingRecord>>
}
