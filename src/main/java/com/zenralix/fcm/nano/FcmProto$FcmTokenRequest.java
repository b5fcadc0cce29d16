/*
 * Wraps a single string token in field 1. Unlike the website entry, the token is written even when
 * empty. Every serialized request therefore carries the field and is at least two bytes long: one
 * tag byte plus a zero length. Parsing leaves the token empty when the field is absent.
 */
package com.zenralix.fcm.nano;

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

public final class FcmProto$FcmTokenRequest extends ParcelableMessageNano {

    public static final Parcelable.Creator<FcmProto$FcmTokenRequest> CREATOR =
            new ParcelableMessageNanoCreator<>(FcmProto$FcmTokenRequest.class);
    private static volatile FcmProto$FcmTokenRequest[] _emptyArray;
    /**
     * Must not be null, because size and write pass it straight to the string encoders without a
     * check.
     */
    public String token;

    public FcmProto$FcmTokenRequest() {
        clear();
    }

    /**
     * Returns one shared zero-length array, built lazily under the library-wide lazy-init lock.
     * The second null check inside the lock ensures that concurrent first calls create only one
     * array.
     */
    public static FcmProto$FcmTokenRequest[] emptyArray() {
        if (_emptyArray == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new FcmProto$FcmTokenRequest[0];
                }
            }
        }
        return _emptyArray;
    }

    public static FcmProto$FcmTokenRequest parseFrom(byte[] data)
            throws
            InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new FcmProto$FcmTokenRequest(), data);
    }

    public static FcmProto$FcmTokenRequest parseFrom(
            CodedInputByteBufferNano input) throws IOException {
        return new FcmProto$FcmTokenRequest().mergeFrom(input);
    }

    public FcmProto$FcmTokenRequest clear() {
        token = "";
        cachedSize = -1;
        return this;
    }

    @Override
    protected int computeSerializedSize() {
        int size = super.computeSerializedSize();
        // Counted without an emptiness check, mirroring writeTo, so the size always includes this
        // field.
        size += CodedOutputByteBufferNano.computeStringSize(1, token);
        return size;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output)
            throws
            IOException {
        output.writeString(1, token);
        super.writeTo(output);
    }

    @Override
    public FcmProto$FcmTokenRequest mergeFrom(
            CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            switch (tag) {
            case 0:
                return this;
            default:
                // Any other field is skipped. A false result, as for an end-group tag, stops
                // parsing early.
                if (!WireFormatNano.parseUnknownField(input, tag)) {
                    return this;
                }
                break;
            case 10:
                // Tag 10 is field 1, length-delimited. A later occurrence replaces an earlier one.
                token = input.readString();
                break;
            }
        }
    }
}
