/*
 * Starts a local backend for the app and waits until the ad manager has a loader for the splash
 * scene. It then drives the splash and the home screen and reads which ads they show. waitFor
 * pumps the main looper until a condition holds, and placeholderAd searches a view tree for the
 * text of a tagged placeholder ad view.
 */
package free.proxy.browser.privatbrowser.sites.unblock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.experimental.LazyApplication;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import ads2.AdManager;
import backend.BackendServer;
import free.proxy.browser.privatbrowser.sites.unblock.splash.SplashActivity;

/**
 * With the stand-in's configuration: the backend's policy carries the ads configuration and
 * the scene map. Once BrowserApp has it (fetched at start, as at any start after the first), the
 * splash shows its ad and the home page fills its native and banner slots with placeholder ads.
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class StartAdsTest {

    /**
     * Runs up to 150 rounds, each advancing the main looper's clock 100 ms and sleeping 20 ms so
     * other threads can progress. On timeout it returns quietly, and the caller's assertions
     * report the failure.
     */
    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 150 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
    }

    /**
     * Searches depth-first and returns the text of the first TextView tagged "standin-ad" in the
     * tree, or null when there is none.
     */
    private static String placeholderAd(View slot) {
        if (slot instanceof TextView && "standin-ad".equals(slot.getTag())) {
            return ((TextView) slot).getText().toString();
        }
        if (slot instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) slot).getChildCount(); i++) {
                String ad = placeholderAd(((ViewGroup) slot).getChildAt(i));
                if (ad != null) return ad;
            }
        }
        return null;
    }

    @Test
    public void splashAdAndHomeSlotsComeFromTheBackendPolicy() throws Exception {
        // try-with-resources closes the server even when an assertion fails.
        try (BackendServer server = BackendServer.start().useForApp()) {
            Application app = RuntimeEnvironment.getApplication();
            waitFor(() -> AdManager.getInstance().getLoader("splash_standalone") != null);

            Robolectric.buildActivity(SplashActivity.class).setup().windowFocusChanged(true);
            // A one-element array lets the lambda store the intent, since Java lambdas capture
            // only effectively final locals.
            Intent[] ad = new Intent[1];
            // getNextStartedActivity removes what it returns, so each poll takes the next started
            // intent.
            waitFor(() -> (ad[0] = shadowOf(app).getNextStartedActivity()) != null);
            assertNotNull("the splash showed no ad", ad[0]);
            assertEquals("admob-splash", ad[0].getStringExtra("label"));

            View home = Robolectric.buildActivity(DefaultBrowserActivity.class).setup().get().getWindow().getDecorView();
            // Only the banner slot is waited for; the native check that follows relies on that
            // slot being filled by then.
            waitFor(() -> placeholderAd(home.findViewById(R.id.ad_banner_layout)) != null);
            assertEquals("Ad: admob-native", placeholderAd(home.findViewById(R.id.ad_native_layout)));
            assertEquals("Ad: max-banner", placeholderAd(home.findViewById(R.id.ad_banner_layout)));
        }
    }
}
