/*
 * Runs a wrapped task and logs any Exception it throws under the "Executor" tag instead of letting
 * it propagate; Errors are not caught.
 */
package app.fcm;

import util.ViewUtils;

final class LoggingRunnable implements Runnable {
  private final Runnable delegate;

  LoggingRunnable(Runnable runnable) {
    this.delegate = runnable;
  }

  public final void run() {
    try {
      this.delegate.run();
    } catch (Exception e) {
      ViewUtils.logError("Executor", "Background execution failure.", e);
    }
  }
}
