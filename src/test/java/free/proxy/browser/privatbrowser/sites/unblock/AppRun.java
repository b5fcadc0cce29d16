package free.proxy.browser.privatbrowser.sites.unblock;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.experimental.LazyApplication;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The run command (README): starts the app under Robolectric as the phone does and shows what it
 * shows. Not a test of its own (the default test run does not pick it up); run it with
 * {@code mvn -B -Prun test [-Durl=https://...]}.
 *
 * It starts the backend stand-in (stubs/backend.BackendServer) on 127.0.0.1 and points the app's
 * hosts at it before BrowserApp is created (lazy application: the server is up when the app
 * starts, as on a phone), launches the launcher activity of the app's manifest, then plays the
 * system's part: it starts each activity the app starts, gives the top one window focus and runs
 * the main looper (clock and background threads) until the browser shows or the time is up; a
 * full-screen placeholder ad is printed ("[ad]") and closed with back after 2 s, as a user does.
 * With -Durl it then hands the browser that address. It prints the texts of the visible view tree
 * (placeholder ad views as "[ad] <slot>: <ad>") and writes target/screen.png (native graphics,
 * this class only).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class AppRun {
    private static final long RUN_SECONDS = Long.getLong("run.seconds", 90L);

    private final List<ActivityController<? extends Activity>> stack = new ArrayList<>();
    private final Set<ActivityController<? extends Activity>> stopped = new HashSet<>();
    private final Map<Activity, Long> adShownAt = new HashMap<>();

    @Test
    public void run() throws Exception {
        AutoCloseable backend = startBackend();
        try {
            Application app = RuntimeEnvironment.getApplication();
            System.out.println("[run] application: " + app.getClass().getName());
            // On a phone the main thread runs what Application.onCreate posted before the launch.
            shadowOf(Looper.getMainLooper()).idle();
            Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
            if (launch == null) {
                throw new IllegalStateException("no launcher activity in the manifest");
            }
            start(launch);
            long deadline = System.currentTimeMillis() + RUN_SECONDS * 1000L;
            while (System.currentTimeMillis() < deadline && !browserShows()) {
                step(app);
            }
            // the home page's ad slots load once it shows
            for (long until = System.currentTimeMillis() + 2_000L; browserShows() && System.currentTimeMillis() < until; ) {
                step(app);
            }
            if (stack.isEmpty()) {
                throw new IllegalStateException("the launcher activity did not start: " + launch);
            }
            String url = System.getProperty("url");
            if (browserShows() && url != null && !url.isEmpty()) {
                Intent view = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                view.setClass(app, top().get().getClass());
                top().newIntent(view);
                long until = System.currentTimeMillis() + 15_000L;
                while (System.currentTimeMillis() < until) {
                    step(app);
                }
            }
            Activity shown = top().get();
            System.out.println("[run] screen: " + shown.getClass().getName()
                    + (browserShows() ? "" : " (the browser did not show within " + RUN_SECONDS + " s)"));
            if (url != null && !url.isEmpty() && shown instanceof free.proxy.browser.privatbrowser.sites.unblock.browser.BrowserActivity) {
                app.browser.ui.WebTab tab = ((free.proxy.browser.privatbrowser.sites.unblock.browser.BrowserActivity) shown).getPresenter().getCurrentTab();
                if (tab != null) {
                    System.out.println("[web] tab " + tab.getUrl() + " title \"" + tab.getTitle() + "\" progress " + tab.getProgress()
                            + "%, WebView loaded " + shadowOf(tab.getWebView()).getLastLoadedUrl());
                }
            }
            View decor = shown.getWindow().getDecorView();
            printTexts(decor, 0);
            File png = new File("target/screen.png");
            writePng(decor, png);
            System.out.println("[run] screenshot: " + png.getAbsolutePath());
        } finally {
            if (backend != null) {
                backend.close();
            }
        }
    }

    /** The backend stand-in, when stubs/ has it (it points the app's API hosts at itself). */
    private static AutoCloseable startBackend() {
        try {
            Class<?> server = Class.forName("backend.BackendServer");
            Object running = server.getMethod("start").invoke(null);
            server.getMethod("useForApp").invoke(running);
            System.out.println("[run] backend: " + server.getMethod("baseUrl").invoke(running));
            return (AutoCloseable) running;
        } catch (ClassNotFoundException e) {
            System.out.println("[run] backend: no stand-in server in the build");
            return null;
        } catch (Exception e) {
            throw new IllegalStateException("backend stand-in did not start", e);
        }
    }

    private ActivityController<? extends Activity> top() {
        return stack.get(stack.size() - 1);
    }

    private boolean browserShows() {
        if (stack.isEmpty()) {
            return false;
        }
        Activity a = top().get();
        return a.getClass().getSimpleName().endsWith("BrowserActivity") && !a.isFinishing();
    }

    /** One round of the system's part: start what was started, focus the top, run the looper. */
    private void step(Application app) throws InterruptedException {
        Intent next;
        while ((next = shadowOf(app).getNextStartedActivity()) != null) {
            start(next);
        }
        for (ActivityController<? extends Activity> c : new ArrayList<>(stack)) {
            if (c.get().isFinishing() && stack.size() > 1) {
                // as Android does: the finishing one pauses, the one below resumes, then it stops
                boolean wasTop = c == top();
                boolean wasStopped = stopped.remove(c);
                if (!wasStopped) {
                    c.pause();
                }
                stack.remove(c);
                if (wasTop && stopped.remove(top())) {
                    top().restart().resume().windowFocusChanged(true);
                }
                if (!wasStopped) {
                    c.stop();
                }
                c.destroy();
            }
        }
        closeFullScreenAd();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        Thread.sleep(20);
    }

    /** A full-screen placeholder ad on top is printed; after 2 s the user closes it (back). */
    private void closeFullScreenAd() {
        Activity a = top().get();
        if (!isPlaceholderAd(a.getClass()) || a.isFinishing()) {
            return;
        }
        Long shownAt = adShownAt.get(a);
        if (shownAt == null) {
            adShownAt.put(a, System.currentTimeMillis());
            System.out.println("[ad] full screen " + a.getClass().getName() + ": " + a.getIntent().getStringExtra("label"));
        } else if (System.currentTimeMillis() - shownAt > 2_000L) {
            a.onBackPressed();
        }
    }

    private static boolean isPlaceholderAd(Class<?> c) {
        for (; c != null; c = c.getSuperclass()) {
            if (c.getName().equals("com.standin.ads.PlaceholderAdActivity")) {
                return true;
            }
        }
        return false;
    }

    private void start(Intent intent) {
        if (intent.getComponent() == null) {
            System.out.println("[run] not started (no component): " + intent);
            return;
        }
        // as Android does: the one below pauses, the new one starts and resumes, then the one below stops
        ActivityController<? extends Activity> below = null;
        if (!stack.isEmpty() && !top().get().isFinishing() && !stopped.contains(top())) {
            below = top();
            below.windowFocusChanged(false).pause();
        }
        try {
            @SuppressWarnings("unchecked")
            Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            ActivityController<? extends Activity> c = Robolectric.buildActivity(cls, intent).setup();
            c.windowFocusChanged(true);
            if (below != null) {
                below.stop();
                stopped.add(below);
            }
            stack.add(c);
            System.out.println("[run] started " + cls.getName());
        } catch (ClassNotFoundException e) {
            System.out.println("[run] not started (no class): " + intent);
            if (below != null) {
                below.resume().windowFocusChanged(true);
            }
        }
    }

    private static void printTexts(View view, int depth) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && "standin-ad".equals(view.getTag())) {
            System.out.println("[ad] " + slotName(view) + ": " + ((TextView) view).getText());
        } else if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            CharSequence hint = ((TextView) view).getHint();
            if (text != null && text.length() > 0) {
                System.out.println("[text] " + text);
            } else if (hint != null && hint.length() > 0) {
                System.out.println("[hint] " + hint);
            }
        } else if (view.getContentDescription() != null) {
            System.out.println("[desc] " + view.getContentDescription());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                printTexts(group.getChildAt(i), depth + 1);
            }
        }
    }

    /** The id name of the nearest parent with an id (the app's ad slot). */
    private static String slotName(View view) {
        for (Object p = view.getParent(); p instanceof View; p = ((View) p).getParent()) {
            int id = ((View) p).getId();
            if (id != View.NO_ID) {
                try {
                    return view.getResources().getResourceEntryName(id);
                } catch (RuntimeException ignored) {
                    // an id without a resource name
                }
            }
        }
        return "ad view";
    }

    private static void writePng(View view, File file) throws Exception {
        int w = view.getWidth() > 0 ? view.getWidth() : 1080;
        int h = view.getHeight() > 0 ? view.getHeight() : 1920;
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
