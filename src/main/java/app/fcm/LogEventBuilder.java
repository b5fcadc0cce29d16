/*
 * Abstract builder for LogEvent. Its helpers store every extra value as a string in the params
 * map, the form that LogEvent's getters parse back.
 */
package app.fcm;

import java.util.Map;

public abstract class LogEventBuilder {
  static final ProtoConfig encoderConfig = new ProtoConfig();

  public abstract LogEvent build();

  protected abstract Map getParams();

  public abstract LogEventBuilder setClientInfo(ClientInfo clientInfo);

  public abstract LogEventBuilder setEventCode(Integer eventCode);

  public abstract LogEventBuilder setEventTimeMs(long eventTimeMs);

  public abstract LogEventBuilder setTransportName(String transportName);

  public abstract LogEventBuilder setUptimeMs(long uptimeMs);

  public void putInt(int value, String key) {
    // Stored as text, so putInt(7, "k") puts "7" under "k".
    getParams().put(key, String.valueOf(value));
  }

  public void setTimezoneOffset(long offset) {
    // Uses the same "tz-offset" key that LogEvent.getTimezoneOffset reads.
    getParams().put("tz-offset", String.valueOf(offset));
  }

  public void putString(String key, String value) {
    getParams().put(key, value);
  }
}
