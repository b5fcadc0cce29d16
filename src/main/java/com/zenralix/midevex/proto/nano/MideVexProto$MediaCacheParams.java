/*
 * Message with no fields of its own. Writing emits only what the base class adds, and parsing
 * reads past every field until the input ends. RewardParams holds it as field 1, and there whether
 * that field is null or not is the only thing it carries.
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

public final class MideVexProto$MediaCacheParams extends ParcelableMessageNano {

    /**
     * Android reads this static CREATOR field to rebuild instances of this class from a Parcel.
     */
    public static final Parcelable.Creator<MideVexProto$MediaCacheParams> CREATOR =
            new ParcelableMessageNanoCreator<>(MideVexProto$MediaCacheParams.class);
    private static volatile MideVexProto$MediaCacheParams[] _emptyArray;

    public MideVexProto$MediaCacheParams() {
        clear();
    }

    /**
     * Shares one zero-length array. The locked second null check keeps two racing threads from
     * creating separate arrays.
     */
    public static MideVexProto$MediaCacheParams[] emptyArray() {
        if (_emptyArray == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new MideVexProto$MediaCacheParams[0];
                }
            }
        }
        return _emptyArray;
    }

    public static MideVexProto$MediaCacheParams parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new MideVexProto$MediaCacheParams(), data);
    }

    public static MideVexProto$MediaCacheParams parseFrom(CodedInputByteBufferNano input) throws IOException {
        return new MideVexProto$MediaCacheParams().mergeFrom(input);
    }

    public MideVexProto$MediaCacheParams clear() {
        // With no fields to reset, clearing only marks the remembered size as unknown (-1).
        cachedSize = -1;
        return this;
    }

    @Override
    protected int computeSerializedSize() {
        // The size is just the base class's count. Nested as field 1 of RewardParams, it costs 2
        // bytes there: a tag byte and a zero length.
        int size = super.computeSerializedSize();
        return size;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        super.writeTo(output);
    }

    @Override
    public MideVexProto$MediaCacheParams mergeFrom(CodedInputByteBufferNano input) throws IOException {
        // Every nonzero tag reaches the default branch, so any fields present in the input are
        // skipped and dropped. An end-group tag makes parseUnknownField return false and ends the
        // loop.
        while (true) {
            int tag = input.readTag();
            switch (tag) {
            case 0:
                return this;
            default:
                if (!WireFormatNano.parseUnknownField(input, tag)) {
                    return this;
                }
                break;
            }
        }
    }
}
