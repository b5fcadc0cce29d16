/*
 * Flattens a Report$KeyEvent into its name, its channel and a HashMap of its property entries,
 * then passes them to AdEventTracker.trackEvent.
 */
package ads.analytics;

import java.util.HashMap;

import policy.nano.Report$KeyEvent;

final class KeyEventTask implements Runnable {

  final AdEventTracker owner;
  final Report$KeyEvent event;

  KeyEventTask(final AdEventTracker owner, final Report$KeyEvent event) {
    this.owner = owner;
    this.event = event;
  }

  @Override
  public void run() {
    final Report$KeyEvent event = this.event;
    final String eventName = event.name;
    final String adProvider = event.channel;
    final Report$KeyEvent.PropertyEntry[] properties = event.property;
    final HashMap valueMap = new HashMap();
    // For duplicate keys the later entry wins; an empty property array yields an empty map.
    for(final Report$KeyEvent.PropertyEntry e : properties) {
      valueMap.put(e.key, e.value);
    }
    // 这里把 Report 模块生成的 protobuf 风格事件，重新转成普通 map 再继续分发。
    owner.trackEvent(eventName, adProvider, valueMap);
  }
}
