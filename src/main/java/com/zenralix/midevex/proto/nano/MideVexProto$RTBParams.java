/*
 * Wraps a single optional nested placement message in field 1 and converts it to and from protocol
 * buffer wire format. clear, run by the constructor, leaves the field null. computeSerializedSize
 * and writeTo include it only when set, and mergeFrom fills or merges it from tag 10 while
 * skipping any other tags. The parseFrom helpers start from a new cleared instance.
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

public final class MideVexProto$RTBParams extends ParcelableMessageNano {

    /**
     * Static CREATOR that Android uses to rebuild this class from a Parcel.
     */
    public static final Parcelable.Creator<MideVexProto$RTBParams> CREATOR =
            new ParcelableMessageNanoCreator<>(MideVexProto$RTBParams.class);
    /**
     * Shared zero-length array. The volatile field and double-checked lock in emptyArray create it
     * at most once.
     */
    private static volatile MideVexProto$RTBParams[] _emptyArray;
    public MideVexProto$BaseAdsPlacement base;

    public MideVexProto$RTBParams() {
        clear();
    }

    public static MideVexProto$RTBParams[] emptyArray() {
        if (_emptyArray == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new MideVexProto$RTBParams[0];
                }
            }
        }
        return _emptyArray;
    }

    public static MideVexProto$RTBParams parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new MideVexProto$RTBParams(), data);
    }

    public static MideVexProto$RTBParams parseFrom(CodedInputByteBufferNano input) throws IOException {
        return new MideVexProto$RTBParams().mergeFrom(input);
    }

    public MideVexProto$RTBParams clear() {
        base = null;
        // Setting cachedSize to -1 invalidates the remembered size so it is recomputed for the
        // now-empty message.
        cachedSize = -1;
        return this;
    }

    @Override
    protected int computeSerializedSize() {
        // When base is set, it costs a tag byte, a varint length and its own size. With base null
        // the result is only the base class's count.
        int size = super.computeSerializedSize();
        if (this.base != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(1, this.base);
        }
        return size;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        if (this.base != null) {
            output.writeMessage(1, this.base);
        }
        super.writeTo(output);
    }

    @Override
    public MideVexProto$RTBParams mergeFrom(CodedInputByteBufferNano input) throws IOException {
        // Loops over tags until readTag gives 0 at end of input.
        while (true) {
            int tag = input.readTag();
            switch (tag) {
            case 0:
                return this;
            default:
                // Other tags are read past and discarded. An end-group tag returns false and stops
                // the loop.
                if (!WireFormatNano.parseUnknownField(input, tag)) {
                    return this;
                }
                break;
            // Tag 10 is field 1, wire type 2: (1 << 3) | 2.
            case 10:
                // An already present base is merged into rather than replaced, so two occurrences
                // of field 1 combine their fields.
                if (this.base == null) {
                    this.base = new MideVexProto$BaseAdsPlacement();
                }
                input.readMessage(this.base);
                break;
            }
        }
    }
}
