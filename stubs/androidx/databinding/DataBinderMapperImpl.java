package androidx.databinding;

/**
 * Stand-in for the merged mapper the data binding compiler writes per app (databinding-runtime leaves
 * it out; DataBindingUtil instantiates it): wraps the app's own mapper.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new free.proxy.browser.privatbrowser.sites.unblock.DataBinderMapperImpl());
    }
}
