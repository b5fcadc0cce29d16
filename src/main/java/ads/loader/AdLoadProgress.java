/*
 * Forwards a PageLoader's load outcome onto its handler: success posts message 5 with the start
 * time, and an error posts message 11 with the message text.
 */
package ads.loader;

import ads.AdCallback;

final class AdLoadProgress implements AdCallback {
  AdLoadProgress(PageLoader loader, long startTime) {
    this.loader = loader;
    this.startTime = startTime;
  }

  @Override
  public final void onError(String message) {
    this.loader.handler.obtainMessage(11, message).sendToTarget();
  }

  @Override
  public final void onSuccess() {
    this.loader.handler.obtainMessage(5, this.startTime).sendToTarget();
  }

  final PageLoader loader;
  final long startTime;
}
