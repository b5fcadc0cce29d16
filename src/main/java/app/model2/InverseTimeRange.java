/*
 * An immutable start and end pair made through TimeRangeBuilder.buildInverseTimeRange. No ordering
 * between start and end is checked, and UNSET matches the builder's default of 0.
 */
package app.model2;

public final class InverseTimeRange
{
    public static final int UNSET = 0;

    private final long start;
    private final long end;

    static
    {
        new TimeRangeBuilder().buildInverseTimeRange();
    }
    
    InverseTimeRange(long start, long end)
    {
        this.start = start;
        this.end = end;
    }
    
    public final long getEnd()
    {
        return this.end;
    }
    
    public final long getStart()
    {
        return this.start;
    }
}
