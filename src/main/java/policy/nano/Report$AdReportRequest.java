/*
 * A nano protobuf message for one ad report. It carries fields 1 to 13: action type, an optional
 * nested AdPaidInfo, uuid, eCPM, page and placement names, provider, ad type, platform, tag, up
 * time, gaid, and a repeated list of ExtraEntry key/value pairs. computeSerializedSize and writeTo
 * both leave off fields at their default (0, empty string, null message, +0.0) and must stay in
 * step, because serializing sizes its buffer by the computed size before writeTo fills it.
 * mergeFrom reads tags until the input ends, merges the nested message and appends extra entries.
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

public final class Report$AdReportRequest extends ParcelableMessageNano {

    public static final Parcelable.Creator<Report$AdReportRequest> CREATOR =
            new ParcelableMessageNanoCreator<>(Report$AdReportRequest.class);
    /**
     * A shared zero-length array, built lazily under the library's lock and handed out by
     * emptyArray.
     */
    private static volatile Report$AdReportRequest[] _emptyArray;
    public int actionType;
    /**
     * Null means absent; a null message is neither sized nor written.
     */
    public Report$AdPaidInfo adPaidInfo;
    public String uuid;
    /**
     * When nonzero, takes the tag plus a fixed 8 bytes on the wire.
     */
    public double ecpm;
    public String pageName;
    public String placementId;
    public int provider;
    public String adsType;
    public String platform;
    public String tag;
    /**
     * Written as a varint int64, so a negative value takes 10 bytes on the wire.
     */
    public long upTime;
    public String gaid;
    /**
     * Not null after clear, which points it at the shared empty array. mergeFrom replaces it with
     * a larger array instead of growing it in place.
     */
    public Report$AdReportRequest.ExtraEntry[] extra;

    public Report$AdReportRequest() {
        clear();
    }

    public static Report$AdReportRequest[] emptyArray() {
        if (_emptyArray == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new Report$AdReportRequest[0];
                }
            }
        }
        return _emptyArray;
    }

    public static Report$AdReportRequest parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new Report$AdReportRequest(), data);
    }

    public static Report$AdReportRequest parseFrom(CodedInputByteBufferNano input) throws IOException {
        return new Report$AdReportRequest().mergeFrom(input);
    }

    public Report$AdReportRequest clear() {
        actionType = 0;
        adPaidInfo = null;
        uuid = "";
        ecpm = 0D;
        pageName = "";
        placementId = "";
        provider = 0;
        adsType = "";
        platform = "";
        tag = "";
        upTime = 0L;
        gaid = "";
        // A shared empty array rather than null, so the length checks below see 0 entries.
        extra = Report$AdReportRequest.ExtraEntry.emptyArray();
        // Marks the cached size as stale, so it is recomputed the next time it is asked for.
        cachedSize = -1;
        return this;
    }

    @Override
    protected int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if (this.actionType != 0) {
            size += CodedOutputByteBufferNano.computeInt32Size(1, this.actionType);
        }
        if (this.adPaidInfo != null) {
            // computeMessageSize counts the tag, the length prefix and the nested message's own
            // bytes.
            size += CodedOutputByteBufferNano.computeMessageSize(2, this.adPaidInfo);
        }
        if (!this.uuid.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(3, this.uuid);
        }
        // The bit comparison counts and writes -0.0, but skips +0.0.
        if (Double.doubleToLongBits(this.ecpm) != Double.doubleToLongBits(0D)) {
            size += CodedOutputByteBufferNano.computeDoubleSize(4, this.ecpm);
        }
        if (!this.pageName.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(5, this.pageName);
        }
        if (!this.placementId.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(6, this.placementId);
        }
        if (this.provider != 0) {
            size += CodedOutputByteBufferNano.computeInt32Size(7, this.provider);
        }
        if (!this.adsType.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(8, this.adsType);
        }
        if (!this.platform.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(9, this.platform);
        }
        if (!this.tag.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(10, this.tag);
        }
        if (this.upTime != 0L) {
            size += CodedOutputByteBufferNano.computeInt64Size(11, this.upTime);
        }
        if (!this.gaid.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(12, this.gaid);
        }
        // Each non-null entry becomes one field-13 record. Null slots are skipped both here and in
        // writeTo, so the size matches what is written.
        if (this.extra != null && this.extra.length > 0) {
            for (int i = 0; i < this.extra.length; i++) {
                Report$AdReportRequest.ExtraEntry element = this.extra[i];
                if (element != null) {
                    size += CodedOutputByteBufferNano.computeMessageSize(13, element);
                }
            }
        }
        return size;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        // Fields go out in ascending field-number order, each only when it is not at its default,
        // matching computeSerializedSize case by case.
        if (this.actionType != 0) {
            output.writeInt32(1, this.actionType);
        }
        if (this.adPaidInfo != null) {
            output.writeMessage(2, this.adPaidInfo);
        }
        if (!this.uuid.equals("")) {
            output.writeString(3, this.uuid);
        }
        if (Double.doubleToLongBits(this.ecpm) != Double.doubleToLongBits(0D)) {
            output.writeDouble(4, this.ecpm);
        }
        if (!this.pageName.equals("")) {
            output.writeString(5, this.pageName);
        }
        if (!this.placementId.equals("")) {
            output.writeString(6, this.placementId);
        }
        if (this.provider != 0) {
            output.writeInt32(7, this.provider);
        }
        if (!this.adsType.equals("")) {
            output.writeString(8, this.adsType);
        }
        if (!this.platform.equals("")) {
            output.writeString(9, this.platform);
        }
        if (!this.tag.equals("")) {
            output.writeString(10, this.tag);
        }
        if (this.upTime != 0L) {
            output.writeInt64(11, this.upTime);
        }
        if (!this.gaid.equals("")) {
            output.writeString(12, this.gaid);
        }
        if (this.extra != null && this.extra.length > 0) {
            for (int i = 0; i < this.extra.length; i++) {
                Report$AdReportRequest.ExtraEntry element = this.extra[i];
                if (element != null) {
                    output.writeMessage(13, element);
                }
            }
        }
        super.writeTo(output);
    }

    @Override
    public Report$AdReportRequest mergeFrom(CodedInputByteBufferNano input) throws IOException {
        // The tags here are field number << 3 | wire type. For example, 8 is field 1 varint, 18 is
        // field 2 length-delimited, 33 is field 4 fixed64 (4<<3|1), 88 is field 11 varint, and 106
        // is field 13 length-delimited (13<<3|2).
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
            case 8:
                this.actionType = input.readInt32();
                break;
            // A second field-2 record merges into the existing AdPaidInfo rather than replacing
            // it, so fields the new record leaves unset keep their earlier values.
            case 18:
                if (this.adPaidInfo == null) {
                    this.adPaidInfo = new Report$AdPaidInfo();
                }
                input.readMessage(this.adPaidInfo);
                break;
            case 26:
                this.uuid = input.readString();
                break;
            case 33:
                this.ecpm = input.readDouble();
                break;
            case 42:
                this.pageName = input.readString();
                break;
            case 50:
                this.placementId = input.readString();
                break;
            case 56:
                this.provider = input.readInt32();
                break;
            case 66:
                this.adsType = input.readString();
                break;
            case 74:
                this.platform = input.readString();
                break;
            case 82:
                this.tag = input.readString();
                break;
            case 88:
                this.upTime = input.readInt64();
                break;
            case 98:
                this.gaid = input.readString();
                break;
            case 106: {
                // Counts how many field-13 records follow back to back, including the one whose
                // tag was just read, then rewinds so that all of them are read in one pass. For
                // example, 2 entries already held plus 3 on the wire give a 5-slot array, with the
                // old 2 copied first.
                int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 106);
                int i = this.extra == null ? 0 : this.extra.length;
                Report$AdReportRequest.ExtraEntry[] newArray = new Report$AdReportRequest.ExtraEntry[i + arrayLength];
                if (i != 0) {
                    System.arraycopy(this.extra, 0, newArray, 0, i);
                }
                // Each new entry except the last consumes the tag after its body, which the count
                // has shown to be 106; in the example above, slots 2 and 3 do this.
                for (; i < newArray.length - 1; i++) {
                    newArray[i] = new Report$AdReportRequest.ExtraEntry();
                    input.readMessage(newArray[i]);
                    input.readTag();
                }
                // The tag after the last entry is left for the outer loop's readTag.
                newArray[i] = new Report$AdReportRequest.ExtraEntry();
                input.readMessage(newArray[i]);
                this.extra = newArray;
                break;
            }
            }
        }
    }

    /**
     * One key/value pair of extra, with the key as field 1 and the value as field 2. Duplicate
     * keys stay as separate entries in the array; nothing merges them.
     */
    public static final class ExtraEntry extends ParcelableMessageNano {

        public static final Parcelable.Creator<ExtraEntry> CREATOR =
                new ParcelableMessageNanoCreator<>(ExtraEntry.class);
        private static volatile ExtraEntry[] _emptyArray;
        public String key;
        public String value;

        public ExtraEntry() {
            clear();
        }

        public static ExtraEntry[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new ExtraEntry[0];
                    }
                }
            }
            return _emptyArray;
        }

        public static ExtraEntry parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new ExtraEntry(), data);
        }

        public static ExtraEntry parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new ExtraEntry().mergeFrom(input);
        }

        public ExtraEntry clear() {
            key = "";
            value = "";
            cachedSize = -1;
            return this;
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            // An empty key or value is left off the wire and reads back as "" after clear.
            if (!this.key.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(1, this.key);
            }
            if (!this.value.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(2, this.value);
            }
            return size;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (!this.key.equals("")) {
                output.writeString(1, this.key);
            }
            if (!this.value.equals("")) {
                output.writeString(2, this.value);
            }
            super.writeTo(output);
        }

        @Override
        public ExtraEntry mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                // 10 is field 1 (key) and 18 is field 2 (value), both length-delimited; a later
                // duplicate of either overwrites the earlier value.
                int tag = input.readTag();
                switch (tag) {
                case 0:
                    return this;
                default:
                    // Unknown fields are skipped; an end-group tag ends this entry.
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                    break;
                case 10:
                    this.key = input.readString();
                    break;
                case 18:
                    this.value = input.readString();
                    break;
                }
            }
        }
    }
}
