/*
 * Holds a start and an end, both 0 by default, and turns them into either a TimeRange or an
 * InverseTimeRange. One configured builder can therefore produce both types with identical values.
 */
package app.model2;

public final class TimeRangeBuilder
{
    private long start;
    private long end;

    public TimeRangeBuilder()
    {
        this.start = 0L;
        this.end = 0L;
    }
    
    public final TimeRange buildTimeRange()
    {
        return new TimeRange(this.start, this.end);
    }
    
    public final InverseTimeRange buildInverseTimeRange()
    {
        return new InverseTimeRange(this.start, this.end);
    }
    
    public final void setStart(long value)
    {
        this.start = value;
    }
    
    public final void setEnd(long value)
    {
        this.end = value;
    }
    
    /**
     * Sets the same field as setEnd, just as setStartValue sets the same field as setStart.
     */
    public final void setEndValue(long value)
    {
        this.end = value;
    }
    
    public final void setStartValue(long value)
    {
        this.start = value;
    }
}
