/*
 * Declares an activity that calls finish() right after the base onCreate, so it closes at once.
 */
package com.zenralix.midevex.internal;

import android.app.Activity;
import android.os.Bundle;

public class PlaceholderActivity extends Activity {
    public PlaceholderActivity() {
    }

    @Override
    protected final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        finish();
    }
}
