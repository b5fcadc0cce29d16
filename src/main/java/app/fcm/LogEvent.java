/*
 * Abstract log event whose extra data is a map of string values. Typed getters parse those strings
 * when read, and toBuilder copies every field into a new LogEventBuilderImpl.
 */
package app.fcm;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public abstract class LogEvent {

    public static LogEventBuilder createBuilder() {
        LogEventBuilderImpl builder = new LogEventBuilderImpl();
        builder.setParams(new HashMap<>());
        return builder;
    }

    public final String getString(String key) {
        String value = (String) getParams().get(key);
        // A missing key reads as an empty string.
        return value == null ? "" : value;
    }

    public final int getInt(String key) {
        String value = (String) getParams().get(key);
        // A missing key reads as 0; a stored non-numeric string makes Integer.valueOf throw
        // NumberFormatException.
        return value == null ? 0 : Integer.valueOf(value);
    }

    public final long getTimezoneOffset() {
        String value = (String) getParams().get("tz-offset");
        // Reads the "tz-offset" value written by LogEventBuilder.setTimezoneOffset, or 0 when
        // absent.
        return value == null ? 0 : Long.valueOf(value);
    }

    protected abstract Map getParams();

    public abstract Integer getEventCode();

    public abstract ClientInfo getClientInfo();

    public abstract long getEventTimeMs();

    public abstract String getTransportName();

    public abstract long getUptimeMs();

    public final Map getUnmodifiableParams() {
        // The view is read-only but still reflects later changes to the underlying map.
        return Collections.unmodifiableMap(getParams());
    }

    public final LogEventBuilder toBuilder() {
        LogEventBuilderImpl builder = new LogEventBuilderImpl();
        builder.setTransportName(getTransportName());
        builder.setEventCode(getEventCode());
        builder.setClientInfo(getClientInfo());
        builder.setEventTimeMs(getEventTimeMs());
        builder.setUptimeMs(getUptimeMs());
        // The params map is copied, so edits made through the new builder leave this event
        // unchanged.
        builder.setParams(new HashMap(getParams()));
        return builder;
    }
}
