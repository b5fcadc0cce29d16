/*
 * Reads one of two platform clocks, chosen by the type fixed at construction.
 */
package app.timing;

import android.os.SystemClock;

public final class ElapsedClock implements TimeSource {

  static final int TYPE_FOR_ELAPSED = 0;
  static final int TYPE_FOR_WALL = 1;

  public final int type;

  public ElapsedClock(int type) {
    this.type = type;
  }

  @Override
  public long timeMillis() {
    // 根据类型返回启动时间或墙钟时间。
    return switch (type) {
      // elapsedRealtime counts from boot, including deep sleep, and is unaffected by clock
      // changes; currentTimeMillis follows the wall clock and can jump when that clock is set.
      case TYPE_FOR_ELAPSED -> SystemClock.elapsedRealtime();
      default -> System.currentTimeMillis();
    };
  }
}
