/*
 * A nano protobuf message for an ad's paid value: a currency string (field 1), a double price
 * (field 2) and an int32 precision type (field 3). computeSerializedSize and writeTo emit only the
 * fields that differ from their defaults. mergeFrom reads tags until the input ends and overwrites
 * each field as it arrives. As a ParcelableMessageNano, it can also travel in a Parcel through
 * CREATOR.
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

public final class Report$AdPaidInfo extends ParcelableMessageNano {

    public static final Parcelable.Creator<Report$AdPaidInfo> CREATOR =
            new ParcelableMessageNanoCreator<>(Report$AdPaidInfo.class);
    /**
     * A shared zero-length array, built lazily under the library's lock and handed out by
     * emptyArray.
     */
    private static volatile Report$AdPaidInfo[] _emptyArray;
    public String currency;
    public double precisePrice;
    public int precisionType;

    public Report$AdPaidInfo() {
        clear();
    }

    public static Report$AdPaidInfo[] emptyArray() {
        if (_emptyArray == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new Report$AdPaidInfo[0];
                }
            }
        }
        return _emptyArray;
    }

    public static Report$AdPaidInfo parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new Report$AdPaidInfo(), data);
    }

    public static Report$AdPaidInfo parseFrom(CodedInputByteBufferNano input) throws IOException {
        return new Report$AdPaidInfo().mergeFrom(input);
    }

    public Report$AdPaidInfo clear() {
        currency = "";
        precisePrice = 0D;
        precisionType = 0;
        // -1 marks the serialized size as not computed, so it is recomputed the next time it is
        // asked for.
        cachedSize = -1;
        return this;
    }

    @Override
    protected int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if (!this.currency.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(1, this.currency);
        }
        // Compares raw bits, so -0.0 (sign bit set) counts as set and is written, while +0.0 is
        // skipped and reads back as 0.
        if (Double.doubleToLongBits(this.precisePrice) != Double.doubleToLongBits(0D)) {
            size += CodedOutputByteBufferNano.computeDoubleSize(2, this.precisePrice);
        }
        if (this.precisionType != 0) {
            size += CodedOutputByteBufferNano.computeInt32Size(3, this.precisionType);
        }
        return size;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        if (!this.currency.equals("")) {
            output.writeString(1, this.currency);
        }
        if (Double.doubleToLongBits(this.precisePrice) != Double.doubleToLongBits(0D)) {
            output.writeDouble(2, this.precisePrice);
        }
        if (this.precisionType != 0) {
            output.writeInt32(3, this.precisionType);
        }
        super.writeTo(output);
    }

    @Override
    public Report$AdPaidInfo mergeFrom(CodedInputByteBufferNano input) throws IOException {
        // Each tag is the field number shifted left 3 bits, or-ed with the wire type. For example,
        // 10 is field 1 length-delimited (1<<3|2), 17 is field 2 fixed64 (2<<3|1), and 24 is field
        // 3 varint (3<<3|0).
        while (true) {
            int tag = input.readTag();
            switch (tag) {
            // Tag 0 means the input is used up.
            case 0:
                return this;
            default:
                // Unknown fields are skipped; false comes back on an end-group tag, which ends
                // this message.
                if (!WireFormatNano.parseUnknownField(input, tag)) {
                    return this;
                }
                break;
            case 10:
                this.currency = input.readString();
                break;
            case 17:
                this.precisePrice = input.readDouble();
                break;
            // If a field appears twice, the later value overwrites the earlier one.
            case 24:
                this.precisionType = input.readInt32();
                break;
            }
        }
    }
}
