package free.proxy.browser.privatbrowser.sites.unblock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Application;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.view.ContextThemeWrapper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The numeric resource ids written in the code resolve to the app's resources (public.xml pins). */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ResourceIdsTest {

    @Test
    public void literalIdsResolveToTheirResources() {
        Resources res = RuntimeEnvironment.getApplication().getResources();
        assertEquals("About", res.getString(2131952287));          // SettingsListActivity
        assertEquals("tv_title", res.getResourceEntryName(2131362928));
        assertEquals("activity_splash", res.getResourceEntryName(2131558436));
        assertEquals("loading_rotate", res.getResourceEntryName(2130771980));
        assertNotNull(res.getLayout(2131558461));                     // BaseDialog frame
        assertNotNull(res.getDrawable(2131231397, null));              // TabUpdateAction favourite
    }

    @Test
    public void browserThemeDefinesTheAttrsTheCodeReads() {
        ContextThemeWrapper ctx = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), 2132017796);
        TypedArray a = ctx.obtainStyledAttributes(new int[] {2130969416, R.attr.iconColor});
        try {
            assertEquals(true, a.hasValue(0));
            assertEquals(true, a.hasValue(1));
        } finally {
            a.recycle();
        }
    }
}
