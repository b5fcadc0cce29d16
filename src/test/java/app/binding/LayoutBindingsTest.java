package app.binding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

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
        assertNotNull(FourTextImageBinding.inflate(inflater, new FrameLayout(inflater.getContext())).getRoot());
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
        IconTextBinding b = DataBindingUtil.inflate(inflater, 2131558519, null, false);
        b.title.setText("Example");
        assertEquals("Example", b.title.getText().toString());
        assertNotNull(b.url);
        assertNotNull(b.iconImageView);
        assertNotNull(b.editButton);
        assertNotNull(b.deleteButton);
        assertTrue(DataBindingUtil.findBinding(b.getRoot()) == b);
    }

    private void assertBinding(int layout, Class<?> cls) {
        ViewDataBinding binding = DataBindingUtil.inflate(inflater, layout, null, false);
        assertNotNull("no binding for " + inflater.getContext().getResources().getResourceEntryName(layout), binding);
        assertEquals(cls, binding.getClass());
    }
}
