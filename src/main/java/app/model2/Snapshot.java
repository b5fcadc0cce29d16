/*
 * An immutable group of an InverseTimeRange location, a points list, a Window2 and a label, built
 * through SnapshotBuilder. The location and window stay null unless the builder set them, and the
 * label defaults to empty. The points list is an unmodifiable view of the Payload entries added
 * with SnapshotBuilder.addPoint.
 */
package app.model2;

import java.util.List;

public final class Snapshot
{
    private final InverseTimeRange location;
    private final List points;
    private final Window2 window;
    private final String label;

    static
    {
        new SnapshotBuilder().build();
    }
    
    Snapshot(InverseTimeRange location, List points, Window2 window, String label)
    {
        this.location = location;
        this.points = points;
        this.window = window;
        this.label = label;
    }
    
    public static SnapshotBuilder newBuilder()
    {
        return new SnapshotBuilder();
    }
    
    public final String getLabel()
    {
        return this.label;
    }
    
    public final Window2 getWindow()
    {
        return this.window;
    }
    
    public final List getPoints()
    {
        return this.points;
    }
    
    public final InverseTimeRange getLocation()
    {
        return this.location;
    }
}
