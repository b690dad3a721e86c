package androidx.databinding;

/**
 * Entry mapper that DataBindingUtil creates by this name; it hands on the app's own mapper, which
 * brings the adapters' mapper with it.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    /**
     * Only the app's mapper is added here; it brings the adapters' mapper with it.
     */
    DataBinderMapperImpl() {
        addMapper(new com.ralsatix.DataBinderMapperImpl());
    }
}
