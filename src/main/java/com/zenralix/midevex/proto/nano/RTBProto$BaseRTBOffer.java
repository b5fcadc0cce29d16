/*
 * Carries one offer as a protobuf nano message usable in an Android Parcel: a nested placement
 * message, a price, an int flags word and two margin floats. Each field is written only when it
 * differs from its default, in field-number order 1 to 5, and computeSerializedSize() checks the
 * same conditions so the size matches the bytes. mergeFrom() maps each wire tag back to its field.
 * It merges a repeated placement into the existing one and lets a later scalar overwrite an
 * earlier one.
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

public final class RTBProto$BaseRTBOffer extends ParcelableMessageNano {

    /**
     * Rebuilds instances from a Parcel through the nano serialized form of this class.
     */
    public static final Parcelable.Creator<RTBProto$BaseRTBOffer> CREATOR =
            new ParcelableMessageNanoCreator<>(RTBProto$BaseRTBOffer.class);
    private static volatile RTBProto$BaseRTBOffer[] _emptyArray;
    /**
     * Field 1, length-delimited. Null means absent.
     */
    public MideVexProto$AdsPlacement placement;
    public float price;
    /**
     * Field 3 as an int32 varint. A value from 0 to 127 takes one byte, while any negative value
     * is sign-extended and takes ten.
     */
    public int flags;
    public float maxMargin;
    public float minMargin;

    public RTBProto$BaseRTBOffer() {
        clear();
    }

    public static RTBProto$BaseRTBOffer[] emptyArray() {
        if (_emptyArray == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new RTBProto$BaseRTBOffer[0];
                }
            }
        }
        return _emptyArray;
    }

    public static RTBProto$BaseRTBOffer parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new RTBProto$BaseRTBOffer(), data);
    }

    public static RTBProto$BaseRTBOffer parseFrom(CodedInputByteBufferNano input) throws IOException {
        return new RTBProto$BaseRTBOffer().mergeFrom(input);
    }

    public RTBProto$BaseRTBOffer clear() {
        placement = null;
        price = 0F;
        flags = 0;
        maxMargin = 0F;
        minMargin = 0F;
        cachedSize = -1;
        return this;
    }

    @Override
    protected int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if (this.placement != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(1, this.placement);
        }
        // Comparing bit patterns instead of using != 0F means -0.0F is still written, because its
        // bits differ from +0.0F. NaN is written too, and only positive zero counts as the
        // default.
        if (Float.floatToIntBits(this.price) != Float.floatToIntBits(0F)) {
            // A written float always costs five bytes: one tag byte and four fixed bytes.
            size += CodedOutputByteBufferNano.computeFloatSize(2, this.price);
        }
        if (this.flags != 0) {
            // For example, flags 3 adds two bytes: one tag byte and one value byte.
            size += CodedOutputByteBufferNano.computeInt32Size(3, this.flags);
        }
        if (Float.floatToIntBits(this.maxMargin) != Float.floatToIntBits(0F)) {
            size += CodedOutputByteBufferNano.computeFloatSize(4, this.maxMargin);
        }
        if (Float.floatToIntBits(this.minMargin) != Float.floatToIntBits(0F)) {
            size += CodedOutputByteBufferNano.computeFloatSize(5, this.minMargin);
        }
        return size;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        if (this.placement != null) {
            output.writeMessage(1, this.placement);
        }
        if (Float.floatToIntBits(this.price) != Float.floatToIntBits(0F)) {
            output.writeFloat(2, this.price);
        }
        if (this.flags != 0) {
            // Same condition as in computeSerializedSize; the two must change together.
            output.writeInt32(3, this.flags);
        }
        if (Float.floatToIntBits(this.maxMargin) != Float.floatToIntBits(0F)) {
            output.writeFloat(4, this.maxMargin);
        }
        if (Float.floatToIntBits(this.minMargin) != Float.floatToIntBits(0F)) {
            output.writeFloat(5, this.minMargin);
        }
        super.writeTo(output);
    }

    @Override
    public RTBProto$BaseRTBOffer mergeFrom(CodedInputByteBufferNano input) throws IOException {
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
            case 10:
                if (this.placement == null) {
                    this.placement = new MideVexProto$AdsPlacement();
                }
                input.readMessage(this.placement);
                break;
            // Tag 21 is field 2 with wire type 5 (32-bit fixed), that is 2 << 3 | 5.
            case 21:
                this.price = input.readFloat();
                break;
            // Tag 24 is field 3 as a varint.
            case 24:
                this.flags = input.readInt32();
                break;
            // Tags 37 and 45 are fields 4 and 5, each a 32-bit fixed float.
            case 37:
                this.maxMargin = input.readFloat();
                break;
            case 45:
                this.minMargin = input.readFloat();
                break;
            }
        }
    }
}
