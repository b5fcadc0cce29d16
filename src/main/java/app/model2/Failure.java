/*
 * An immutable record of a failure's timestamp and FailureReason. The constructor is
 * package-private, so instances come from FailureBuilder through newBuilder, which starts at
 * timestamp 0 and REASON_UNKNOWN.
 */
package app.model2;

public final class Failure
{
    private final long timestamp;
    private final FailureReason reason;

    static
    {
        new FailureBuilder().build();
    }
    
    Failure(long timestamp, FailureReason reason)
    {
        this.timestamp = timestamp;
        this.reason = reason;
    }
    
    public static FailureBuilder newBuilder()
    {
        return new FailureBuilder();
    }
    
    public final long getTimestamp()
    {
        return this.timestamp;
    }
    
    public final FailureReason getReason()
    {
        return this.reason;
    }
}
