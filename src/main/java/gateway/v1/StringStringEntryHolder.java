/*
 * Holds a shared map-entry descriptor for maps with string keys and string values.
 */
package gateway.v1;

import com.google.protobuf.MapEntryLite;
import com.google.protobuf.WireFormat;

abstract class StringStringEntryHolder {
    static final MapEntryLite stringStringEntry = MapEntryLite.newDefaultInstance(WireFormat.FieldType.STRING, "", WireFormat.FieldType.STRING, "");
}
