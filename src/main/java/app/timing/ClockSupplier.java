/*
 * Hands out the shared WALL and ELAPSED suppliers from ClockTypes, and each get() builds a new
 * ElapsedClock for its type.
 */
package app.timing;

import javax.inject.Provider;

public final class ClockSupplier implements Provider<TimeSource> {

  static final int TYPE_FOR_WALL = 0;
  static final int TYPE_FOR_ELAPSED = 1;

  public final int type;

  public ClockSupplier(int type){
    this.type = type;
  }

  public static ClockSupplier wall() {
    return ClockTypes.WALL;
  }

  public static ClockSupplier elapsed() {
    return ClockTypes.ELAPSED;
  }

  @Override
  public TimeSource get() {
    // 根据不同的类型返回对应的时间提供者实现。
    return switch (type) {
      // The two classes number their types oppositely. WALL (0 here) becomes ElapsedClock type 1,
      // which reads currentTimeMillis, and any other type becomes type 0, which reads
      // elapsedRealtime.
      case TYPE_FOR_WALL -> new ElapsedClock(ElapsedClock.TYPE_FOR_WALL);
      default -> new ElapsedClock(ElapsedClock.TYPE_FOR_ELAPSED);
    };
  }
}
