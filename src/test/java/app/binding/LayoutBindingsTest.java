/*
 * Inflates the app's layouts with Theme_LightTheme in Robolectric and checks that each generated
 * binding class finds its views. View bindings are inflated directly. Data-binding layouts go
 * through DataBindingUtil and must produce the expected implementation class. Notification layouts
 * are applied as RemoteViews, and the incognito home layout is inflated with a factory that swaps
 * one custom view. Inflation itself fails when a required view is missing, so many checks need no
 * more than a non-null assertion.
 */
package app.binding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import android.widget.RemoteViews;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import free.proxy.browser.privatbrowser.sites.unblock.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Each binding finds every view it requires in its layout (a missing one throws). */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LayoutBindingsTest {
    private LayoutInflater inflater;

    @Before
    public void setUp() {
        // A themed context lets layouts that use theme attributes inflate; setUp rebuilds this
        // inflater before each test, and every test shares it.
        inflater = LayoutInflater.from(new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.Theme_LightTheme));
    }

    @Test
    public void viewBindingsInflateTheirLayouts() {
        assertNotNull(AdListBinding.inflate(inflater).recyclerView);
        assertNotNull(ListBinding.inflate(inflater).getRoot());
        assertNotNull(SearchPanelBinding.inflate(inflater).getRoot());
        assertNotNull(CompactBinding.inflate(inflater).getRoot());
        assertNotNull(SpinnerFormBinding.inflate(inflater).getRoot());
        assertNotNull(ButtonPanelBinding.inflate(inflater).getRoot());
        assertNotNull(ListItemBinding.inflate(inflater).getRoot());
        assertNotNull(ProgressItemBinding.inflate(inflater).getRoot());
        assertNotNull(MainContentBinding.inflate(inflater).getRoot());
        assertNotNull(EditDialogBinding.inflate(inflater).getRoot());
        assertNotNull(SingleImageBinding.inflate(inflater).getRoot());
        assertNotNull(ButtonTextsBinding.inflate(inflater).getRoot());
        // Unlike the others, this binding is inflated with a parent, here a fresh FrameLayout.
        assertNotNull(FourTextImageBinding.inflate(inflater, new FrameLayout(inflater.getContext())).getRoot());
        // This binding is bound to a view inflated separately from dialog_content_url_suggestion,
        // instead of inflating its own.
        assertNotNull(SuggestionFormBinding.bind(inflater.inflate(R.layout.dialog_content_url_suggestion, null)));
    }

    @Test
    public void dataBindingLayoutsMapToTheirBindings() {
        assertBinding(R.layout.adapter_r_content, DetailBindingImpl.class);
        assertBinding(R.layout.dialog_choice_proxy, IconButtonsImageBindingImpl.class);
        assertBinding(R.layout.dialog_confirm_proxy, IconButtonTextBindingImpl.class);
        assertBinding(R.layout.dialog_connect_error_proxy, IconButtonTextAltBindingImpl.class);
        assertBinding(R.layout.dialog_connect_proxy, IconButtonTextSecondBindingImpl.class);
        assertBinding(R.layout.dialog_notification_permission, ItemBinding.class);
        assertBinding(R.layout.dialog_rate_star, RatingFormBindingImpl.class);
        assertBinding(R.layout.item_about_layout, TextPairBindingImpl.class);
        assertBinding(R.layout.item_bookmark, IconTextBindingImpl.class);
        assertBinding(R.layout.item_downloaded, HeaderBindingImpl.class);
        assertBinding(R.layout.item_downloading, ProgressButtonBinding.class);
        assertBinding(R.layout.item_settings_click, ImageTwoTextBindingImpl.class);
        assertBinding(R.layout.item_settings_group, TextOnlyBindingImpl.class);
        assertBinding(R.layout.item_settings_switch, ImageTextViewsBindingImpl.class);
        assertBinding(R.layout.item_single_choice, CheckBoxTextBindingImpl.class);
        // the literal ids the code inflates are the same layouts
        assertEquals(R.layout.item_bookmark, 2131558519);
        assertNotNull(BaseItemBinding.inflate(inflater));
        assertNotNull(RatingFormBinding.inflate(inflater, null));
    }

    @Test
    public void bookmarkRowBindsItsViews() {
        // Inflates by the literal id and casts to IconTextBinding. The title is written and read
        // back to show that the field holds the live view.
        IconTextBinding b = DataBindingUtil.inflate(inflater, 2131558519, null, false);
        b.title.setText("Example");
        assertEquals("Example", b.title.getText().toString());
        assertNotNull(b.url);
        assertNotNull(b.iconImageView);
        assertNotNull(b.editButton);
        assertNotNull(b.deleteButton);
        // findBinding on the root must return this same instance, so the binding is tied to its
        // root view.
        assertTrue(DataBindingUtil.findBinding(b.getRoot()) == b);
    }

    @Test
    public void notificationLayoutsApplyAsRemoteViews() {
        // 21 notification layouts, and every one receives the same set of actions below.
        int[] layouts = {R.layout.notify_fold_90, R.layout.notify_news_90, R.layout.notify_style1, R.layout.notify_style2,
                R.layout.notify_style3, R.layout.notify_style4, R.layout.notify_style5, R.layout.notify_style40_1,
                R.layout.notify_style40_2, R.layout.notify_style40_3, R.layout.notify_style40_4, R.layout.notify_style40_5,
                R.layout.wifi_style, R.layout.wifi_style3, R.layout.wifi_style4, R.layout.wifi_style5, R.layout.wifi_style_11,
                R.layout.wifi_style_12, R.layout.wifi_style_13, R.layout.wifi_style_14, R.layout.wifi_style_15};
        String pkg = RuntimeEnvironment.getApplication().getPackageName();
        FrameLayout parent = new FrameLayout(inflater.getContext());
        for (int layout : layouts) {
            // the views RemoteViewFactory sets in every style
            RemoteViews views = new RemoteViews(pkg, layout);
            views.setTextViewText(R.id.title, "Title");
            views.setTextViewText(R.id.content, "Content");
            views.setTextViewText(R.id.positive, "Open");
            views.setTextViewText(R.id.negative, "Later");
            views.setTextViewText(R.id.time, "12:00");
            views.setImageViewResource(R.id.image, R.drawable.robot_32);
            // setInt calls setBackgroundColor on the view with id layout, here with opaque white.
            views.setInt(R.id.layout, "setBackgroundColor", 0xFFFFFFFF);
            // apply inflates the layout in the inflater's context and runs every queued action;
            // the result must also contain a delete view.
            assertNotNull(views.apply(inflater.getContext(), parent).findViewById(R.id.delete));
        }
        // The collapsed and expanded layouts get no actions and only need a notification_proxy
        // view.
        for (int layout : new int[] {R.layout.layout_notification_collapsed, R.layout.layout_notification_expanded}) {
            RemoteViews views = new RemoteViews(pkg, layout);
            assertNotNull(views.apply(inflater.getContext(), parent).findViewById(R.id.notification_proxy));
        }
    }

    @Test
    public void browserHomeGivesHomeViewItsViews() {
        // widget.IncognitoScrollView is not built yet (it waits for BrowserActivity): a plain
        // NestedScrollView stands for it here
        LayoutInflater home = inflater.cloneInContext(inflater.getContext());
        home.setFactory2(new LayoutInflater.Factory2() {
            @Override
            public View onCreateView(View parent, String name, Context context, AttributeSet attrs) {
                // Any tag ending in ".IncognitoScrollView" becomes a NestedScrollView with the
                // same attributes; returning null for every other tag leaves normal inflation to
                // build it.
                return name.endsWith(".IncognitoScrollView") ? new NestedScrollView(context, attrs) : null;
            }

            @Override
            public View onCreateView(String name, Context context, AttributeSet attrs) {
                // The variant without a parent delegates to the one above with a null parent.
                return onCreateView(null, name, context, attrs);
            }
        });
        IncognitoHomeBinding b = IncognitoHomeBinding.inflate(home, new LinearLayout(inflater.getContext()));
        // HomeView casts these layout params to ConstraintLayout.LayoutParams
        View[] inPanel = {b.llIncognitoDes, b.rcvShortcut, b.llMainProxy, b.llMainSearch, b.ivCleanHistory};
        // A view moved out of its ConstraintLayout would get different layout params and fail
        // here.
        for (View v : inPanel) {
            assertTrue(v.getLayoutParams() instanceof ConstraintLayout.LayoutParams);
        }
        View[] named = {b.adBannerLayout, b.adNativeLayout, b.contentScroll, b.flAnim, b.ivProxy, b.ivWebAddressProxy,
                b.llOption, b.llProxyStatus, b.llWeb, b.llWebTop, b.search, b.searchAlt, b.searchClear, b.searchRefresh,
                b.shareButtonView, b.tvConnect, b.tvDisconnect, b.tvMainTitle, b.tvProxy, b.tvSubMainTitle, b.vSpace, b.cursor};
        for (View v : named) {
            assertNotNull(v);
        }
        // These two views are looked up on the root by id rather than through binding fields; one
        // of them uses a literal id.
        assertNotNull(b.getRoot().findViewById(R.id.url));
        assertNotNull(b.getRoot().findViewById(2131362785));
    }

    /**
     * Inflates with no parent and without attaching. DataBindingUtil gives null for a layout that
     * is not a data-binding layout, and the message then names the layout by its entry name. The
     * class comparison uses equals, so a subclass of the expected class would fail.
     */
    private void assertBinding(int layout, Class<?> cls) {
        ViewDataBinding binding = DataBindingUtil.inflate(inflater, layout, null, false);
        assertNotNull("no binding for " + inflater.getContext().getResources().getResourceEntryName(layout), binding);
        assertEquals(cls, binding.getClass());
    }
}
