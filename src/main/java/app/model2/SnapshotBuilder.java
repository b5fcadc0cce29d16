/*
 * Gathers Payload points and sets the location, window and label for a Snapshot. build wraps the
 * builder's own ArrayList in an unmodifiable view instead of copying it. Points added after build
 * therefore also appear in every Snapshot already built from this builder.
 */
package app.model2;

import java.util.ArrayList;
import java.util.Collections;

public final class SnapshotBuilder
{
    private InverseTimeRange location;
    private ArrayList points;
    private Window2 window;
    private String label;

    SnapshotBuilder()
    {
        this.location = null;
        this.points = new ArrayList();
        this.window = null;
        this.label = "";
    }
    
    public final void addPoint(Payload point)
    {
        this.points.add(point);
    }
    
    public final Snapshot build()
    {
        return new Snapshot(this.location, Collections.unmodifiableList(this.points), this.window, this.label);
    }
    
    public final void setLabel(String text)
    {
        this.label = text;
    }
    
    public final void setWindow(Window2 value)
    {
        this.window = value;
    }
    
    public final void setLocation(InverseTimeRange value)
    {
        this.location = value;
    }
}
