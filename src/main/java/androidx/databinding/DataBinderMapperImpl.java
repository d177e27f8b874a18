package androidx.databinding;

/**
 * The databinding compiler generates this class in every app; DataBindingUtil instantiates it
 * (it is not in databinding-runtime). It merges the app module's mapper.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new com.zalsaria.live.DataBinderMapperImpl());
    }
}
