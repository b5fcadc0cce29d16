/*
 * Holds two int32 settings, nativeStyle (field 1) and adChoicesLocation (field 2), in protobuf
 * wire format. Each is written only when nonzero, so 0 doubles as "not set" and a parsed message
 * lacking either field reads it back as 0. The MessageNano base calls computeSerializedSize before
 * writeTo, and the two must skip the same fields; parseFrom merges the input into a new instance.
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

public final class MideVexProto$AdmobNativeExpressParams extends ParcelableMessageNano {

    public static final Parcelable.Creator<MideVexProto$AdmobNativeExpressParams> CREATOR =
            new ParcelableMessageNanoCreator<>(MideVexProto$AdmobNativeExpressParams.class);
    /**
     * Shared zero-length array, created on demand by emptyArray.
     */
    private static volatile MideVexProto$AdmobNativeExpressParams[] _emptyArray;
    public int nativeStyle;
    public int adChoicesLocation;

    public MideVexProto$AdmobNativeExpressParams() {
        clear();
    }

    public static MideVexProto$AdmobNativeExpressParams[] emptyArray() {
        // Double-checked locking: the volatile read avoids the lock after creation, and the locked
        // recheck keeps creation to one array.
        if (_emptyArray == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new MideVexProto$AdmobNativeExpressParams[0];
                }
            }
        }
        return _emptyArray;
    }

    public static MideVexProto$AdmobNativeExpressParams parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new MideVexProto$AdmobNativeExpressParams(), data);
    }

    public static MideVexProto$AdmobNativeExpressParams parseFrom(CodedInputByteBufferNano input) throws IOException {
        return new MideVexProto$AdmobNativeExpressParams().mergeFrom(input);
    }

    /**
     * Resets both fields and sets cachedSize to -1 so a stale size is not reused.
     */
    public MideVexProto$AdmobNativeExpressParams clear() {
        nativeStyle = 0;
        adChoicesLocation = 0;
        cachedSize = -1;
        return this;
    }

    @Override
    protected int computeSerializedSize() {
        int size = super.computeSerializedSize();
        // Example: nativeStyle 2 with adChoicesLocation 0 gives 2 bytes, tag 8 and varint 2;
        // setting adChoicesLocation to 1 adds tag 16 and varint 1, for 4 in total.
        if (this.nativeStyle != 0) {
            size += CodedOutputByteBufferNano.computeInt32Size(1, this.nativeStyle);
        }
        if (this.adChoicesLocation != 0) {
            size += CodedOutputByteBufferNano.computeInt32Size(2, this.adChoicesLocation);
        }
        return size;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        // Fields are written in field-number order; the base class's bytes follow them.
        if (this.nativeStyle != 0) {
            output.writeInt32(1, this.nativeStyle);
        }
        if (this.adChoicesLocation != 0) {
            output.writeInt32(2, this.adChoicesLocation);
        }
        super.writeTo(output);
    }

    @Override
    public MideVexProto$AdmobNativeExpressParams mergeFrom(CodedInputByteBufferNano input) throws IOException {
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
            // Tags are field × 8 + wire type: 8 is field 1 and 16 is field 2 (2×8+0), both
            // varints; a repeated field keeps its last value.
            case 8:
                this.nativeStyle = input.readInt32();
                break;
            case 16:
                this.adChoicesLocation = input.readInt32();
                break;
            }
        }
    }
}
