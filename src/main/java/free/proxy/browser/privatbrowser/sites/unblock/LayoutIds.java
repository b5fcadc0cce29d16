/*
 * Holds the reverse table used by DataBinderMapperImpl.getLayoutId, mapping each binding tag
 * string of the form "layout/<name>_0" to its layout resource id.
 */
package free.proxy.browser.privatbrowser.sites.unblock;

import java.util.HashMap;

/**
 * Layout ids by layout tag.
 */
abstract class LayoutIds {
    /**
     * Holds fifteen entries, one per layout in DataBinderMapperImpl.layoutIds. Each key must equal
     * the tag that getDataBinder checks for that layout. Otherwise getLayoutId returns 0 for a
     * view that getDataBinder would accept.
     */
    static final HashMap<String, Integer> ids = new HashMap<String, Integer>(15);

    static {
		ids.put("layout/adapter_r_content_0", R.layout.adapter_r_content);
		ids.put("layout/dialog_choice_proxy_0", R.layout.dialog_choice_proxy);
		ids.put("layout/dialog_confirm_proxy_0", R.layout.dialog_confirm_proxy);
		ids.put("layout/dialog_connect_error_proxy_0", R.layout.dialog_connect_error_proxy);
		ids.put("layout/dialog_connect_proxy_0", R.layout.dialog_connect_proxy);
		ids.put("layout/dialog_notification_permission_0", R.layout.dialog_notification_permission);
		ids.put("layout/dialog_rate_star_0", R.layout.dialog_rate_star);
		ids.put("layout/item_about_layout_0", R.layout.item_about_layout);
		ids.put("layout/item_bookmark_0", R.layout.item_bookmark);
		ids.put("layout/item_downloaded_0", R.layout.item_downloaded);
		ids.put("layout/item_downloading_0", R.layout.item_downloading);
		ids.put("layout/item_settings_click_0", R.layout.item_settings_click);
		ids.put("layout/item_settings_group_0", R.layout.item_settings_group);
		ids.put("layout/item_settings_switch_0", R.layout.item_settings_switch);
		ids.put("layout/item_single_choice_0", R.layout.item_single_choice);
	}
}
