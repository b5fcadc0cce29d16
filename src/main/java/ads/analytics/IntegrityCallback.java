/*
 * Serves as both the success and the failure listener for the two Play Integrity tasks, with step
 * telling them apart: 1 and 0 for preparing the token provider, and 3 and 2 for the token request.
 * When preparation succeeds it stores the provider and posts message 16. When the token request
 * succeeds it starts an IntegrityReportTask thread.
 */
package ads.analytics;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.play.core.integrity.StandardIntegrityManager;

final class IntegrityCallback implements OnFailureListener, OnSuccessListener {

  public final int step;
  final IntegrityChecker owner;
  public IntegrityCallback(final IntegrityChecker owner, final int s) {
    this.step = s;
    this.owner = owner;
  }
  @Override
  public void onFailure(final Exception e) {
    if (step == 0) {
      e.toString();
      // 准备请求失败时释放并发标识。
      owner.requesting.set(false);
    } else {
      // 令牌请求失败时按退避策略等待下一次重试。
      IntegrityChecker.scheduleRetry(owner);
    }
  }

  @Override
  public void onSuccess(final Object result) {
    // IntegrityChecker registers only steps 1 and 3 as success listeners, so any other step here
    // holds a token result.
    if (step == 1) {
      owner.tokenResponse = (StandardIntegrityManager.StandardIntegrityTokenProvider) result;
      // 拿到令牌提供者后，通过 handler 发起令牌请求。
      owner.handler.sendEmptyMessage(16);
      return;
    }
    final StandardIntegrityManager.StandardIntegrityToken cr = (StandardIntegrityManager.StandardIntegrityToken) result;
    final String token = cr.token();
    // 在新线程中上报 token。
    new Thread(new IntegrityReportTask(owner, token)).start();
  }
}
