/*
 * Carries a single string token, field 1, in the protocol buffer wire format through the nano
 * runtime. The constructor clears it to the empty string, and writeTo and computeSerializedSize
 * both leave the field out while it is empty, so an empty token and an absent one read back the
 * same. parseFrom creates an instance and fills it with mergeFrom.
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

public final class Report$AntiCheatingRequest extends ParcelableMessageNano {

    /**
     * Recreates instances from a Parcel through the class given here, so the message can be passed
     * between Android components.
     */
    public static final Parcelable.Creator<Report$AntiCheatingRequest> CREATOR =
            new ParcelableMessageNanoCreator<>(Report$AntiCheatingRequest.class);
    private static volatile Report$AntiCheatingRequest[] _emptyArray;
    public String token;

    public Report$AntiCheatingRequest() {
        clear();
    }

    public static Report$AntiCheatingRequest[] emptyArray() {
        if (_emptyArray == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new Report$AntiCheatingRequest[0];
                }
            }
        }
        return _emptyArray;
    }

    public static Report$AntiCheatingRequest parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new Report$AntiCheatingRequest(), data);
    }

    public static Report$AntiCheatingRequest parseFrom(CodedInputByteBufferNano input) throws IOException {
        return new Report$AntiCheatingRequest().mergeFrom(input);
    }

    public Report$AntiCheatingRequest clear() {
        token = "";
        // -1 marks the runtime's cached size as stale after the reset.
        cachedSize = -1;
        return this;
    }

    @Override
    protected int computeSerializedSize() {
        int size = super.computeSerializedSize();
        // token must not be null here, since equals is called on it; clear() stores the empty
        // string rather than null.
        if (!this.token.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(1, this.token);
        }
        return size;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        if (!this.token.equals("")) {
            output.writeString(1, this.token);
        }
        super.writeTo(output);
    }

    @Override
    public Report$AntiCheatingRequest mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            switch (tag) {
            case 0:
                return this;
            default:
                // Unknown fields are skipped, and a false result ends this message.
                if (!WireFormatNano.parseUnknownField(input, tag)) {
                    return this;
                }
                break;
            // Tag 10 is field 1, length-delimited; a repeated occurrence overwrites the earlier
            // value.
            case 10:
                this.token = input.readString();
                break;
            }
        }
    }
}
