package logging;

import android.util.Log;

/** The app's logger; error(...) logs an error with its cause. */
public interface Logger {
  static void error(String message, Throwable cause) {
    Log.e("Browser", message, cause);
  }
}
