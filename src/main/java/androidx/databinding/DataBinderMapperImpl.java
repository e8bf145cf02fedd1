package androidx.databinding;

/**
 * The mapper DataBindingUtil looks up: the app module's mapper, which collects the mappers of the
 * other modules. It is named rather than constructed so that this class builds before every
 * module's mapper does; MergedDataBinderMapper loads it on the first lookup.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper("jp.ralralia.ralralia.DataBinderMapperImpl");
    }
}
