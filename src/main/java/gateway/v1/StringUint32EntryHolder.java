/*
 * Holds a shared map-entry descriptor for maps with string keys and uint32 values, with 0 as the
 * value default.
 */
package gateway.v1;

import com.google.protobuf.MapEntryLite;
import com.google.protobuf.WireFormat;

abstract class StringUint32EntryHolder {
    static final MapEntryLite stringUint32Entry = MapEntryLite.newDefaultInstance(WireFormat.FieldType.STRING, "", WireFormat.FieldType.UINT32, 0);
}
