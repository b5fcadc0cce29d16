/*
 * A mutable builder for Failure that starts at timestamp 0 and REASON_UNKNOWN. Setters overwrite
 * fields, and build passes the current values, so one builder can produce several Failure objects.
 */
package app.model2;

public final class FailureBuilder
{
    private long timestamp;
    private FailureReason reason;

    FailureBuilder()
    {
        this.timestamp = 0L;
        this.reason = FailureReason.REASON_UNKNOWN;
    }
    
    public final Failure build()
    {
        return new Failure(this.timestamp, this.reason);
    }
    
    public final void setTimestamp(long value)
    {
        this.timestamp = value;
    }
    
    public final void setReason(FailureReason value)
    {
        this.reason = value;
    }
}
