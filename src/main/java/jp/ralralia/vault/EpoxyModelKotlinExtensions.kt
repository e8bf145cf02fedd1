package jp.ralralia.vault

import com.airbnb.epoxy.ModelCollector

// Adds each model that the refresh-interval controller builds, set up by its builder (as Epoxy's
// generated Kotlin extensions do).

inline fun ModelCollector.eabNoticeBannerForFree(modelInitializer: EabNoticeBannerForFreeBindingModelBuilder.() -> Unit) {
    add(EabNoticeBannerForFreeBindingModel_().apply { modelInitializer() })
}

inline fun ModelCollector.eabNoticeBannerLimitedRefresh(modelInitializer: EabNoticeBannerLimitedRefreshBindingModelBuilder.() -> Unit) {
    add(EabNoticeBannerLimitedRefreshBindingModel_().apply { modelInitializer() })
}

inline fun ModelCollector.updateIntervalUpperHalf(modelInitializer: SimpleToggleModelBuilder.() -> Unit) {
    add(UpdateIntervalUpperHalfModel().apply { modelInitializer() })
}

inline fun ModelCollector.updateIntervalLowerHalf(modelInitializer: UpdateIntervalLowerHalfModelBuilder.() -> Unit) {
    add(UpdateIntervalLowerHalfModel().apply { modelInitializer() })
}
