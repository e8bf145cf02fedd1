package androidx.databinding;

/**
 * The mapper DataBindingUtil looks up: the app module's mapper, which collects the mappers of the
 * other modules. Mappers are named rather than constructed, and each module's own mapper is named
 * too, so that this class builds, and a module's bindings bind, before every module's mapper
 * builds; MergedDataBinderMapper loads the ones present on the first lookup that needs them.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        addMapper("jp.ralralia.ralralia.DataBinderMapperImpl");
        addMapper("jp.ralralia.category.DataBinderMapperImpl");
        addMapper("jp.ralralia.chart.DataBinderMapperImpl");
        addMapper("jp.ralralia.core.DataBinderMapperImpl");
        addMapper("jp.ralralia.core.bindings.DataBinderMapperImpl");
        addMapper("jp.ralralia.core.legacy.DataBinderMapperImpl");
        addMapper("jp.ralralia.expenses.DataBinderMapperImpl");
        addMapper("jp.ralralia.moneytreex.databinding.DataBinderMapperImpl");
        addMapper("jp.ralralia.notification.DataBinderMapperImpl");
        addMapper("jp.ralralia.offers.DataBinderMapperImpl");
        addMapper("jp.ralralia.onboarding.DataBinderMapperImpl");
        addMapper("jp.ralralia.paywall.DataBinderMapperImpl");
        addMapper("jp.ralralia.receipt.DataBinderMapperImpl");
        addMapper("jp.ralralia.resources.DataBinderMapperImpl");
        addMapper("jp.ralralia.setting.DataBinderMapperImpl");
        addMapper("jp.ralralia.vault.DataBinderMapperImpl");
    }
}
