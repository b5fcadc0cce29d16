/*
 * Bundles three boolean settings into a protobuf nano message that can cross Android Parcels.
 * clear() sets all three to false. computeSerializedSize() and writeTo() include only the flags
 * that are true, in field order 1 to 3. mergeFrom() sets each flag when its tag appears and skips
 * any other field, so a message from a sender with more fields still parses. After a round trip, a
 * flag that was false is simply absent.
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

public final class MideVexProto$AppLovinProviderParams extends ParcelableMessageNano {

    public static final Parcelable.Creator<MideVexProto$AppLovinProviderParams> CREATOR =
            new ParcelableMessageNanoCreator<>(MideVexProto$AppLovinProviderParams.class);
    private static volatile MideVexProto$AppLovinProviderParams[] _emptyArray;
    public boolean muted;
    public boolean enableLocationCollection;
    public boolean isAgeRestrictedUser;

    public MideVexProto$AppLovinProviderParams() {
        clear();
    }

    /**
     * Returns one shared empty array; the volatile field plus the inner null check under
     * InternalNano.LAZY_INIT_LOCK keeps it to a single allocation across threads.
     */
    public static MideVexProto$AppLovinProviderParams[] emptyArray() {
        if (_emptyArray == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new MideVexProto$AppLovinProviderParams[0];
                }
            }
        }
        return _emptyArray;
    }

    /**
     * Parses a whole byte array into a fresh message and throws InvalidProtocolBufferNanoException
     * if the bytes are malformed.
     */
    public static MideVexProto$AppLovinProviderParams parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new MideVexProto$AppLovinProviderParams(), data);
    }

    public static MideVexProto$AppLovinProviderParams parseFrom(CodedInputByteBufferNano input) throws IOException {
        return new MideVexProto$AppLovinProviderParams().mergeFrom(input);
    }

    public MideVexProto$AppLovinProviderParams clear() {
        muted = false;
        enableLocationCollection = false;
        isAgeRestrictedUser = false;
        // Forces the next size request to recompute instead of using a stale value.
        cachedSize = -1;
        return this;
    }

    @Override
    protected int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if (this.muted) {
            // Each true flag adds 2 bytes, a one-byte tag and the value, so all three set gives 6
            // bytes and all false gives 0.
            size += CodedOutputByteBufferNano.computeBoolSize(1, this.muted);
        }
        if (this.enableLocationCollection) {
            size += CodedOutputByteBufferNano.computeBoolSize(2, this.enableLocationCollection);
        }
        if (this.isAgeRestrictedUser) {
            size += CodedOutputByteBufferNano.computeBoolSize(3, this.isAgeRestrictedUser);
        }
        return size;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        if (this.muted) {
            output.writeBool(1, this.muted);
        }
        if (this.enableLocationCollection) {
            output.writeBool(2, this.enableLocationCollection);
        }
        if (this.isAgeRestrictedUser) {
            output.writeBool(3, this.isAgeRestrictedUser);
        }
        // Called after the known fields; it writes none of them.
        super.writeTo(output);
    }

    @Override
    public MideVexProto$AppLovinProviderParams mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            switch (tag) {
            // Reaching tag 0 means no more fields, so the merged message is returned.
            case 0:
                return this;
            default:
                if (!WireFormatNano.parseUnknownField(input, tag)) {
                    return this;
                }
                break;
            case 8:
                this.muted = input.readBool();
                break;
            case 16:
                this.enableLocationCollection = input.readBool();
                break;
            // Tag 24 is field 3 as a varint (3 times 8 plus 0).
            case 24:
                this.isAgeRestrictedUser = input.readBool();
                break;
            }
        }
    }
}
