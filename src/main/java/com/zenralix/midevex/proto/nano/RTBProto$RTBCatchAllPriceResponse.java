/*
 * Carries a highest and a lowest price as two float fields of a protobuf nano message usable in an
 * Android Parcel. Each is written as a 32-bit fixed value only when its bits differ from +0.0F,
 * and mergeFrom() reads them back from tags 13 and 21. Nothing here ties highestPrice to
 * lowestPrice, so either may be set alone.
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

public final class RTBProto$RTBCatchAllPriceResponse extends ParcelableMessageNano {

    public static final Parcelable.Creator<RTBProto$RTBCatchAllPriceResponse> CREATOR =
            new ParcelableMessageNanoCreator<>(RTBProto$RTBCatchAllPriceResponse.class);
    /**
     * Shared zero-length array, created lazily by emptyArray().
     */
    private static volatile RTBProto$RTBCatchAllPriceResponse[] _emptyArray;
    /**
     * Field 1. +0.0F is the default and is not sent.
     */
    public float highestPrice;
    /**
     * Field 2, with the same default rule as highestPrice.
     */
    public float lowestPrice;

    public RTBProto$RTBCatchAllPriceResponse() {
        // Sets both prices to 0F and marks the cached size as unknown.
        clear();
    }

    public static RTBProto$RTBCatchAllPriceResponse[] emptyArray() {
        if (_emptyArray == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new RTBProto$RTBCatchAllPriceResponse[0];
                }
            }
        }
        return _emptyArray;
    }

    public static RTBProto$RTBCatchAllPriceResponse parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new RTBProto$RTBCatchAllPriceResponse(), data);
    }

    public static RTBProto$RTBCatchAllPriceResponse parseFrom(CodedInputByteBufferNano input) throws IOException {
        return new RTBProto$RTBCatchAllPriceResponse().mergeFrom(input);
    }

    public RTBProto$RTBCatchAllPriceResponse clear() {
        highestPrice = 0F;
        lowestPrice = 0F;
        cachedSize = -1;
        return this;
    }

    @Override
    protected int computeSerializedSize() {
        int size = super.computeSerializedSize();
        // The bit comparison skips +0.0F but writes -0.0F and NaN.
        if (Float.floatToIntBits(this.highestPrice) != Float.floatToIntBits(0F)) {
            // Adds five bytes, one tag byte plus four data bytes. With both prices set the message
            // is ten bytes.
            size += CodedOutputByteBufferNano.computeFloatSize(1, this.highestPrice);
        }
        if (Float.floatToIntBits(this.lowestPrice) != Float.floatToIntBits(0F)) {
            size += CodedOutputByteBufferNano.computeFloatSize(2, this.lowestPrice);
        }
        return size;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        if (Float.floatToIntBits(this.highestPrice) != Float.floatToIntBits(0F)) {
            output.writeFloat(1, this.highestPrice);
        }
        if (Float.floatToIntBits(this.lowestPrice) != Float.floatToIntBits(0F)) {
            output.writeFloat(2, this.lowestPrice);
        }
        // Runs after the known fields.
        super.writeTo(output);
    }

    @Override
    public RTBProto$RTBCatchAllPriceResponse mergeFrom(CodedInputByteBufferNano input) throws IOException {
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
            // Tag 13 is field 1 with wire type 5, that is 1 << 3 | 5. Tag 21 below is field 2,
            // built the same way.
            case 13:
                this.highestPrice = input.readFloat();
                break;
            // A repeated tag overwrites the earlier value, so the last one read wins.
            case 21:
                this.lowestPrice = input.readFloat();
                break;
            }
        }
    }
}
