/*
 * Holds a three-field protobuf nano message: a token string, an int64 time-zone value and an
 * instance id string. Android can also pass it as a Parcelable through CREATOR. The constructor
 * runs clear() to reset every field to its default. computeSerializedSize and writeTo must agree
 * on which fields are emitted, and mergeFrom reads the same field numbers back.
 */
package fcm.nano;

import android.os.Parcelable;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;
import com.google.protobuf.nano.android.ParcelableMessageNano;
import com.google.protobuf.nano.android.ParcelableMessageNanoCreator;

import java.io.IOException;

public final class Fcm$UpdateClientInfoRequest extends ParcelableMessageNano {

    /**
     * Shared zero-length array, created once under the library's lazy-init lock. It is volatile so
     * that the double-checked read in emptyArray sees a fully published array.
     */
    private static volatile Fcm$UpdateClientInfoRequest[] _emptyArray;

    public static final Parcelable.Creator<Fcm$UpdateClientInfoRequest> CREATOR = new ParcelableMessageNanoCreator(Fcm$UpdateClientInfoRequest.class);

    public String fcmToken;
    public long timeZone;
    public String firebaseAppInstanceId;

    public Fcm$UpdateClientInfoRequest() {
        clear();
    }

    public static Fcm$UpdateClientInfoRequest[] emptyArray() {
        // Lazily initializes the empty array
        if (_emptyArray == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new Fcm$UpdateClientInfoRequest[0];
                }
            }
        }
        return _emptyArray;
    }

    public Fcm$UpdateClientInfoRequest clear() {

        fcmToken = "";

        timeZone = 0L;

        firebaseAppInstanceId = "";

        // -1 marks the cached size as unknown, so the next size query recomputes it after the
        // reset.
        cachedSize = -1;
        return this;
    }

    @Override
    protected int computeSerializedSize() {
        int size = super.computeSerializedSize();

        // Fields 1 and 2 are counted even when empty or zero, matching writeTo, which always
        // writes them. Only field 3 is skipped when it is empty.
        size += CodedOutputByteBufferNano.computeStringSize(1, fcmToken);

        size += CodedOutputByteBufferNano.computeInt64Size(2, timeZone);

        if (!firebaseAppInstanceId.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(3, firebaseAppInstanceId);
        }

        return size;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        output.writeString(1, fcmToken);

        output.writeInt64(2, timeZone);

        if (!firebaseAppInstanceId.equals("")) {
            output.writeString(3, firebaseAppInstanceId);
        }

        super.writeTo(output);
    }

    public static Fcm$UpdateClientInfoRequest parseFrom(byte[] input)
            throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new Fcm$UpdateClientInfoRequest(), input);
    }

    public static Fcm$UpdateClientInfoRequest parseFrom(CodedInputByteBufferNano input)
            throws IOException {
        return new Fcm$UpdateClientInfoRequest().mergeFrom(input);
    }

    @Override
    public Fcm$UpdateClientInfoRequest mergeFrom(CodedInputByteBufferNano input)
            throws IOException {
        int lastTag;
        // A tag is the field number times 8 plus the wire type. 10 is field 1 length-delimited
        // (1*8+2), 16 is field 2 varint (2*8+0), and 26 is field 3 length-delimited (3*8+2). A tag
        // of 0 means end of input.
        while ((lastTag = input.readTag()) != 0) {
            switch (lastTag) {
                case 10:
                    fcmToken = input.readString();
                    break;
                case 16:
                    timeZone = input.readInt64();
                    break;
                case 26:
                    firebaseAppInstanceId = input.readString();
                    break;
                default: {
                    // Unknown fields are skipped. If parseUnknownField returns false, parsing
                    // stops and the fields read so far are kept.
                    if (!WireFormatNano.parseUnknownField(input, lastTag)) {
                        return this;
                    }
                    break;
                }
            }
        }
        return this;
    }
}
