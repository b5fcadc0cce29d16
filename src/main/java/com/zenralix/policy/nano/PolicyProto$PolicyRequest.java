package com.zenralix.policy.nano;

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

public final class PolicyProto$PolicyRequest extends ParcelableMessageNano {

    public static final Parcelable.Creator<PolicyProto$PolicyRequest> CREATOR =
            new ParcelableMessageNanoCreator<>(PolicyProto$PolicyRequest.class);
    private static volatile PolicyProto$PolicyRequest[] _emptyArray;
    public long version;

    public PolicyProto$PolicyRequest() {
        clear();
    }

    public static PolicyProto$PolicyRequest[] emptyArray() {
        if (_emptyArray == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new PolicyProto$PolicyRequest[0];
                }
            }
        }
        return _emptyArray;
    }

    public static PolicyProto$PolicyRequest parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new PolicyProto$PolicyRequest(), data);
    }

    public static PolicyProto$PolicyRequest parseFrom(CodedInputByteBufferNano input) throws IOException {
        return new PolicyProto$PolicyRequest().mergeFrom(input);
    }

    public PolicyProto$PolicyRequest clear() {
        version = 0L;
        cachedSize = -1;
        return this;
    }

    @Override
    protected int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if (this.version != 0L) {
            size += CodedOutputByteBufferNano.computeInt64Size(1, this.version);
        }
        return size;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        if (this.version != 0L) {
            output.writeInt64(1, this.version);
        }
        super.writeTo(output);
    }

    @Override
    public PolicyProto$PolicyRequest mergeFrom(CodedInputByteBufferNano input) throws IOException {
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
            case 8:
                this.version = input.readInt64();
                break;
            }
        }
    }
}
