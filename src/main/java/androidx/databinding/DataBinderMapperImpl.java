package androidx.databinding;

/**
 * The mapper that DataBindingUtil loads by name: it hands out the app's own layouts' bindings.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new cz.garrolix.android.DataBinderMapperImpl());
  }
}
