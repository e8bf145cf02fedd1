package model

/** The subscriptions of one category summed; a null name is the trailing "other" bucket. */
data class CategoryTotal(val name: String?, val amount: Double)
