/*
 * Holds a shared MapEntryLite prototype describing map entries with string keys and Placement
 * message values.
 */
package gateway.v1;

import com.google.protobuf.MapEntryLite;
import com.google.protobuf.WireFormat;

abstract class PlacementMapEntries {
    static final MapEntryLite placementMapEntry = MapEntryLite.newDefaultInstance(WireFormat.FieldType.STRING, "", WireFormat.FieldType.MESSAGE, InitializationResponseOuterClass$Placement.getDefaultInstance());
}
