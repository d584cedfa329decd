package androidx.databinding;

/**
 * The mapper DataBindingUtil creates, as the data-binding compiler writes it: it merges the app
 * module's mapper. The mapper of the layouts whose variables are domain models
 * (za.co.d6.relay.databinding.DataBinderMapperImpl) is added by name, so it is used once those
 * bindings are in the build.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new za.co.d6.relay.DataBinderMapperImpl());
    addMapper("za.co.d6.relay.databinding");
  }
}
