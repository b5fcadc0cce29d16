// Stand-in for the full-screen ad activities of the ad SDKs (AppLovin, Google Mobile Ads, TradPlus):
// a plain full-screen placeholder for interstitial, app-open, splash and rewarded formats.
// A tap on the text reports a click, the close button (or back) closes it; a rewarded one reports
// the reward when it closes after being shown.
package com.standin.ads;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.HashMap;
import java.util.Map;

public class PlaceholderAdActivity extends Activity {

    /** What the SDK stand-in is told about its full-screen ad. */
    public interface Session {
        void onShown();

        void onClicked();

        /** Rewarded formats only, right before onClosed. */
        void onRewarded();

        void onClosed();
    }

    private static final Map<Integer, Session> SESSIONS = new HashMap<>();
    private static final Map<Integer, Boolean> REWARDED = new HashMap<>();
    private static int nextId = 1;

    private Session session;
    private boolean rewarded;
    private boolean closed;

    /** Opens the placeholder for one ad; the session gets its events. */
    public static void show(Context context, String label, boolean rewarded, Session session) {
        show(context, PlaceholderAdActivity.class, label, rewarded, session);
    }

    /** As above, through the SDK's own activity class (a subclass declared in the manifest). */
    public static synchronized void show(Context context, Class<? extends PlaceholderAdActivity> activity,
                                         String label, boolean rewarded, Session session) {
        int id = nextId++;
        SESSIONS.put(id, session);
        REWARDED.put(id, rewarded);
        Intent intent = new Intent(context, activity)
                .putExtra("session", id)
                .putExtra("label", label);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int id = getIntent().getIntExtra("session", 0);
        synchronized (PlaceholderAdActivity.class) {
            session = SESSIONS.remove(id);
            rewarded = Boolean.TRUE.equals(REWARDED.remove(id));
        }
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER);
        TextView text = new TextView(this);
        text.setText("Ad: " + getIntent().getStringExtra("label"));
        text.setOnClickListener(v -> {
            if (session != null) session.onClicked();
        });
        Button close = new Button(this);
        close.setText("Close");
        close.setOnClickListener(v -> finish());
        root.addView(text);
        root.addView(close);
        setContentView(root);
        if (session != null) session.onShown();
    }

    @Override
    public void finish() {
        super.finish();
        close();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        close();
    }

    private void close() {
        if (closed) return;
        closed = true;
        if (session != null) {
            if (rewarded) session.onRewarded();
            session.onClosed();
        }
    }
}
