package androidx.databinding;

/**
 * The mapper DataBindingUtil creates, as the data-binding compiler writes it: it merges the app
 * module's mapper.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new za.co.d6.relay.DataBinderMapperImpl());
  }
}
