/*
 * Builds a Window2 from a TimeRange, which stays null until setRange is called.
 */
package app.model2;

public final class WindowBuilder
{
    private TimeRange range;

    WindowBuilder()
    {
        this.range = null;
    }
    
    public final Window2 build()
    {
        return new Window2(this.range);
    }
    
    public final void setRange(TimeRange range)
    {
        this.range = range;
    }
}
