package android.databinding;

/** Normally generated: DataBindingUtil's static initialiser does new DataBinderMapperImpl(). */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new com.selvorio.DataBinderMapperImpl());
    }
}
