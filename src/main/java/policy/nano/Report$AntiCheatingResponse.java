/*
 * Holds a flag and a string that are read from and written to the protocol buffer wire format
 * through the nano runtime: permBanned as field 1 and tags as field 2. Default values, false and
 * the empty string, are never written. computeSerializedSize applies the same tests as writeTo, so
 * the size it returns matches the bytes emitted. mergeFrom reads until the input ends, keeping the
 * last value seen for each field and skipping unknown ones.
 */
package policy.nano;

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

public final class Report$AntiCheatingResponse extends ParcelableMessageNano {

    public static final Parcelable.Creator<Report$AntiCheatingResponse> CREATOR =
            new ParcelableMessageNanoCreator<>(Report$AntiCheatingResponse.class);
    private static volatile Report$AntiCheatingResponse[] _emptyArray;
    public boolean permBanned;
    public String tags;

    public Report$AntiCheatingResponse() {
        clear();
    }

    public static Report$AntiCheatingResponse[] emptyArray() {
        if (_emptyArray == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new Report$AntiCheatingResponse[0];
                }
            }
        }
        return _emptyArray;
    }

    public static Report$AntiCheatingResponse parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new Report$AntiCheatingResponse(), data);
    }

    public static Report$AntiCheatingResponse parseFrom(CodedInputByteBufferNano input) throws IOException {
        return new Report$AntiCheatingResponse().mergeFrom(input);
    }

    public Report$AntiCheatingResponse clear() {
        // These are the defaults that writeTo omits, so a cleared message writes no bytes for its
        // own fields.
        permBanned = false;
        tags = "";
        cachedSize = -1;
        return this;
    }

    @Override
    protected int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if (this.permBanned) {
            // A true flag costs one tag byte plus one value byte, 2 bytes in all for field 1.
            size += CodedOutputByteBufferNano.computeBoolSize(1, this.permBanned);
        }
        if (!this.tags.equals("")) {
            // tags must be non-null for this check; clear() sets it to the empty string.
            size += CodedOutputByteBufferNano.computeStringSize(2, this.tags);
        }
        return size;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        if (this.permBanned) {
            output.writeBool(1, this.permBanned);
        }
        if (!this.tags.equals("")) {
            output.writeString(2, this.tags);
        }
        super.writeTo(output);
    }

    @Override
    public Report$AntiCheatingResponse mergeFrom(CodedInputByteBufferNano input) throws IOException {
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
            // Tag 8 is field 1 in varint encoding, the encoding used for bools.
            case 8:
                this.permBanned = input.readBool();
                break;
            // Tag 18 is field 2, length-delimited.
            case 18:
                this.tags = input.readString();
                break;
            }
        }
    }
}
