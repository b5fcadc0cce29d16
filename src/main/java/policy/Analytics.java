package policy;

import android.content.Context;

import java.util.HashMap;

import app.device.MatrixController;

/**
 * The remote policy engine's entry point (one per process): init starts it with a PolicySource
 * (the first call builds the MatrixController, later calls replace its source), getInstance
 * returns it.
 */
public abstract class Analytics {
  private static volatile MatrixController instance;

  public static synchronized MatrixController init(Context context, PolicySource source) {
    if (instance == null) {
      instance = new MatrixController(context.getApplicationContext(), source);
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
