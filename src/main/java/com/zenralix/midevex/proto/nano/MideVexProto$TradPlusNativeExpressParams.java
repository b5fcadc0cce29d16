/*
 * Carries one boolean flag for a native express placement, field 1, and converts it to and from
 * protocol buffer wire format. The flag starts false through clear, is written only when true, and
 * is read from tag 8, where the last occurrence wins. Unknown tags are skipped. The parseFrom
 * helpers merge into a new cleared instance.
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

public final class MideVexProto$TradPlusNativeExpressParams extends ParcelableMessageNano {

    /**
     * Static CREATOR that Android uses to rebuild this class from a Parcel.
     */
    public static final Parcelable.Creator<MideVexProto$TradPlusNativeExpressParams> CREATOR =
            new ParcelableMessageNanoCreator<>(MideVexProto$TradPlusNativeExpressParams.class);
    /**
     * Shared zero-length array created at most once through the volatile double-checked lock in
     * emptyArray.
     */
    private static volatile MideVexProto$TradPlusNativeExpressParams[] _emptyArray;
    public boolean tradPlusClientRTB;

    public MideVexProto$TradPlusNativeExpressParams() {
        clear();
    }

    public static MideVexProto$TradPlusNativeExpressParams[] emptyArray() {
        if (_emptyArray == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new MideVexProto$TradPlusNativeExpressParams[0];
                }
            }
        }
        return _emptyArray;
    }

    public static MideVexProto$TradPlusNativeExpressParams parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new MideVexProto$TradPlusNativeExpressParams(), data);
    }

    public static MideVexProto$TradPlusNativeExpressParams parseFrom(CodedInputByteBufferNano input) throws IOException {
        return new MideVexProto$TradPlusNativeExpressParams().mergeFrom(input);
    }

    public MideVexProto$TradPlusNativeExpressParams clear() {
        tradPlusClientRTB = false;
        // -1 marks the remembered size as unknown so it is recomputed.
        cachedSize = -1;
        return this;
    }

    @Override
    protected int computeSerializedSize() {
        // Only a true flag costs anything: 2 bytes, for tag 8 and the value 1.
        int size = super.computeSerializedSize();
        if (this.tradPlusClientRTB) {
            size += CodedOutputByteBufferNano.computeBoolSize(1, this.tradPlusClientRTB);
        }
        return size;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        // Nothing is written for false, which matches the value clear leaves when field 1 is
        // missing from the input.
        if (this.tradPlusClientRTB) {
            output.writeBool(1, this.tradPlusClientRTB);
        }
        super.writeTo(output);
    }

    @Override
    public MideVexProto$TradPlusNativeExpressParams mergeFrom(CodedInputByteBufferNano input) throws IOException {
        // Reads tags until readTag returns 0 at the end of the data.
        while (true) {
            int tag = input.readTag();
            switch (tag) {
            case 0:
                return this;
            default:
                // Tags other than 8 are skipped and dropped. An end-group tag returns false and
                // ends parsing.
                if (!WireFormatNano.parseUnknownField(input, tag)) {
                    return this;
                }
                break;
            // 8 = (1 << 3) | 0, field 1 encoded as a varint. Any nonzero value reads as true.
            case 8:
                this.tradPlusClientRTB = input.readBool();
                break;
            }
        }
    }
}
