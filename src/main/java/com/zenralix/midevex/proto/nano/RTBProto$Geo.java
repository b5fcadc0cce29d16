/*
 * Holds a country string and two float coordinates as a protobuf nano message usable in an Android
 * Parcel. The defaults are the empty string and 0F, and only non-default fields are sized and
 * written. mergeFrom() reads them back by wire tag and skips anything else.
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

public final class RTBProto$Geo extends ParcelableMessageNano {

    public static final Parcelable.Creator<RTBProto$Geo> CREATOR =
            new ParcelableMessageNanoCreator<>(RTBProto$Geo.class);
    private static volatile RTBProto$Geo[] _emptyArray;
    /**
     * Field 1. It must not be null when sizing or writing, since both call equals on it; clear()
     * and the constructor set it to "".
     */
    public String country;
    /**
     * Fields 2 and 3, each a 32-bit fixed float on the wire.
     */
    public float lat;
    public float long_;

    public RTBProto$Geo() {
        clear();
    }

    public static RTBProto$Geo[] emptyArray() {
        if (_emptyArray == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new RTBProto$Geo[0];
                }
            }
        }
        return _emptyArray;
    }

    public static RTBProto$Geo parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new RTBProto$Geo(), data);
    }

    public static RTBProto$Geo parseFrom(CodedInputByteBufferNano input) throws IOException {
        return new RTBProto$Geo().mergeFrom(input);
    }

    public RTBProto$Geo clear() {
        // Set to the empty string, not null, so the equals checks in computeSerializedSize and
        // writeTo still work after a reset.
        country = "";
        lat = 0F;
        long_ = 0F;
        cachedSize = -1;
        return this;
    }

    @Override
    protected int computeSerializedSize() {
        int size = super.computeSerializedSize();
        // An empty country is not written, so "" and absent parse the same. A two-character ASCII
        // country costs four bytes: tag, length and two data bytes.
        if (!this.country.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(1, this.country);
        }
        // A coordinate of exactly +0.0 is left out and reads back as 0F, the same as absent. -0.0
        // has different bits and is kept.
        if (Float.floatToIntBits(this.lat) != Float.floatToIntBits(0F)) {
            size += CodedOutputByteBufferNano.computeFloatSize(2, this.lat);
        }
        if (Float.floatToIntBits(this.long_) != Float.floatToIntBits(0F)) {
            size += CodedOutputByteBufferNano.computeFloatSize(3, this.long_);
        }
        return size;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        if (!this.country.equals("")) {
            output.writeString(1, this.country);
        }
        // These conditions mirror computeSerializedSize, so the reported size equals the bytes
        // written.
        if (Float.floatToIntBits(this.lat) != Float.floatToIntBits(0F)) {
            output.writeFloat(2, this.lat);
        }
        if (Float.floatToIntBits(this.long_) != Float.floatToIntBits(0F)) {
            output.writeFloat(3, this.long_);
        }
        super.writeTo(output);
    }

    @Override
    public RTBProto$Geo mergeFrom(CodedInputByteBufferNano input) throws IOException {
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
            // Tag 10 is field 1, length-delimited. A later occurrence replaces the earlier string.
            case 10:
                this.country = input.readString();
                break;
            case 21:
                this.lat = input.readFloat();
                break;
            // Tag 29 is field 3 with wire type 5, that is 3 << 3 | 5.
            case 29:
                this.long_ = input.readFloat();
                break;
            }
        }
    }
}
