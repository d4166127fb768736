// Stands in for the class the Android Gradle plugin generates per app (androidx.databinding.DataBinderMapperImpl,
// which DataBindingUtil instantiates): it merges the app module's mapper, whose dependencies bring in the rest.
package androidx.databinding;

public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new cn.obsarex.im.DataBinderMapperImpl());
  }
}
