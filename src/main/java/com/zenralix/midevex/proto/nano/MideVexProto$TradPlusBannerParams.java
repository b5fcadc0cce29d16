/*
 * Carries one boolean flag, field 1, for a banner placement and converts it to and from protocol
 * buffer wire format. The flag defaults to false through clear, is written only when true, and is
 * set from tag 8 during mergeFrom, where the last occurrence wins. Other tags are skipped, and the
 * parseFrom helpers start from a cleared instance.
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

public final class MideVexProto$TradPlusBannerParams extends ParcelableMessageNano {

    /**
     * Static CREATOR that Android uses to rebuild this class from a Parcel.
     */
    public static final Parcelable.Creator<MideVexProto$TradPlusBannerParams> CREATOR =
            new ParcelableMessageNanoCreator<>(MideVexProto$TradPlusBannerParams.class);
    /**
     * Shared zero-length array, created once under the volatile double-checked lock in emptyArray.
     */
    private static volatile MideVexProto$TradPlusBannerParams[] _emptyArray;
    public boolean tradPlusClientRTB;

    public MideVexProto$TradPlusBannerParams() {
        clear();
    }

    public static MideVexProto$TradPlusBannerParams[] emptyArray() {
        if (_emptyArray == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new MideVexProto$TradPlusBannerParams[0];
                }
            }
        }
        return _emptyArray;
    }

    public static MideVexProto$TradPlusBannerParams parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new MideVexProto$TradPlusBannerParams(), data);
    }

    public static MideVexProto$TradPlusBannerParams parseFrom(CodedInputByteBufferNano input) throws IOException {
        return new MideVexProto$TradPlusBannerParams().mergeFrom(input);
    }

    public MideVexProto$TradPlusBannerParams clear() {
        tradPlusClientRTB = false;
        // -1 invalidates the remembered size so the next request recounts it.
        cachedSize = -1;
        return this;
    }

    @Override
    protected int computeSerializedSize() {
        // A true flag adds 2 bytes: tag 8 and the value 1. A false flag adds nothing, so a default
        // message has only the base class's size.
        int size = super.computeSerializedSize();
        if (this.tradPlusClientRTB) {
            size += CodedOutputByteBufferNano.computeBoolSize(1, this.tradPlusClientRTB);
        }
        return size;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        // False is not written, because a parse that never meets field 1 already leaves the flag
        // false after clear.
        if (this.tradPlusClientRTB) {
            output.writeBool(1, this.tradPlusClientRTB);
        }
        super.writeTo(output);
    }

    @Override
    public MideVexProto$TradPlusBannerParams mergeFrom(CodedInputByteBufferNano input) throws IOException {
        // Reads tags until readTag returns 0 at end of input.
        while (true) {
            int tag = input.readTag();
            switch (tag) {
            case 0:
                return this;
            default:
                // Any other field is skipped and dropped. An end-group tag returns false and ends
                // the message.
                if (!WireFormatNano.parseUnknownField(input, tag)) {
                    return this;
                }
                break;
            // 8 = (1 << 3) | 0: field 1 as a varint. Any nonzero value reads as true.
            case 8:
                this.tradPlusClientRTB = input.readBool();
                break;
            }
        }
    }
}
