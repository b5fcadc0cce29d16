/*
 * Holds a list of Report$KeyEvent messages and converts it to and from the protocol buffer wire
 * format through the nano runtime, with each event written as field 1. parseFrom creates an
 * instance and fills it with mergeFrom, which appends events as they arrive. writeTo emits exactly
 * what computeSerializedSize counts, so both must skip the same null entries. clear() resets
 * keyEvents to the shared empty array and marks the cached size stale, and the constructor calls
 * it so a new message starts empty.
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

public final class Report$AdReportResponse extends ParcelableMessageNano {

    public static final Parcelable.Creator<Report$AdReportResponse> CREATOR =
            new ParcelableMessageNanoCreator<>(Report$AdReportResponse.class);
    /**
     * Created lazily once under the nano runtime's shared lock; volatile so the double check in
     * emptyArray() sees a fully published array.
     */
    private static volatile Report$AdReportResponse[] _emptyArray;
    public Report$KeyEvent[] keyEvents;

    public Report$AdReportResponse() {
        clear();
    }

    public static Report$AdReportResponse[] emptyArray() {
        if (_emptyArray == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new Report$AdReportResponse[0];
                }
            }
        }
        return _emptyArray;
    }

    /**
     * The whole byte array is parsed, and malformed bytes surface as
     * InvalidProtocolBufferNanoException.
     */
    public static Report$AdReportResponse parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new Report$AdReportResponse(), data);
    }

    public static Report$AdReportResponse parseFrom(CodedInputByteBufferNano input) throws IOException {
        return new Report$AdReportResponse().mergeFrom(input);
    }

    public Report$AdReportResponse clear() {
        keyEvents = Report$KeyEvent.emptyArray();
        // -1 tells the runtime that any cached serialized size is stale and must be recomputed.
        cachedSize = -1;
        return this;
    }

    @Override
    protected int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if (this.keyEvents != null && this.keyEvents.length > 0) {
            for (int i = 0; i < this.keyEvents.length; i++) {
                Report$KeyEvent element = this.keyEvents[i];
                if (element != null) {
                    size += CodedOutputByteBufferNano.computeMessageSize(1, element);
                }
            }
        }
        return size;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        if (this.keyEvents != null && this.keyEvents.length > 0) {
            for (int i = 0; i < this.keyEvents.length; i++) {
                Report$KeyEvent element = this.keyEvents[i];
                if (element != null) {
                    output.writeMessage(1, element);
                }
            }
        }
        super.writeTo(output);
    }

    @Override
    public Report$AdReportResponse mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            switch (tag) {
            // Tag 0 means the input is exhausted.
            case 0:
                return this;
            default:
                // Skips a field this message does not know; a false result, for an end-group tag,
                // ends parsing.
                if (!WireFormatNano.parseUnknownField(input, tag)) {
                    return this;
                }
                break;
            // Tag 10 is field 1, length-delimited. The run of consecutive field-1 entries is
            // counted first, so the array grows once per run and held events are copied to the
            // front; e.g. 2 held events and a run of 3 give a 5-slot array filled at positions 2,
            // 3 and 4.
            case 10: {
                int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 10);
                int i = this.keyEvents == null ? 0 : this.keyEvents.length;
                Report$KeyEvent[] newArray = new Report$KeyEvent[i + arrayLength];
                if (i != 0) {
                    System.arraycopy(this.keyEvents, 0, newArray, 0, i);
                }
                for (; i < newArray.length - 1; i++) {
                    newArray[i] = new Report$KeyEvent();
                    input.readMessage(newArray[i]);
                    // Consumes the tag of the next entry in the run; the tag after the last entry
                    // is left for the outer loop to read.
                    input.readTag();
                }
                newArray[i] = new Report$KeyEvent();
                input.readMessage(newArray[i]);
                this.keyEvents = newArray;
                break;
            }
            }
        }
    }
}
