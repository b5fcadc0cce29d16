package com.zenralix.policy;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import app.prefs.PrefsProvider;

/**
 * The policy debug screen the debug-mode notification opens: shows the version of the policy
 * storage in use.
 */
public class AdConfigurationActivity extends Activity {
  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    TextView text = new TextView(this);
    text.setText("policy version: " + PrefsProvider.get(this).getMaxCount());
    setContentView(text);
  }
}
