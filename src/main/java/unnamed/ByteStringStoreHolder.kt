/*
 * Wraps a protobuf ByteStringStore builder, so callers can set its data field and then build the
 * message.
 */
package unnamed

import com.google.protobuf.ByteString
import unnamed.ByteStringStoreOuterClass.ByteStringStore

internal class ByteStringStoreHolder (private val builder: ByteStringStore.Builder)
{
    fun build(): ByteStringStore
    {
        return builder.build() as ByteStringStore
    }

    fun putBytes(string: ByteString)
    {
        builder.setData(string)
    }
}
