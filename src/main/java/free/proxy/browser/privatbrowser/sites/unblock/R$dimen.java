/*
 * Maps eleven named dimension entries, all under mbridge_video_common_alertview_, to int constants
 * with consecutive values from 2131165873 to 2131165883 in name order.
 */
package free.proxy.browser.privatbrowser.sites.unblock;

public final class R$dimen {
    public static final int mbridge_video_common_alertview_bg_padding = 2131165873;
    public static final int mbridge_video_common_alertview_button_height = 2131165874;
    public static final int mbridge_video_common_alertview_button_margintop = 2131165875;
    public static final int mbridge_video_common_alertview_button_radius = 2131165876;
    public static final int mbridge_video_common_alertview_button_textsize = 2131165877;
    public static final int mbridge_video_common_alertview_button_width = 2131165878;
    public static final int mbridge_video_common_alertview_content_margintop = 2131165879;
    public static final int mbridge_video_common_alertview_content_size = 2131165880;
    /**
     * contentview_maxwidth (2131165881) comes before contentview_minwidth (2131165882) because a
     * sorts before i; nothing else links the two values.
     */
    public static final int mbridge_video_common_alertview_contentview_maxwidth = 2131165881;
    public static final int mbridge_video_common_alertview_contentview_minwidth = 2131165882;
    public static final int mbridge_video_common_alertview_title_size = 2131165883;
}
