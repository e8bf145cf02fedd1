package app.sync

import app.account2.CategorySpendingRecord
import io.reactivex.rxjava3.core.Flowable

/** The monthly spending chart data, which the spending worker and the chart screen fetch. */
interface ChartRepository {
    fun execute(): Flowable<List<CategorySpendingRecord>>
}
