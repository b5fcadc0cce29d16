/*
 * Maps Android layout resource ids to data-binding classes for fifteen layouts. getDataBinder
 * first turns a layout id into a small local index through layoutIds. It then checks that the root
 * view's tag equals the expected "layout/<name>_0" string before building that case's binding
 * class. getLayoutId goes the other way, from tag to layout id, through LayoutIds.ids, and
 * convertBrIdToString reads names from ReservedNames. Layout ids missing from the table give null,
 * and collectDependencies lists the androidx base adapters mapper alongside this one.
 */
package free.proxy.browser.privatbrowser.sites.unblock;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.binding.CheckBoxTextBindingImpl;
import app.binding.DetailBindingImpl;
import app.binding.HeaderBindingImpl;
import app.binding.IconButtonTextAltBindingImpl;
import app.binding.IconButtonTextBindingImpl;
import app.binding.IconButtonTextSecondBindingImpl;
import app.binding.IconButtonsImageBindingImpl;
import app.binding.IconTextBindingImpl;
import app.binding.ImageTextViewsBindingImpl;
import app.binding.ImageTwoTextBindingImpl;
import app.binding.ItemBinding;
import app.binding.ProgressButtonBinding;
import app.binding.RatingFormBindingImpl;
import app.binding.TextOnlyBindingImpl;
import app.binding.TextPairBindingImpl;

