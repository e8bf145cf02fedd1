/*
 * Enumerates reporting periods, each with a string key.
 */
package app.enums

enum class Period2(val period: String) {
    ThisWeek("thisWeek"),
    ThisMonth("thisMonth"),
    LastMonth("lastMonth"),
    ThisYear("thisYear"),
    LastYear("lastYear");

    companion object {
        /**
         * Index 0 to 4 follows declaration order, for example 2 gives LastMonth; any other index,
         * including a negative one, gives null.
         */
        fun fromIndex(index: Long): Period2? = when (index) {
            0L -> ThisWeek
            1L -> ThisMonth
            2L -> LastMonth
            3L -> ThisYear
            4L -> LastYear
            else -> null
        }
    }
}
