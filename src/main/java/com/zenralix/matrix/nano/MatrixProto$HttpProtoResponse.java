/*
 * Holds one response message in protobuf wire format: an int32 status (field 1), an error string
 * (field 2) and opaque bytes (field 3). The MessageNano base sizes it with computeSerializedSize
 * before writeTo emits the fields in field-number order, and parseFrom feeds a new instance to
 * mergeFrom. A field equal to its default (0, empty string, zero-length bytes) is neither counted
 * nor written, so a reader that finds it missing sees the same default.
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

public final class MatrixProto$HttpProtoResponse extends ParcelableMessageNano {

    public static final Parcelable.Creator<MatrixProto$HttpProtoResponse> CREATOR =
            new ParcelableMessageNanoCreator<>(MatrixProto$HttpProtoResponse.class);
    /**
     * Shared zero-length array, built once under the library lock by emptyArray.
     */
    private static volatile MatrixProto$HttpProtoResponse[] _emptyArray;
    public int status;
    public String error;
    public byte[] data;

    public MatrixProto$HttpProtoResponse() {
        clear();
    }

    public static MatrixProto$HttpProtoResponse[] emptyArray() {
        if (_emptyArray == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new MatrixProto$HttpProtoResponse[0];
                }
            }
        }
        return _emptyArray;
    }

    /**
     * Whole-array parse; truncated or malformed input raises InvalidProtocolBufferNanoException.
     */
    public static MatrixProto$HttpProtoResponse parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new MatrixProto$HttpProtoResponse(), data);
    }

    public static MatrixProto$HttpProtoResponse parseFrom(CodedInputByteBufferNano input) throws IOException {
        return new MatrixProto$HttpProtoResponse().mergeFrom(input);
    }

    /**
     * The constructor runs this, so error and data start as empty values rather than null;
     * cachedSize -1 drops any stale size.
     */
    public MatrixProto$HttpProtoResponse clear() {
        status = 0;
        error = "";
        data = WireFormatNano.EMPTY_BYTES;
        cachedSize = -1;
        return this;
    }

    @Override
    protected int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if (this.status != 0) {
            // Example: status 200 costs 3 bytes, one tag byte plus two varint bytes since 200
            // needs 8 bits and each varint byte carries 7; a negative status is sign-extended to
            // 64 bits and takes 10 value bytes.
            size += CodedOutputByteBufferNano.computeInt32Size(1, this.status);
        }
        if (!this.error.equals("")) {
            // Counts UTF-8 bytes, not characters: "timeout" adds 1 tag + 1 length + 7 = 9.
            size += CodedOutputByteBufferNano.computeStringSize(2, this.error);
        }
        if (!Arrays.equals(this.data, WireFormatNano.EMPTY_BYTES)) {
            size += CodedOutputByteBufferNano.computeBytesSize(3, this.data);
        }
        return size;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        if (this.status != 0) {
            output.writeInt32(1, this.status);
        }
        if (!this.error.equals("")) {
            output.writeString(2, this.error);
        }
        if (!Arrays.equals(this.data, WireFormatNano.EMPTY_BYTES)) {
            output.writeBytes(3, this.data);
        }
        super.writeTo(output);
    }

    @Override
    public MatrixProto$HttpProtoResponse mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            // Tag 8 is field 1 as a varint (1×8+0), while 18 and 26 are fields 2 and 3
            // length-delimited (×8+2); tag 0 ends the input.
            switch (tag) {
            case 0:
                return this;
            default:
                // Unknown fields are skipped and dropped; false comes back for an end-group tag
                // and stops parsing.
                if (!WireFormatNano.parseUnknownField(input, tag)) {
                    return this;
                }
                break;
            case 8:
                this.status = input.readInt32();
                break;
            case 18:
                this.error = input.readString();
                break;
            case 26:
                this.data = input.readBytes();
                break;
            }
        }
    }
}
