/*
 * Holds its own copy of a time interval's four fields (interval, offset, first and last
 * occurrence) and decides from them whether the next occurrence is due. A record is built from a
 * base interval plus an optional override. The override contributes only the last occurrence time.
 * With no base, the override is copied whole. The fields are copied into a fresh message, so later
 * changes to either source message do not reach the record.
 */
package app.prefs;

import com.zenralix.mpsp.nano.PreferenceProto$TimeInterval;

public final class IntervalRecord {
    private final PreferenceProto$TimeInterval timeInterval;

    /**
     * Precondition: at least one argument is non-null. When base is null, the override is read
     * without a check, so passing two nulls throws NullPointerException.
     */
    public IntervalRecord(PreferenceProto$TimeInterval base, PreferenceProto$TimeInterval override) {
        this.timeInterval = new PreferenceProto$TimeInterval();
        if (base == null) {
            PreferenceProto$TimeInterval outRef = this.timeInterval;
            outRef.interval = override.interval;
            outRef.offset = override.offset;
            outRef.firstOccur = override.firstOccur;
            outRef.lastOccur = override.lastOccur;
        } else {
            PreferenceProto$TimeInterval externalRef = base;
            
            long valInt = externalRef.interval;
            PreferenceProto$TimeInterval curRef = this.timeInterval;
            curRef.interval = valInt;

            long valOff = externalRef.offset;
            curRef.offset = valOff;

            long valOcc = externalRef.firstOccur;
            curRef.firstOccur = valOcc;

            long valLoc = externalRef.lastOccur;
            curRef.lastOccur = valLoc;

            // the override only supplies the last occurrence
            if (override != null) {
                // Example: base {interval 60000, offset 1000, firstOccur 2000, lastOccur 0} with
                // an override lastOccur of 5000 gives a record with lastOccur 5000. The other
                // three fields come from base.
                long lOc = override.lastOccur;
                curRef.lastOccur = lOc;
            }
        }
    }

    public final long getInterval() {
        return this.timeInterval.interval;
    }

    public final long getLastOccur() {
        return this.timeInterval.lastOccur;
    }

    // Determine whether the next occurrence time has arrived
    // - if lastOccur > 0, next occurrence = lastOccur + interval
    // - else, next occurrence = firstOccur + offset
    // Returns true when the computed next occurrence time is in the past (due)
    public final boolean isDue() {
        long now = System.currentTimeMillis();

        long targetTime;
        // A lastOccur of 0 or less counts as never occurred. For example, firstOccur 2000 and
        // offset 1000 give a target of 3000, while lastOccur 5000 and interval 60000 give 65000.
        if (this.timeInterval.lastOccur > 0L) {
            targetTime = this.timeInterval.lastOccur + this.timeInterval.interval;
        } else {
            targetTime = this.timeInterval.firstOccur + this.timeInterval.offset;
        }
        // The comparison is strict, so a target equal to the current millisecond is not yet due.
        return targetTime < now;
    }

    // Equality comparison based on all four fields
    @Override
    public final boolean equals(Object other) {
        if (!(other instanceof IntervalRecord)) return false;
        
        PreferenceProto$TimeInterval extRef = ((IntervalRecord) other).timeInterval;
        boolean res = false;
        
        if (this.timeInterval.interval == extRef.interval) {
            res = (this.timeInterval.offset == extRef.offset)
                && (this.timeInterval.firstOccur == extRef.firstOccur)
                && (this.timeInterval.lastOccur == extRef.lastOccur);
        }
        return res;
    }

    // Readable string representation of all fields
    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("TimeInterval{interval=");
        long p2 = this.timeInterval.interval;
        sb.append(p2);
        sb.append(", offset=");
        long p3 = this.timeInterval.offset;
        sb.append(p3);
        sb.append(", firstOccur=");
        long p4 = this.timeInterval.firstOccur;
        sb.append(p4);
        sb.append(", lastOccur=");
        long p5 = this.timeInterval.lastOccur;
        sb.append(p5);
        sb.append("}");
        return sb.toString();
    }
}
