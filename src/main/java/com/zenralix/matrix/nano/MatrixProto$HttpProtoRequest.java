/*
 * Holds one request message in protobuf wire format for the nano runtime: a nested DeviceInfo
 * (field 1), a nested ClientInfo (field 2), an int32 apiVersion (field 3) and an opaque byte
 * payload (field 4). Callers fill the public fields and serialize through the MessageNano base,
 * which gets the length from computeSerializedSize and then calls writeTo. parseFrom builds a
 * fresh instance and hands the input to mergeFrom. Both write paths skip fields at their default
 * (null, 0, zero-length bytes), and they must skip the same ones or the precomputed size will not
 * match the bytes written.
 */
package com.zenralix.matrix.nano;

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
import java.util.Arrays;

public final class MatrixProto$HttpProtoRequest extends ParcelableMessageNano {

    public static final Parcelable.Creator<MatrixProto$HttpProtoRequest> CREATOR =
            new ParcelableMessageNanoCreator<>(MatrixProto$HttpProtoRequest.class);
    /**
     * Shared zero-length array, created on first use; volatile so a thread that sees it non-null
     * also sees the finished array.
     */
    private static volatile MatrixProto$HttpProtoRequest[] _emptyArray;
    public MatrixProto$DeviceInfo deviceInfo;
    public MatrixProto$ClientInfo clientInfo;
    public int apiVersion;
    public byte[] data;

    public MatrixProto$HttpProtoRequest() {
        clear();
    }

    /**
     * The outer check avoids taking the library-wide lock once the array exists; the inner check
     * stops two threads that both saw null from creating two different arrays.
     */
    public static MatrixProto$HttpProtoRequest[] emptyArray() {
        if (_emptyArray == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new MatrixProto$HttpProtoRequest[0];
                }
            }
        }
        return _emptyArray;
    }

    /**
     * Parses a complete byte array; input that breaks off mid-field fails with
     * InvalidProtocolBufferNanoException.
     */
    public static MatrixProto$HttpProtoRequest parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new MatrixProto$HttpProtoRequest(), data);
    }

    public static MatrixProto$HttpProtoRequest parseFrom(CodedInputByteBufferNano input) throws IOException {
        return new MatrixProto$HttpProtoRequest().mergeFrom(input);
    }

    /**
     * Sets cachedSize to -1 so a size computed before the reset is not reused.
     */
    public MatrixProto$HttpProtoRequest clear() {
        deviceInfo = null;
        clientInfo = null;
        apiVersion = 0;
        data = WireFormatNano.EMPTY_BYTES;
        cachedSize = -1;
        return this;
    }

    @Override
    protected int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if (this.deviceInfo != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(1, this.deviceInfo);
        }
        if (this.clientInfo != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(2, this.clientInfo);
        }
        if (this.apiVersion != 0) {
            size += CodedOutputByteBufferNano.computeInt32Size(3, this.apiVersion);
        }
        // Any zero-length payload counts as absent. A 300-byte payload adds 303: one tag byte, two
        // length bytes (300 needs more than 7 bits), then the data.
        if (!Arrays.equals(this.data, WireFormatNano.EMPTY_BYTES)) {
            size += CodedOutputByteBufferNano.computeBytesSize(4, this.data);
        }
        return size;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        if (this.deviceInfo != null) {
            output.writeMessage(1, this.deviceInfo);
        }
        if (this.clientInfo != null) {
            output.writeMessage(2, this.clientInfo);
        }
        if (this.apiVersion != 0) {
            output.writeInt32(3, this.apiVersion);
        }
        if (!Arrays.equals(this.data, WireFormatNano.EMPTY_BYTES)) {
            output.writeBytes(4, this.data);
        }
        super.writeTo(output);
    }

    @Override
    public MatrixProto$HttpProtoRequest mergeFrom(CodedInputByteBufferNano input) throws IOException {
        // Each tag is field number × 8 + wire type, so 10 is field 1 length-delimited (1×8+2), 18
        // is field 2, 24 is field 3 as a varint (3×8+0) and 34 is field 4; tag 0 means the input
        // is exhausted.
        while (true) {
            int tag = input.readTag();
            switch (tag) {
            case 0:
                return this;
            default:
                // Unrecognised fields are skipped and not kept, so they are lost if this message
                // is written back out; a false result (end-group tag) ends this message.
                if (!WireFormatNano.parseUnknownField(input, tag)) {
                    return this;
                }
                break;
            case 10:
                // An existing DeviceInfo is reused, so a second field-1 entry is read into the
                // same object rather than a new one.
                if (this.deviceInfo == null) {
                    this.deviceInfo = new MatrixProto$DeviceInfo();
                }
                input.readMessage(this.deviceInfo);
                break;
            case 18:
                if (this.clientInfo == null) {
                    this.clientInfo = new MatrixProto$ClientInfo();
                }
                input.readMessage(this.clientInfo);
                break;
            case 24:
                // For scalars and bytes the last occurrence in the input wins.
                this.apiVersion = input.readInt32();
                break;
            case 34:
                this.data = input.readBytes();
                break;
            }
        }
    }
}
