package jp.ralralia.network.client.model

import T8.c_2

/**
 * Only one rejection reason is modelled, so any other needs its own constant.
 */
enum class RefreshRejectionReason {
    @c_2("RefreshableAsPaid")
    RefreshableAsPaid
}
