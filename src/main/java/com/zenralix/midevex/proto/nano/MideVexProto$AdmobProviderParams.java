/*
 * Holds a single bool nonbehavioral (field 1) in protobuf wire format. Only true goes on the wire,
 * so a reader that finds the field missing gets the default false, and a message with false
 * serializes to no field bytes at all. Sizing by computeSerializedSize and output by writeTo share
 * that rule, and parseFrom merges bytes into a fresh instance through mergeFrom.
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

public final class MideVexProto$AdmobProviderParams extends ParcelableMessageNano {

    public static final Parcelable.Creator<MideVexProto$AdmobProviderParams> CREATOR =
            new ParcelableMessageNanoCreator<>(MideVexProto$AdmobProviderParams.class);
    /**
     * Shared zero-length array, built lazily by emptyArray.
     */
    private static volatile MideVexProto$AdmobProviderParams[] _emptyArray;
    public boolean nonbehavioral;

    public MideVexProto$AdmobProviderParams() {
        clear();
    }

    public static MideVexProto$AdmobProviderParams[] emptyArray() {
        // The first check avoids locking once the array exists; the second, under the lock, stops
        // racing threads from each creating one.
        if (_emptyArray == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new MideVexProto$AdmobProviderParams[0];
                }
            }
        }
        return _emptyArray;
    }

    /**
     * Whole-array parse; malformed bytes raise InvalidProtocolBufferNanoException.
     */
    public static MideVexProto$AdmobProviderParams parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new MideVexProto$AdmobProviderParams(), data);
    }

    public static MideVexProto$AdmobProviderParams parseFrom(CodedInputByteBufferNano input) throws IOException {
        return new MideVexProto$AdmobProviderParams().mergeFrom(input);
    }

    /**
     * cachedSize -1 forces the next size request to recompute after the reset.
     */
    public MideVexProto$AdmobProviderParams clear() {
        nonbehavioral = false;
        cachedSize = -1;
        return this;
    }

    @Override
    protected int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if (this.nonbehavioral) {
            // True always costs 2 bytes: one tag byte and one value byte.
            size += CodedOutputByteBufferNano.computeBoolSize(1, this.nonbehavioral);
        }
        return size;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        if (this.nonbehavioral) {
            output.writeBool(1, this.nonbehavioral);
        }
        super.writeTo(output);
    }

    @Override
    public MideVexProto$AdmobProviderParams mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            switch (tag) {
            case 0:
                return this;
            default:
                // Unknown fields are skipped and not kept; an end-group tag stops the loop.
                if (!WireFormatNano.parseUnknownField(input, tag)) {
                    return this;
                }
                break;
            case 8:
                // Tag 8 is field 1 as a varint; any nonzero value reads as true, and the last
                // occurrence wins.
                this.nonbehavioral = input.readBool();
                break;
            }
        }
    }
}
