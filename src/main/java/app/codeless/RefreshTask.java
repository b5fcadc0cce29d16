/*
 * Runnable that reruns scanActivities on the matcher it holds, so it can be posted to the main
 * handler.
 */
package app.codeless;

final class RefreshTask implements Runnable {
    final CodelessMatcher matcher;

    RefreshTask(CodelessMatcher codelessMatcher) {
        this.matcher = codelessMatcher;
    }

    public final void run() {
        this.matcher.scanActivities();
    }
}
