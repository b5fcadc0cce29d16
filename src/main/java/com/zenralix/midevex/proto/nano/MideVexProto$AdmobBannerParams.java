/*
 * Holds a single int32 collapsibleType (field 1) in protobuf wire format. Sizing, writing and
 * parsing all follow one contract: the value is sent only when nonzero, so 0 and "not present"
 * look the same on the wire, and a parsed message without field 1 reads back as 0. parseFrom
 * builds a new instance and merges the input into it.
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

public final class MideVexProto$AdmobBannerParams extends ParcelableMessageNano {

    public static final Parcelable.Creator<MideVexProto$AdmobBannerParams> CREATOR =
            new ParcelableMessageNanoCreator<>(MideVexProto$AdmobBannerParams.class);
    /**
     * Shared zero-length array, created lazily by emptyArray.
     */
    private static volatile MideVexProto$AdmobBannerParams[] _emptyArray;
    public int collapsibleType;

    public MideVexProto$AdmobBannerParams() {
        clear();
    }

    public static MideVexProto$AdmobBannerParams[] emptyArray() {
        // Double-checked locking on the library lock: cheap once set, and two racing threads still
        // create only one array.
        if (_emptyArray == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new MideVexProto$AdmobBannerParams[0];
                }
            }
        }
        return _emptyArray;
    }

    public static MideVexProto$AdmobBannerParams parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new MideVexProto$AdmobBannerParams(), data);
    }

    public static MideVexProto$AdmobBannerParams parseFrom(CodedInputByteBufferNano input) throws IOException {
        return new MideVexProto$AdmobBannerParams().mergeFrom(input);
    }

    /**
     * Restores the default and sets cachedSize to -1 so a size from before the reset is not
     * reused.
     */
    public MideVexProto$AdmobBannerParams clear() {
        collapsibleType = 0;
        cachedSize = -1;
        return this;
    }

    @Override
    protected int computeSerializedSize() {
        int size = super.computeSerializedSize();
        // Example: collapsibleType 1 costs 2 bytes (tag 8, then varint 1); -1 costs 11, because
        // negative int32 values are written as 10-byte varints.
        if (this.collapsibleType != 0) {
            size += CodedOutputByteBufferNano.computeInt32Size(1, this.collapsibleType);
        }
        return size;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        if (this.collapsibleType != 0) {
            output.writeInt32(1, this.collapsibleType);
        }
        super.writeTo(output);
    }

    @Override
    public MideVexProto$AdmobBannerParams mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            switch (tag) {
            case 0:
                return this;
            default:
                // Unknown fields are skipped, not kept; an end-group tag ends the message.
                if (!WireFormatNano.parseUnknownField(input, tag)) {
                    return this;
                }
                break;
            // Tag 8 is field 1 as a varint (1×8+0); if field 1 appears more than once, the last
            // value wins.
            case 8:
                this.collapsibleType = input.readInt32();
                break;
            }
        }
    }
}
