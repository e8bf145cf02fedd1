package androidx.databinding;

/**
 * The mapper DataBindingUtil looks up: the app module's mapper, which collects the mappers of the
 * other modules. Mappers are named rather than constructed, and each module's own mapper is named
 * too, so that this class builds, and a module's bindings bind, before every module's mapper
 * builds; MergedDataBinderMapper loads the ones present on the first lookup that needs them (it
 * is given their packages and adds ".DataBinderMapperImpl" itself).
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        addMapper("jp.ralralia.ralralia");
        addMapper("jp.ralralia.category");
        addMapper("commonbinding");
        addMapper("jp.ralralia.chart");
        addMapper("jp.ralralia.core");
        addMapper("jp.ralralia.core.bindings");
        addMapper("jp.ralralia.core.legacy");
        addMapper("jp.ralralia.expenses");
        addMapper("jp.ralralia.moneytreex.databinding");
        addMapper("jp.ralralia.notification");
        addMapper("jp.ralralia.offers");
        addMapper("jp.ralralia.onboarding");
        addMapper("jp.ralralia.paywall");
        addMapper("jp.ralralia.receipt");
        addMapper("jp.ralralia.resources");
        addMapper("jp.ralralia.setting");
        addMapper("jp.ralralia.vault");
    }
}
