/*
 * Collects a title and an item list for Payload. build wraps the current list in an unmodifiable
 * view without copying it. As a result, later changes made by the owner of a list passed to
 * setItems show in the built Payload.
 */
package app.model2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class PayloadBuilder
{
    private String title;
    private List items;

    PayloadBuilder()
    {
        this.title = "";
        this.items = new ArrayList();
    }
    
    public final Payload build()
    {
        return new Payload(this.title, Collections.unmodifiableList(this.items));
    }
    
    public final void setItems(List value)
    {
        this.items = value;
    }
    
    public final void setTitle(String value)
    {
        this.title = value;
    }
}
