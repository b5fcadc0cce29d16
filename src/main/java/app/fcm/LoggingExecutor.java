/*
 * Executor that wraps each task in a LoggingRunnable before passing it to the delegate, so thrown
 * exceptions are logged instead of propagating.
 */
package app.fcm;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;

final class LoggingExecutor implements Executor {
  private final Executor delegate;

  LoggingExecutor(ExecutorService executorService) {
    this.delegate = executorService;
  }

  public final void execute(Runnable runnable) {
    this.delegate.execute(new LoggingRunnable(runnable));
  }
}
