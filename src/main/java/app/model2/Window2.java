/*
 * An immutable wrapper around one TimeRange, made through WindowBuilder. The range is null if the
 * builder never set it.
 */
package app.model2;

public final class Window2
{
    private final TimeRange range;

    static
    {
        new WindowBuilder().build();
    }
    
    Window2(TimeRange range)
    {
        this.range = range;
    }
    
    public static WindowBuilder newBuilder()
    {
        return new WindowBuilder();
    }
    
    public final TimeRange getRange()
    {
        return this.range;
    }
}
