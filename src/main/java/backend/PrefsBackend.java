package backend;

import android.content.SharedPreferences;

/** A preferences page of the prefs centre (app.prefs.PrefsProvider); ProtoPreferences implements it. */
public interface PrefsBackend extends SharedPreferences {
}
