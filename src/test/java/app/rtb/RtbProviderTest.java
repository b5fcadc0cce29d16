/*
 * Each test starts a backend server and closes it afterwards. The test builds an ads configuration
 * for the history page with an RTB placement and an AdMob placement and starts the ads system with
 * it. It then opens AdLoadingActivity for that page and settles the app until the screen starts
 * another activity. The checks cover one request to the auction path, a logged event_rtb_response
 * and an AdMob AdActivity as the next screen.
 */
package app.rtb;

import android.app.Application;
import android.content.Intent;

import com.google.android.gms.ads.AdActivity;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.zenralix.midevex.proto.nano.MideVexProto$AdsConfiguration;
import com.zenralix.midevex.proto.nano.MideVexProto$AdsPlacement;
import com.zenralix.midevex.proto.nano.MideVexProto$BaseAdsPlacement;
import com.zenralix.midevex.proto.nano.MideVexProto$RTBParams;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Collections;

import ads.AdFormat;
import ads.AdsTestSupport;
import backend.BackendServer;
import free.proxy.browser.privatbrowser.sites.unblock.dialog.AdLoadingActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The RTB provider: an RTB placement asks the auction server (the backend stand-in's rtb endpoint)
 * and reports the response; the auction yields no ad by itself, so the waterfall goes on to the next
 * placement.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class RtbProviderTest {
    private BackendServer server;

    @Before
    public void setUp() throws Exception {
        // useForApp runs before the ads system starts, so requests made during the test reach this
        // server.
        server = BackendServer.start().useForApp();
    }

    @After
    public void tearDown() {
        // Running in @After closes the server even when an assertion fails.
        server.close();
    }

    @Test
    public void auctionIsAskedThenTheWaterfallGoesOn() throws Exception {
        MideVexProto$AdsPlacement rtb = new MideVexProto$AdsPlacement();
        rtb.base = new MideVexProto$BaseAdsPlacement();
        rtb.base.provider = AdsTestSupport.RTB;
        rtb.base.placementId = "rtb-auction";
        // The RTB placement has priority 2 and the AdMob one has 1, and the test expects the
        // auction to be asked before AdMob's ad opens.
        rtb.base.priority = 2;
        rtb.base.loadMode = 100;
        MideVexProto$RTBParams params = new MideVexProto$RTBParams();
        params.base = new MideVexProto$BaseAdsPlacement();
        params.base.placementId = "max-rtb";
        // The RTB parameters carry their own placement id, max-rtb, separate from the outer
        // placement's rtb-auction.
        rtb.setRtb(params);
        MideVexProto$AdsConfiguration config = AdsTestSupport.configuration(AdsTestSupport.page("history", AdFormat.INTERSTITIAL_EXPRESS,
                rtb, AdsTestSupport.placement(AdsTestSupport.ADMOB, "admob-inter", 1, 100, 0L)));
        // providers[0] is the RTB provider here, and the check below counts requests to this URL's
        // path, /tool-api/rtb.
        config.providers[0].getRtb().auctionURL = "https://ad-api.example/tool-api/rtb";
        Application app = RuntimeEnvironment.getApplication();
        AdsTestSupport.start(app, config, AdsTestSupport.scenes("history", Collections.singletonList("main_history_page_standalone")));
        // Clearing after start-up keeps earlier events out of the event_rtb_response check.
        FirebaseAnalytics.clearLoggedEvents();

        Intent intent = new Intent(app, AdLoadingActivity.class).putExtra("page_name", "main_history_page_standalone");
        AdLoadingActivity screen = Robolectric.buildActivity(AdLoadingActivity.class, intent).setup().get();
        Intent next = null;
        // Allows at most 100 settle rounds and stops as soon as the screen has started another
        // activity.
        for (int i = 0; i < 100 && next == null; i++) {
            AdsTestSupport.settle();
            next = shadowOf(screen).getNextStartedActivity();
        }

        assertEquals(1, server.requestCount("/tool-api/rtb"));
        assertTrue(FirebaseAnalytics.getLoggedEvents().stream().anyMatch(e -> e.first.equals("event_rtb_response")));
        // If no activity started within the 100 rounds, next stays null and this line throws
        // instead of failing the assertion.
        assertEquals(AdActivity.class.getName(), next.getComponent().getClassName());
    }
}
