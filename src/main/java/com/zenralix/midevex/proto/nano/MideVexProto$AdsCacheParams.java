/*
 * Holds an int32 type (field 1) and an int64 ttlSecond (field 2) in protobuf wire format. Each is
 * written only when nonzero, so zero and "absent" look the same on the wire and both read back as
 * 0. The base class calls computeSerializedSize before writeTo, which must agree on which fields
 * they skip, and parseFrom merges the input into a new instance.
 */
package com.zenralix.midevex.proto.nano;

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

public final class MideVexProto$AdsCacheParams extends ParcelableMessageNano {

    public static final Parcelable.Creator<MideVexProto$AdsCacheParams> CREATOR =
            new ParcelableMessageNanoCreator<>(MideVexProto$AdsCacheParams.class);
    /**
     * Shared zero-length array, created once by emptyArray.
     */
    private static volatile MideVexProto$AdsCacheParams[] _emptyArray;
    public int type;
    public long ttlSecond;

    public MideVexProto$AdsCacheParams() {
        clear();
    }

    public static MideVexProto$AdsCacheParams[] emptyArray() {
        // Double-checked locking on the library lock keeps creation to a single array without
        // locking on later calls.
        if (_emptyArray == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new MideVexProto$AdsCacheParams[0];
                }
            }
        }
        return _emptyArray;
    }

    public static MideVexProto$AdsCacheParams parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new MideVexProto$AdsCacheParams(), data);
    }

    public static MideVexProto$AdsCacheParams parseFrom(CodedInputByteBufferNano input) throws IOException {
        return new MideVexProto$AdsCacheParams().mergeFrom(input);
    }

    /**
     * Resets both fields; cachedSize -1 discards any size computed earlier.
     */
    public MideVexProto$AdsCacheParams clear() {
        type = 0;
        ttlSecond = 0L;
        cachedSize = -1;
        return this;
    }

    @Override
    protected int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if (this.type != 0) {
            size += CodedOutputByteBufferNano.computeInt32Size(1, this.type);
        }
        if (this.ttlSecond != 0L) {
            // Example: ttlSecond 3600 costs 3 bytes, tag 16 (2×8+0) plus a 2-byte varint since
            // 3600 is below 16384; int64 keeps the full 64-bit range, unlike field 1.
            size += CodedOutputByteBufferNano.computeInt64Size(2, this.ttlSecond);
        }
        return size;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        if (this.type != 0) {
            output.writeInt32(1, this.type);
        }
        if (this.ttlSecond != 0L) {
            // Fields are written in field-number order, then the base class's bytes.
            output.writeInt64(2, this.ttlSecond);
        }
        super.writeTo(output);
    }

    @Override
    public MideVexProto$AdsCacheParams mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            switch (tag) {
            case 0:
                return this;
            default:
                // Unknown fields are skipped and dropped; an end-group tag ends this message.
                if (!WireFormatNano.parseUnknownField(input, tag)) {
                    return this;
                }
                break;
            case 8:
                this.type = input.readInt32();
                break;
            // Tag 16 is field 2 as a varint; as with type, a repeated entry overwrites the earlier
            // value.
            case 16:
                this.ttlSecond = input.readInt64();
                break;
            }
        }
    }
}
