/*
 * Checks, under Robolectric with a plain Application, that resource ids written in the app's
 * sources as bare decimal numbers name resources of the expected kind. Two tests look up fixed ids
 * directly, including two theme attributes read through a themed context. The third scans the Java
 * and Kotlin sources under src/main/java, takes each literal's type from its type byte and
 * compares it with the type the resource table reports.
 */
package free.proxy.browser.privatbrowser.sites.unblock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Application;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.view.ContextThemeWrapper;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;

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
        // hasValue(0) and hasValue(1) below index this array, so the order of the two attributes
        // matters.
        TypedArray a = ctx.obtainStyledAttributes(new int[] {2130969416, R.attr.iconColor});
        try {
            assertEquals(true, a.hasValue(0));
            assertEquals(true, a.hasValue(1));
        } finally {
            a.recycle();
        }
    }

    /** Every resource id the sources write as a number (R files aside) names a resource of the right type. */
    @Test
    public void everyLiteralIdInTheSourcesIsPinned() throws IOException {
        Resources res = RuntimeEnvironment.getApplication().getResources();
        // Matches ten-digit numbers starting with 21 that are not joined to a word character and
        // do not follow a dot.
        Pattern literal = Pattern.compile("(?<![\\w.])21[0-9]{8}(?!\\w)");
        // Indexed by type byte; slots left null are types no literal should use, so any id landing
        // there is reported.
        String[] types = new String[0x15];
        types[0x01] = "anim"; types[0x04] = "attr"; types[0x06] = "color"; types[0x07] = "dimen";
        types[0x08] = "drawable"; types[0x0a] = "id"; types[0x0d] = "layout"; types[0x10] = "mipmap";
        types[0x12] = "raw"; types[0x13] = "string"; types[0x14] = "style";
        List<String> problems = new ArrayList<>();
        int seen = 0;
        // The path is resolved against the working directory, which must be the module root; the
        // count check at the end catches a walk that finds nothing.
        try (Stream<Path> files = Files.walk(Paths.get("src/main/java"))) {
            for (Path file : (Iterable<Path>) files::iterator) {
                String name = file.getFileName().toString();
                // Only .java and .kt files are read, leaving out R.java and nested R classes such
                // as R$id.java.
                if (!(name.endsWith(".java") || name.endsWith(".kt")) || name.matches("R(\\$\\w+)?\\.java")) {
                    continue;
                }
                Matcher m = literal.matcher(new String(Files.readAllBytes(file), "UTF-8"));
                while (m.find()) {
                    seen++;
                    // Parsed as long because the text can exceed Integer.MAX_VALUE; the cast then
                    // keeps the low 32 bits.
                    int id = (int) Long.parseLong(m.group());
                    // For an id 0x7f130005, (id >> 16) & 0xff gives 0x13, which the table above
                    // calls "string".
                    int type = (id >> 16) & 0xff;
                    String expected = type < types.length ? types[type] : null;
                    String actual;
                    try {
                        actual = res.getResourceTypeName(id);
                    } catch (Resources.NotFoundException e) {
                        actual = null;
                    }
                    // An unknown type byte and a failed lookup (actual null) both count as
                    // problems.
                    if (expected == null || !expected.equals(actual)) {
                        problems.add(file + ": " + m.group() + " is " + actual);
                    }
                }
            }
        }
        assertEquals(true, seen > 300);
        assertEquals("not pinned in res/values/public.xml: " + problems, 0, problems.size());
    }
}
