package ads.analytics;

import java.util.LinkedHashMap;
import java.util.Map;

// Access-ordered map holding at most ten entries.
public final class LruMap extends LinkedHashMap {

  private final int maxSize;

  public LruMap() {
    super(11, 1.0F, true);
    this.maxSize = 10;
  }

  @Override
  protected boolean removeEldestEntry(final Map.Entry eldest) {
    // 超出上限时移除最旧记录。
    return size() > maxSize;
  }
}
