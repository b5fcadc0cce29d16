/*
 * Builds a diagnostic event from an event type, an optional custom type name, a time value,
 * timestamps and two tag maps keyed by String, one with Integer values and one with String values.
 * Map reads return unmodifiable views of the current message's maps. Every write first calls
 * copyOnWrite() and then changes the message's mutable map or field. The builder also implements
 * DiagnosticEventOrBuilder.
 */
package gateway.v1;

import com.google.protobuf.GeneratedMessageLite;

import java.util.Collections;
import java.util.Map;

public final class DiagnosticEventBuilder extends GeneratedMessageLite.Builder<DiagnosticEventRequestOuterClass$DiagnosticEvent, DiagnosticEventBuilder>
        implements DiagnosticEventOrBuilder {
    /**
     * The map is wrapped in Collections.unmodifiableMap so callers cannot change it without going
     * through copyOnWrite().
     */
    public final Map<String, Integer> getIntTagsMap() {
        return Collections.unmodifiableMap(((DiagnosticEventRequestOuterClass$DiagnosticEvent)this.instance).getIntTagsMap());
    }

    public final Map<String, String> getStringTagsMap() {
        return Collections.unmodifiableMap(((DiagnosticEventRequestOuterClass$DiagnosticEvent)this.instance).getStringTagsMap());
    }

    /**
     * putAll follows the Map rule that a repeated key replaces the earlier value; for example,
     * adding {a=1} and then {a=2} leaves a=2.
     */
    public final void putAllIntTags(Map<String, Integer> values) {
        copyOnWrite();
        ((DiagnosticEventRequestOuterClass$DiagnosticEvent)this.instance).getMutableIntTagsMap().putAll(values);
    }

    public final void putAllStringTags(Map<String, String> values) {
        copyOnWrite();
        ((DiagnosticEventRequestOuterClass$DiagnosticEvent)this.instance).getMutableStringTagsMap().putAll(values);
    }

    public final void putStringTag(String key, String value) {
        // A null value is rejected before the copy is made, so the failed call leaves the builder
        // untouched; the key is not checked at this point.
        if (value == null) {
            throw new NullPointerException();
        }
        copyOnWrite();
        ((DiagnosticEventRequestOuterClass$DiagnosticEvent)this.instance).getMutableStringTagsMap().put(key, value);
    }

    public final void setCustomEventType(String value) {
        copyOnWrite();
        ((DiagnosticEventRequestOuterClass$DiagnosticEvent)this.instance).setCustomEventType(value);
    }

    /**
     * Always sets the type to DIAGNOSTIC_EVENT_TYPE_CUSTOM; the custom name itself is set
     * separately through setCustomEventType.
     */
    public final void setEventTypeCustom() {
        DiagnosticEventType value = DiagnosticEventType.DIAGNOSTIC_EVENT_TYPE_CUSTOM;
        copyOnWrite();
        ((DiagnosticEventRequestOuterClass$DiagnosticEvent)this.instance).setEventType(value);
    }

    public final void setTimeValue(double value) {
        copyOnWrite();
        ((DiagnosticEventRequestOuterClass$DiagnosticEvent)this.instance).setTimeValue(value);
    }

    public final void setTimestamps(TimestampsOuterClass$Timestamps value) {
        copyOnWrite();
        ((DiagnosticEventRequestOuterClass$DiagnosticEvent)this.instance).setTimestamps(value);
    }

    private DiagnosticEventBuilder() {
        super(DiagnosticEventRequestOuterClass$DiagnosticEvent.DEFAULT_INSTANCE);
    }

    DiagnosticEventBuilder(int i) {
        this();
    }
}
