package androidx.databinding;

/**
 * The app's mapper that DataBindingUtil loads: the app module's mapper, which brings in the
 * modules' mappers as its dependencies.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new com.dalvafen.eseecloud30.DataBinderMapperImpl());
  }
}