import java.util.ArrayList;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {

    /**
     * Local indexes 1 to 15 serve only as switch labels. They start at 1 because
     * SparseIntArray.get returns 0 for a missing key, so 0 is kept to mean not found.
     */
    private static final int LAYOUT_ADAPTERRCONTENT = 1;

    private static final int LAYOUT_DIALOGCHOICEPROXY = 2;

    private static final int LAYOUT_DIALOGCONFIRMPROXY = 3;

    private static final int LAYOUT_DIALOGCONNECTERRORPROXY = 4;

    private static final int LAYOUT_DIALOGCONNECTPROXY = 5;

    private static final int LAYOUT_DIALOGNOTIFICATIONPERMISSION = 6;

    private static final int LAYOUT_DIALOGRATESTAR = 7;

    private static final int LAYOUT_ITEMABOUTLAYOUT = 8;

    private static final int LAYOUT_ITEMBOOKMARK = 9;

    private static final int LAYOUT_ITEMDOWNLOADED = 10;

    private static final int LAYOUT_ITEMDOWNLOADING = 11;

    private static final int LAYOUT_ITEMSETTINGSCLICK = 12;

    private static final int LAYOUT_ITEMSETTINGSGROUP = 13;

    private static final int LAYOUT_ITEMSETTINGSSWITCH = 14;

    private static final int LAYOUT_ITEMSINGLECHOICE = 15;

    /**
     * Capacity 15 matches the entries put in the static block. After that block the table is only
     * read.
     */
    private static final SparseIntArray layoutIds = new SparseIntArray(15);

    static {
        // Keys are layout resource ids and values are local indexes. Adding a layout needs four
        // matching changes: an entry here, a constant above, a case in getDataBinder and a tag in
        // LayoutIds.ids.
        layoutIds.put(R.layout.adapter_r_content, LAYOUT_ADAPTERRCONTENT);
        layoutIds.put(R.layout.dialog_choice_proxy, LAYOUT_DIALOGCHOICEPROXY);
        layoutIds.put(R.layout.dialog_confirm_proxy, LAYOUT_DIALOGCONFIRMPROXY);
        layoutIds.put(R.layout.dialog_connect_error_proxy, LAYOUT_DIALOGCONNECTERRORPROXY);
        layoutIds.put(R.layout.dialog_connect_proxy, LAYOUT_DIALOGCONNECTPROXY);
        layoutIds.put(R.layout.dialog_notification_permission, LAYOUT_DIALOGNOTIFICATIONPERMISSION);
        layoutIds.put(R.layout.dialog_rate_star, LAYOUT_DIALOGRATESTAR);
        layoutIds.put(R.layout.item_about_layout, LAYOUT_ITEMABOUTLAYOUT);
        layoutIds.put(R.layout.item_bookmark, LAYOUT_ITEMBOOKMARK);
        layoutIds.put(R.layout.item_downloaded, LAYOUT_ITEMDOWNLOADED);
        layoutIds.put(R.layout.item_downloading, LAYOUT_ITEMDOWNLOADING);
        layoutIds.put(R.layout.item_settings_click, LAYOUT_ITEMSETTINGSCLICK);
        layoutIds.put(R.layout.item_settings_group, LAYOUT_ITEMSETTINGSGROUP);
        layoutIds.put(R.layout.item_settings_switch, LAYOUT_ITEMSETTINGSSWITCH);
        layoutIds.put(R.layout.item_single_choice, LAYOUT_ITEMSINGLECHOICE);
    }

    @Override
    public final List<DataBinderMapper> collectDependencies() {
        // The capacity of 2 is only a sizing hint; one dependency mapper is added.
        ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        return result;
    }

    @Override
    public final ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // A layout id not in the table gives 0 here, skips the switch and reaches the null return.
        int localizedLayoutId = layoutIds.get(layoutId);
        if(localizedLayoutId > 0) {
            final Object tag = view.getTag();
            // A known layout whose root has no tag cannot be matched to a binding, so this throws
            // instead of returning null.
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            // Each case accepts only the tag for variant 0 of its layout. Any other tag, such as
            // "layout/item_bookmark_1", throws IllegalArgumentException with the received tag. The
            // pairing of layout to binding class is fixed here, for example adapter_r_content
            // builds DetailBindingImpl.
            switch(localizedLayoutId) {
                case  LAYOUT_ADAPTERRCONTENT: {
                    // equals is called on the string literal, so a tag that is not a String simply
                    // fails the comparison and leads to the throw below.
                    if("layout/adapter_r_content_0".equals(tag)) {
                        return new DetailBindingImpl(view, component);
                    }
                    throw new IllegalArgumentException("The tag for adapter_r_content is invalid. Received: " + tag);
                }
                case  LAYOUT_DIALOGCHOICEPROXY: {
                    if("layout/dialog_choice_proxy_0".equals(tag)) {
                        return new IconButtonsImageBindingImpl(view, component);
                    }
                    throw new IllegalArgumentException("The tag for dialog_choice_proxy is invalid. Received: " + tag);
                }
                case  LAYOUT_DIALOGCONFIRMPROXY: {
                    if("layout/dialog_confirm_proxy_0".equals(tag)) {
                        return new IconButtonTextBindingImpl(view, component);
                    }
                    throw new IllegalArgumentException("The tag for dialog_confirm_proxy is invalid. Received: " + tag);
                }
                case  LAYOUT_DIALOGCONNECTERRORPROXY: {
                    if("layout/dialog_connect_error_proxy_0".equals(tag)) {
                        return new IconButtonTextAltBindingImpl(view, component);
                    }
                    throw new IllegalArgumentException("The tag for dialog_connect_error_proxy is invalid. Received: " + tag);
                }
                case  LAYOUT_DIALOGCONNECTPROXY: {
                    if("layout/dialog_connect_proxy_0".equals(tag)) {
                        return new IconButtonTextSecondBindingImpl(view, component);
                    }
                    throw new IllegalArgumentException("The tag for dialog_connect_proxy is invalid. Received: " + tag);
                }
                case  LAYOUT_DIALOGNOTIFICATIONPERMISSION: {
                    if("layout/dialog_notification_permission_0".equals(tag)) {
                        return new ItemBinding(view, component);
                    }
                    throw new IllegalArgumentException("The tag for dialog_notification_permission is invalid. Received: " + tag);
                }
                case  LAYOUT_DIALOGRATESTAR: {
                    if("layout/dialog_rate_star_0".equals(tag)) {
                        return new RatingFormBindingImpl(view, component);
                    }
                    throw new IllegalArgumentException("The tag for dialog_rate_star is invalid. Received: " + tag);
                }
                case  LAYOUT_ITEMABOUTLAYOUT: {
                    if("layout/item_about_layout_0".equals(tag)) {
                        return new TextPairBindingImpl(view, component);
                    }
                    throw new IllegalArgumentException("The tag for item_about_layout is invalid. Received: " + tag);
                }
                case  LAYOUT_ITEMBOOKMARK: {
                    if("layout/item_bookmark_0".equals(tag)) {
                        return new IconTextBindingImpl(view, component);
                    }
                    throw new IllegalArgumentException("The tag for item_bookmark is invalid. Received: " + tag);
                }
                case  LAYOUT_ITEMDOWNLOADED: {
                    if("layout/item_downloaded_0".equals(tag)) {
                        return new HeaderBindingImpl(view, component);
                    }
                    throw new IllegalArgumentException("The tag for item_downloaded is invalid. Received: " + tag);
                }
                case  LAYOUT_ITEMDOWNLOADING: {
                    if("layout/item_downloading_0".equals(tag)) {
                        return new ProgressButtonBinding(view, component);
                    }
                    throw new IllegalArgumentException("The tag for item_downloading is invalid. Received: " + tag);
                }
                case  LAYOUT_ITEMSETTINGSCLICK: {
                    if("layout/item_settings_click_0".equals(tag)) {
                        return new ImageTwoTextBindingImpl(view, component);
                    }
                    throw new IllegalArgumentException("The tag for item_settings_click is invalid. Received: " + tag);
                }
                case  LAYOUT_ITEMSETTINGSGROUP: {
                    if("layout/item_settings_group_0".equals(tag)) {
                        return new TextOnlyBindingImpl(view, component);
                    }
                    throw new IllegalArgumentException("The tag for item_settings_group is invalid. Received: " + tag);
                }
                case  LAYOUT_ITEMSETTINGSSWITCH: {
                    if("layout/item_settings_switch_0".equals(tag)) {
                        return new ImageTextViewsBindingImpl(view, component);
                    }
                    throw new IllegalArgumentException("The tag for item_settings_switch is invalid. Received: " + tag);
                }
                case  LAYOUT_ITEMSINGLECHOICE: {
                    if("layout/item_single_choice_0".equals(tag)) {
                        return new CheckBoxTextBindingImpl(view, component);
                    }
                    throw new IllegalArgumentException("The tag for item_single_choice is invalid. Received: " + tag);
                }
            }
        }
        // Reached only for layout ids missing from layoutIds, and the caller gets null rather than
        // an exception.
        return null;
    }

    @Override
    public final int getLayoutId(String tag) {
        // A null tag gives 0, the same value as an unrecognised tag, so 0 means no layout.
        if (tag == null) {
            return 0;
        }
        // For example, "layout/item_bookmark_0" yields R.layout.item_bookmark, while
        // "layout/item_bookmark_1" is absent, so tmpVal is null and 0 is returned.
        Integer tmpVal = LayoutIds.ids.get(tag);
        return tmpVal == null ? 0 : tmpVal;
    }

    @Override
    public final String convertBrIdToString(int localId) {
        // Only id 0 is registered, mapping to "_all". SparseArray.get returns null for any other
        // id.
        return ReservedNames.names.get(localId);
    }

    @Override
    public final ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        // Null or empty arrays return null before any lookup. Otherwise only the first view's tag
        // is examined.
        if(views == null || views.length == 0) {
            return null;
        }
            int localizedLayoutId = layoutIds.get(layoutId);
            // For a known layout a tag is still required, or this throws. No case builds a binding
            // from several views, so the method otherwise returns null whether or not the layout
            // is known.
            if(localizedLayoutId > 0) {
                final Object tag = views[0].getTag();
                if(tag == null) {
                    throw new RuntimeException("view must have a tag");
                }
            }
        return null;
    }
}
