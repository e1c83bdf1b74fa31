package androidx.databinding;

/**
 * DataBindingUtil's static initializer does {@code new DataBinderMapperImpl()}; the data binding
 * annotation processor normally generates this class into the app. Here it registers the app's mapper.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        // Without this mapper no layout of the app finds its binding.
        addMapper(new com.lanterel.azlpds.DataBinderMapperImpl());
    }
}
