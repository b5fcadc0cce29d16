/*
 * Holds one boolean flag as a protobuf nano message that can also travel in an Android Parcel.
 * clear() sets the default, computeSerializedSize() and writeTo() emit field 1 only when the flag
 * is true, and mergeFrom() reads it back from wire tag 8 and skips any other field.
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

public final class MideVexProto$TradPlusRewardParams extends ParcelableMessageNano {

    public static final Parcelable.Creator<MideVexProto$TradPlusRewardParams> CREATOR =
            new ParcelableMessageNanoCreator<>(MideVexProto$TradPlusRewardParams.class);
    /**
     * Zero-length array built on the first emptyArray() call and shared after that; it is volatile
     * so the double-checked lock in emptyArray() makes it visible to other threads.
     */
    private static volatile MideVexProto$TradPlusRewardParams[] _emptyArray;
    /**
     * Proto field 1, encoded as a varint. False is the default and is never written, so false and
     * absent parse the same.
     */
    public boolean tradPlusClientRTB;

    public MideVexProto$TradPlusRewardParams() {
        // Starts from the default field values with no cached size.
        clear();
    }

    public static MideVexProto$TradPlusRewardParams[] emptyArray() {
        if (_emptyArray == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new MideVexProto$TradPlusRewardParams[0];
                }
            }
        }
        return _emptyArray;
    }

    public static MideVexProto$TradPlusRewardParams parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new MideVexProto$TradPlusRewardParams(), data);
    }

    public static MideVexProto$TradPlusRewardParams parseFrom(CodedInputByteBufferNano input) throws IOException {
        return new MideVexProto$TradPlusRewardParams().mergeFrom(input);
    }

    public MideVexProto$TradPlusRewardParams clear() {
        tradPlusClientRTB = false;
        // Setting -1 discards any size cached before the reset, so the next size request
        // recomputes it.
        cachedSize = -1;
        return this;
    }

    @Override
    protected int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if (this.tradPlusClientRTB) {
            // A true flag costs two bytes: one tag byte and one varint byte.
            size += CodedOutputByteBufferNano.computeBoolSize(1, this.tradPlusClientRTB);
        }
        return size;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        if (this.tradPlusClientRTB) {
            output.writeBool(1, this.tradPlusClientRTB);
        }
        // Known fields are written before whatever the base class writes.
        super.writeTo(output);
    }

    @Override
    public MideVexProto$TradPlusRewardParams mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            switch (tag) {
            // readTag() returns 0 at the end of the input or of the enclosing nested message,
            // which ends the parse.
            case 0:
                return this;
            default:
                // Other tags are skipped, not stored. False comes back only for an end-group tag,
                // which also ends this message.
                if (!WireFormatNano.parseUnknownField(input, tag)) {
                    return this;
                }
                break;
            // Tag 8 is field 1 with wire type 0 (varint), that is 1 << 3 | 0.
            case 8:
                this.tradPlusClientRTB = input.readBool();
                break;
            }
        }
    }
}
