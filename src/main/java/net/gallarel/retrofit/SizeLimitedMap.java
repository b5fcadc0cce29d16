/*
 * Insertion-ordered map that drops its eldest entry once a put takes it past 32 entries.
 */
package net.gallarel.retrofit;

import java.util.LinkedHashMap;
import java.util.Map;

final class SizeLimitedMap extends LinkedHashMap {

  private static final long serialVersionUID = 1L;

  @Override
  protected boolean removeEldestEntry(final Map.Entry eldest) {
    // 超过阈值时删除最旧的指标条目。
    return this.size() > 32;
  }
}
