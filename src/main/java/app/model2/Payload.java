/*
 * An immutable holder of a title and an item list, made through PayloadBuilder, which defaults to
 * an empty title and list. getItems returns the unmodifiable view from build, so the list cannot
 * be changed through the payload.
 */
package app.model2;

import java.util.List;

public final class Payload
{
    private final String title;
    private final List items;

    static
    {
        new PayloadBuilder().build();
    }
    
    Payload(String title, List items)
    {
        this.title = title;
        this.items = items;
    }
    
    public static PayloadBuilder newBuilder()
    {
        return new PayloadBuilder();
    }
    
    public final List getItems()
    {
        return this.items;
    }
    
    public final String getTitle()
    {
        return this.title;
    }
}
