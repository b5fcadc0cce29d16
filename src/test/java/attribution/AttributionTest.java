/*
 * Supplies a fixed Adjust attribution and runs the main looper until the attribute_helper
 * preferences report it as tracked. It then checks the stored fields and that MatrixInfoBuilder
 * copies them into a client info built on another thread. The second test builds AttributeHelper
 * values directly to check how the tracked and resolved flags differ.
 */
package attribution;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.SharedPreferences;
import android.os.Looper;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustAttribution;
import com.zenralix.matrix.nano.MatrixProto$ClientInfo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.prefs.PrefsProvider;
import app.telemetry.device.MatrixInfoBuilder;

/** Adjust's attribution is stored (attribute_helper) and sent with the app's requests. */
@RunWith(RobolectricTestRunner.class)
public class AttributionTest {
    private Application app;
    private SharedPreferences prefs;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        prefs = PrefsProvider.getInstance(app).getPreferences("attribute_helper");
        Adjust.resetStandIn();
    }

    /**
     * Checks up to 200 times, about 20 ms apart, running the main looper between checks. On
     * timeout it returns quietly, so the assertions that follow report the failure.
     */
    private void waitFor(java.util.function.BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    @Test
    public void attributionFromTheAppsManagerIsStoredAndSentWithRequests() throws Exception {
        AdjustAttribution a = new AdjustAttribution();
        a.trackerToken = "abc123";
        a.trackerName = "Facebook Installs::campaign";
        a.network = "Facebook Installs";
        a.campaign = "summer";
        a.adgroup = "plan-7";
        a.creative = "banner-2";
        Adjust.setStandInAttribution(a);

        // The attribution manager BrowserApp started stores Adjust's answer.
        waitFor(() -> new AttributeHelper(prefs).isTracked());

        // This helper is built afresh over the same preferences, so the checks read what the
        // attribution manager stored.
        AttributeHelper stored = new AttributeHelper(prefs);
        // The network "Facebook Installs" comes back lower-cased as the media source.
        assertEquals("facebook installs", stored.getMediaSource());
        assertEquals("summer", stored.getAdCampaignId());
        assertEquals("plan-7", stored.getAdPlanId());
        assertEquals("banner-2", stored.getAdCreativeId());
        assertTrue(stored.isResolved());

        // The request envelope's client info is built off the main thread, as HttpProtoClient does.
        MatrixProto$ClientInfo[] built = new MatrixProto$ClientInfo[1];
        // The one-element array carries the result out of the lambda, because a local variable the
        // lambda captures cannot be reassigned; join makes the result visible before it is read.
        Thread t = new Thread(() -> built[0] = MatrixInfoBuilder.buildClientInfo(app));
        t.start();
        t.join();
        MatrixProto$ClientInfo client = built[0];
        assertEquals("facebook installs", client.mediaSource);
        assertEquals("summer", client.campaignID);
    }

    @Test
    public void organicIsTrackedButNotResolved() {
        // "organic" as the first argument is tracked but not resolved, while a null first argument
        // with empty strings is not tracked at all.
        AttributeHelper organic = new AttributeHelper("organic", "1", "1", "", "", "", "", "{}");
        assertTrue(organic.isTracked());
        assertFalse(organic.isResolved());
        assertFalse(new AttributeHelper(null, "", "", "", "", "", "", null).isTracked());
    }
}
