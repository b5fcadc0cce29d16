/*
 * An immutable start and end pair made through TimeRangeBuilder.buildTimeRange and held by
 * Window2. UNSET equals the builder's default of 0, and no ordering is checked.
 */
package app.model2;

public final class TimeRange
{
    public static final int UNSET = 0;

    private final long start;
    private final long end;

    static
    {
        new TimeRangeBuilder().buildTimeRange();
    }
    
    TimeRange(long start, long end)
    {
        this.start = start;
        this.end = end;
    }
    
    public final long getStart()
    {
        return this.start;
    }
    
    public final long getEnd()
    {
        return this.end;
    }
}
