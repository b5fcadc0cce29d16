/*
 * Converts NotificationResponse protos to and from bytes for a DataStore, doing the stream work on
 * the IO dispatcher. Reads load the whole input into memory before parsing. Parse failures are
 * rethrown as CorruptionException, DataStore's signal for an unreadable file, and write IO errors
 * are wrapped the same way.
 */
package app.notification

import androidx.datastore.core.CorruptionException
import androidx.datastore.core.Serializer
import com.google.protobuf.nano.InvalidProtocolBufferNanoException
import com.google.protobuf.nano.MessageNano
import com.zenralix.notification.nano.RecallProto.NotificationResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream

internal object NotificationResponseSerializer : Serializer<NotificationResponse> {

    /**
     * Used by DataStore when no file exists yet: empty arrays and a ttl of zero.
     */
    override val defaultValue: NotificationResponse
        get() = NotificationResponse().apply {
            this.notifications = emptyArray()
            this.displayedIds = emptyArray()
            this.ttl = 0
        }

    override suspend fun readFrom(input: InputStream): NotificationResponse {
        return withContext(Dispatchers.IO) {
            try {
                val bytes = ByteArrayOutputStream()
                val buf = ByteArray(1024 * 10)
                var len: Int
                // Copies in 10 KiB chunks until read returns 0 or -1; an empty file parses to a
                // message with default fields.
                while (input.read(buf).also { len = it } > 0) {
                    bytes.write(buf, 0, len)
                }
                return@withContext NotificationResponse.parseFrom(bytes.toByteArray())
            } catch (exception: InvalidProtocolBufferNanoException) {
                throw CorruptionException(" Cannot read proto.", exception)
            }
        }
    }

    override suspend fun writeTo(t: NotificationResponse, output: OutputStream) {
        withContext(Dispatchers.IO) {
            try {
                // MessageNano.toByteArray builds the whole encoded message in one array before
                // writing it.
                output.write(MessageNano.toByteArray(t))
                output.flush()
            } catch (exception: IOException) {
                throw CorruptionException(" Cannot write.", exception)
            }
        }
    }
}
