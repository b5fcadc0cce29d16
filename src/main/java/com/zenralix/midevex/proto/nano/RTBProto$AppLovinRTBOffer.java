/*
 * Wraps one nested base offer message as field 1 of a protobuf nano message that can be put in an
 * Android Parcel. Serialization writes the nested message with a length prefix only when it is
 * non-null. Parsing creates it the first time tag 10 appears and then merges into it.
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

public final class RTBProto$AppLovinRTBOffer extends ParcelableMessageNano {

    public static final Parcelable.Creator<RTBProto$AppLovinRTBOffer> CREATOR =
            new ParcelableMessageNanoCreator<>(RTBProto$AppLovinRTBOffer.class);
    private static volatile RTBProto$AppLovinRTBOffer[] _emptyArray;
    /**
     * Field 1. Null means absent, and nothing is written for it.
     */
    public RTBProto$BaseRTBOffer base;

    public RTBProto$AppLovinRTBOffer() {
        clear();
    }

    public static RTBProto$AppLovinRTBOffer[] emptyArray() {
        if (_emptyArray == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                // The second null check inside the shared lock stops two threads that both saw
                // null from each building an array.
                if (_emptyArray == null) {
                    _emptyArray = new RTBProto$AppLovinRTBOffer[0];
                }
            }
        }
        return _emptyArray;
    }

    public static RTBProto$AppLovinRTBOffer parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new RTBProto$AppLovinRTBOffer(), data);
    }

    public static RTBProto$AppLovinRTBOffer parseFrom(CodedInputByteBufferNano input) throws IOException {
        return new RTBProto$AppLovinRTBOffer().mergeFrom(input);
    }

    public RTBProto$AppLovinRTBOffer clear() {
        base = null;
        cachedSize = -1;
        return this;
    }

    @Override
    protected int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if (this.base != null) {
            // computeMessageSize adds the tag byte and the varint length prefix to the nested
            // message's own size, so a 7-byte base costs 9 bytes.
            size += CodedOutputByteBufferNano.computeMessageSize(1, this.base);
        }
        return size;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        if (this.base != null) {
            // This must use the same null check as computeSerializedSize so that the reported size
            // matches the bytes written.
            output.writeMessage(1, this.base);
        }
        super.writeTo(output);
    }

    @Override
    public RTBProto$AppLovinRTBOffer mergeFrom(CodedInputByteBufferNano input) throws IOException {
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
            // Tag 10 is field 1 with wire type 2 (length-delimited).
            case 10:
                // An existing base is reused, so a repeated field 1 merges into it instead of
                // replacing it. Only a null base gets a fresh instance.
                if (this.base == null) {
                    this.base = new RTBProto$BaseRTBOffer();
                }
                input.readMessage(this.base);
                break;
            }
        }
    }
}
