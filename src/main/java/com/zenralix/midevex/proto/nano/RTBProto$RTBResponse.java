/*
 * Wraps one nested price-range message as field 1 of a protobuf nano message usable in an Android
 * Parcel. A null catchAllPrice writes nothing. Parsing creates it on the first tag 10 and merges
 * any later one into it. An empty nested message still costs two bytes when set, since only null
 * is skipped.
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

public final class RTBProto$RTBResponse extends ParcelableMessageNano {

    /**
     * Rebuilds instances from a Parcel through this class's serialized form.
     */
    public static final Parcelable.Creator<RTBProto$RTBResponse> CREATOR =
            new ParcelableMessageNanoCreator<>(RTBProto$RTBResponse.class);
    private static volatile RTBProto$RTBResponse[] _emptyArray;
    /**
     * Field 1. Null means absent.
     */
    public RTBProto$RTBCatchAllPriceResponse catchAllPrice;

    public RTBProto$RTBResponse() {
        clear();
    }

    public static RTBProto$RTBResponse[] emptyArray() {
        if (_emptyArray == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new RTBProto$RTBResponse[0];
                }
            }
        }
        return _emptyArray;
    }

    public static RTBProto$RTBResponse parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new RTBProto$RTBResponse(), data);
    }

    public static RTBProto$RTBResponse parseFrom(CodedInputByteBufferNano input) throws IOException {
        return new RTBProto$RTBResponse().mergeFrom(input);
    }

    public RTBProto$RTBResponse clear() {
        // Drops the nested message rather than clearing it in place.
        catchAllPrice = null;
        cachedSize = -1;
        return this;
    }

    @Override
    protected int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if (this.catchAllPrice != null) {
            // Adds the tag byte, the varint length and the nested message's size. With both prices
            // set inside, for example, this gives 1 + 1 + 10 = 12 bytes.
            size += CodedOutputByteBufferNano.computeMessageSize(1, this.catchAllPrice);
        }
        return size;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        if (this.catchAllPrice != null) {
            output.writeMessage(1, this.catchAllPrice);
        }
        // Base class output follows field 1.
        super.writeTo(output);
    }

    @Override
    public RTBProto$RTBResponse mergeFrom(CodedInputByteBufferNano input) throws IOException {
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
            // Tag 10 is field 1 with wire type 2.
            case 10:
                // An existing nested instance is kept, so repeated entries merge into it.
                if (this.catchAllPrice == null) {
                    this.catchAllPrice = new RTBProto$RTBCatchAllPriceResponse();
                }
                input.readMessage(this.catchAllPrice);
                break;
            }
        }
    }
}
