package policy;

import android.content.Context;

import java.util.HashMap;

import app.device.MatrixController;

/**
 * The remote policy engine's entry point (one per process): init starts it with a PolicySource
 * (the first call of an application builds the MatrixController, later calls replace its source),
 * getInstance
 * returns it.
 */
public abstract class Analytics {
  private static volatile MatrixController instance;
  private static Context instanceContext;

  public static synchronized MatrixController init(Context context, PolicySource source) {
    // One engine per application (a new application, as in a new test, gets a new one).
    if (instance == null || instanceContext != context.getApplicationContext()) {
      instanceContext = context.getApplicationContext();
      instance = new MatrixController(instanceContext, source);
    } else {
      instance.setConfig(source);
    }
    return instance;
  }

  public static MatrixController getInstance() {
    return instance;
  }

  public abstract long getMaxCount();

  public abstract void updateFromMap(HashMap map);
}
