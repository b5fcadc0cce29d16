/*
 * Describes one preference entry: the page and key it belongs to, a value-type code, a
 * user-override flag, and one value held as a oneof. The oneof lives in two private fields, a case
 * number and an Object, which the typed has/get/set accessors read and write. Each setter replaces
 * whatever value and case were there before. computeSerializedSize() and writeTo() emit the plain
 * fields and then only the active oneof field. mergeFrom() maps each wire tag to a field and
 * switches the case to the last value read, merging nested value messages when the same case is
 * already active.
 */
package com.zenralix.mpsp.nano;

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

/**
 * One preference of a page. valueType names the kind of value (11 bool, 12 int32, 13 int64,
 * 14 double, 15 string, 16 bytes, 17 float, 31 time interval, 32 string array, 33 int array,
 * 34 string map); the value is a oneof whose field number is that same code.
 */
public final class PreferenceProto$PreferenceItem extends ParcelableMessageNano {

    public static final Parcelable.Creator<PreferenceProto$PreferenceItem> CREATOR =
            new ParcelableMessageNanoCreator<>(PreferenceProto$PreferenceItem.class);
    /**
     * One zero-length array for the class, created on the first emptyArray() call under the shared
     * nano lock.
     */
    private static volatile PreferenceProto$PreferenceItem[] _emptyArray;

    public PreferenceProto$PreferenceItem() {
        clear();
    }

    public static PreferenceProto$PreferenceItem[] emptyArray() {
        if (_emptyArray == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new PreferenceProto$PreferenceItem[0];
                }
            }
        }
        return _emptyArray;
    }

    public static PreferenceProto$PreferenceItem parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new PreferenceProto$PreferenceItem(), data);
    }

    public static PreferenceProto$PreferenceItem parseFrom(CodedInputByteBufferNano input) throws IOException {
        return new PreferenceProto$PreferenceItem().mergeFrom(input);
    }

    /**
     * Fields 1 and 2. Both must be non-null when sizing or writing, because both call equals on
     * them.
     */
    public String page;
    public String key;
    /**
     * Field 3 as int32. None of the value setters change it, so a caller sets it separately to
     * match the chosen value.
     */
    public int valueType;
    /**
     * Field 4. Only true is written.
     */
    public boolean userOverride;
    /**
     * Field number of the active value, or 0 when none is set. When it is 0, no value field is
     * written.
     */
    private int valueCase_;
    /**
     * The active value: a boxed scalar or the nested message. Its runtime type must match
     * valueCase_, since the getters and writers cast it by case.
     */
    private Object value_;

    public PreferenceProto$PreferenceItem clear() {
        page = "";
        key = "";
        valueType = 0;
        userOverride = false;
        // Clears the oneof too, so no value is active afterwards.
        valueCase_ = 0;
        value_ = null;
        cachedSize = -1;
        return this;
    }

    public boolean hasBoolValue() {
        return valueCase_ == 11;
    }

    /**
     * Returns false both when the stored value is false and when another case or none is active.
     * Use hasBoolValue to tell these apart.
     */
    public boolean getBoolValue() {
        return valueCase_ == 11 ? (Boolean) value_ : false;
    }

    /**
     * Sets the case and the value together, dropping any earlier value of another type.
     */
    public PreferenceProto$PreferenceItem setBoolValue(boolean v) {
        valueCase_ = 11;
        value_ = v;
        return this;
    }

    public boolean hasInt32Value() {
        return valueCase_ == 12;
    }

    /**
     * Unboxes the stored Integer, and returns 0 for any other case.
     */
    public int getInt32Value() {
        return valueCase_ == 12 ? (Integer) value_ : 0;
    }

    public PreferenceProto$PreferenceItem setInt32Value(int v) {
        valueCase_ = 12;
        value_ = v;
        return this;
    }

    public boolean hasInt64Value() {
        return valueCase_ == 13;
    }

    public long getInt64Value() {
        return valueCase_ == 13 ? (Long) value_ : 0L;
    }

    public PreferenceProto$PreferenceItem setInt64Value(long v) {
        valueCase_ = 13;
        value_ = v;
        return this;
    }

    public boolean hasDoubleValue() {
        return valueCase_ == 14;
    }

    /**
     * Like the other scalar getters, this returns the type's zero when its case is inactive.
     */
    public double getDoubleValue() {
        return valueCase_ == 14 ? (Double) value_ : 0.0;
    }

    public PreferenceProto$PreferenceItem setDoubleValue(double v) {
        valueCase_ = 14;
        value_ = v;
        return this;
    }

    public boolean hasStringValue() {
        return valueCase_ == 15;
    }

    public String getStringValue() {
        return valueCase_ == 15 ? (String) value_ : "";
    }

    public PreferenceProto$PreferenceItem setStringValue(String v) {
        valueCase_ = 15;
        value_ = v;
        return this;
    }

    public boolean hasBytesValue() {
        return valueCase_ == 16;
    }

    /**
     * An inactive case yields the library's shared empty array, not null.
     */
    public byte[] getBytesValue() {
        return valueCase_ == 16 ? (byte[]) value_ : WireFormatNano.EMPTY_BYTES;
    }

    public PreferenceProto$PreferenceItem setBytesValue(byte[] v) {
        valueCase_ = 16;
        value_ = v;
        return this;
    }

    public boolean hasFloatValue() {
        return valueCase_ == 17;
    }

    public float getFloatValue() {
        return valueCase_ == 17 ? (Float) value_ : 0f;
    }

    public PreferenceProto$PreferenceItem setFloatValue(float v) {
        valueCase_ = 17;
        value_ = v;
        return this;
    }

    public boolean hasTimeIntervalValue() {
        return valueCase_ == 31;
    }

    /**
     * Message getters return null, not an empty message, when their case is not active.
     */
    public PreferenceProto$TimeInterval getTimeIntervalValue() {
        return valueCase_ == 31 ? (PreferenceProto$TimeInterval) value_ : null;
    }

    /**
     * The given message is stored by reference, so later changes to it show up in this item.
     */
    public PreferenceProto$PreferenceItem setTimeIntervalValue(PreferenceProto$TimeInterval v) {
        valueCase_ = 31;
        value_ = v;
        return this;
    }

    public boolean hasStringArrayValue() {
        return valueCase_ == 32;
    }

    public PreferenceProto$StringArray getStringArrayValue() {
        return valueCase_ == 32 ? (PreferenceProto$StringArray) value_ : null;
    }

    public PreferenceProto$PreferenceItem setStringArrayValue(PreferenceProto$StringArray v) {
        valueCase_ = 32;
        value_ = v;
        return this;
    }

    public boolean hasIntArrayValue() {
        return valueCase_ == 33;
    }

    public PreferenceProto$IntArray getIntArrayValue() {
        return valueCase_ == 33 ? (PreferenceProto$IntArray) value_ : null;
    }

    /**
     * Switching from, say, a string value to an int array drops the string; has and get calls for
     * case 15 then report it absent.
     */
    public PreferenceProto$PreferenceItem setIntArrayValue(PreferenceProto$IntArray v) {
        valueCase_ = 33;
        value_ = v;
        return this;
    }

    public boolean hasStringMapValue() {
        return valueCase_ == 34;
    }

    public PreferenceProto$StringMap getStringMapValue() {
        return valueCase_ == 34 ? (PreferenceProto$StringMap) value_ : null;
    }

    public PreferenceProto$PreferenceItem setStringMapValue(PreferenceProto$StringMap v) {
        valueCase_ = 34;
        value_ = v;
        return this;
    }

    @Override
    protected int computeSerializedSize() {
        int size = super.computeSerializedSize();
        // Plain fields come first. Field numbers 1 to 4 use one-byte tags.
        if (!page.equals("")) size += CodedOutputByteBufferNano.computeStringSize(1, page);
        if (!key.equals("")) size += CodedOutputByteBufferNano.computeStringSize(2, key);
        if (valueType != 0) size += CodedOutputByteBufferNano.computeInt32Size(3, valueType);
        if (userOverride) size += CodedOutputByteBufferNano.computeBoolSize(4, userOverride);
        // At most one of these lines adds anything, since valueCase_ holds a single number. Fields
        // 11 to 15 have one-byte tags and 16 and above have two, so a bool under 11 costs 2 bytes
        // and a float under 17 costs 2 + 4 = 6.
        if (valueCase_ == 11) size += CodedOutputByteBufferNano.computeBoolSize(11, (Boolean) value_);
        if (valueCase_ == 12) size += CodedOutputByteBufferNano.computeInt32Size(12, (Integer) value_);
        if (valueCase_ == 13) size += CodedOutputByteBufferNano.computeInt64Size(13, (Long) value_);
        if (valueCase_ == 14) size += CodedOutputByteBufferNano.computeDoubleSize(14, (Double) value_);
        if (valueCase_ == 15) size += CodedOutputByteBufferNano.computeStringSize(15, (String) value_);
        if (valueCase_ == 16) size += CodedOutputByteBufferNano.computeBytesSize(16, (byte[]) value_);
        if (valueCase_ == 17) size += CodedOutputByteBufferNano.computeFloatSize(17, (Float) value_);
        // A nested message adds its tag, a varint length and its own size. An empty nested message
        // under 31 still costs 3 bytes.
        if (valueCase_ == 31) size += CodedOutputByteBufferNano.computeMessageSize(31, (MessageNano) value_);
        if (valueCase_ == 32) size += CodedOutputByteBufferNano.computeMessageSize(32, (MessageNano) value_);
        if (valueCase_ == 33) size += CodedOutputByteBufferNano.computeMessageSize(33, (MessageNano) value_);
        if (valueCase_ == 34) size += CodedOutputByteBufferNano.computeMessageSize(34, (MessageNano) value_);
        return size;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        if (!page.equals("")) output.writeString(1, page);
        if (!key.equals("")) output.writeString(2, key);
        if (valueType != 0) output.writeInt32(3, valueType);
        if (userOverride) output.writeBool(4, userOverride);
        // Uses the same case checks as computeSerializedSize, in the same field order. A change to
        // one list must be made in the other.
        if (valueCase_ == 11) output.writeBool(11, (Boolean) value_);
        if (valueCase_ == 12) output.writeInt32(12, (Integer) value_);
        if (valueCase_ == 13) output.writeInt64(13, (Long) value_);
        if (valueCase_ == 14) output.writeDouble(14, (Double) value_);
        if (valueCase_ == 15) output.writeString(15, (String) value_);
        if (valueCase_ == 16) output.writeBytes(16, (byte[]) value_);
        if (valueCase_ == 17) output.writeFloat(17, (Float) value_);
        if (valueCase_ == 31) output.writeMessage(31, (MessageNano) value_);
        if (valueCase_ == 32) output.writeMessage(32, (MessageNano) value_);
        if (valueCase_ == 33) output.writeMessage(33, (MessageNano) value_);
        if (valueCase_ == 34) output.writeMessage(34, (MessageNano) value_);
        super.writeTo(output);
    }

    @Override
    public PreferenceProto$PreferenceItem mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            switch (tag) {
            case 0:
                return this;
            case 10:
                page = input.readString();
                break;
            case 18:
                key = input.readString();
                break;
            case 24:
                valueType = input.readInt32();
                break;
            case 32:
                userOverride = input.readBool();
                break;
            // Tags 88, 96 and 104 are fields 11, 12 and 13 as varints (11 << 3 = 88). The case
            // switches to the field just read, so a later value of any type replaces an earlier
            // one.
            case 88:
                value_ = input.readBool();
                valueCase_ = 11;
                break;
            case 96:
                value_ = input.readInt32();
                valueCase_ = 12;
                break;
            case 104:
                value_ = input.readInt64();
                valueCase_ = 13;
                break;
            // Tag 113 is field 14 with wire type 1 (64-bit fixed), that is 14 << 3 | 1.
            case 113:
                value_ = input.readDouble();
                valueCase_ = 14;
                break;
            // Tags 122 and 130 are fields 15 and 16, length-delimited. Tag 141 below is field 17
            // as a 32-bit fixed float.
            case 122:
                value_ = input.readString();
                valueCase_ = 15;
                break;
            case 130:
                value_ = input.readBytes();
                valueCase_ = 16;
                break;
            case 141:
                value_ = input.readFloat();
                valueCase_ = 17;
                break;
            // Tag 250 is field 31, length-delimited (31 << 3 | 2). If a time interval is already
            // active it is merged into; otherwise a new one is made and any value of another case
            // is dropped.
            case 250: {
                PreferenceProto$TimeInterval m = valueCase_ == 31 ? (PreferenceProto$TimeInterval) value_ : new PreferenceProto$TimeInterval();
                input.readMessage(m);
                value_ = m;
                valueCase_ = 31;
                break;
            }
            // Tags 258, 266 and 274 follow the same pattern for fields 32, 33 and 34.
            case 258: {
                PreferenceProto$StringArray m = valueCase_ == 32 ? (PreferenceProto$StringArray) value_ : new PreferenceProto$StringArray();
                input.readMessage(m);
                value_ = m;
                valueCase_ = 32;
                break;
            }
            case 266: {
                // If an int array is already active, a second entry merges into it, and
                // IntArray.mergeFrom appends. So {1, 2} followed by {3} reads back as {1, 2, 3}.
                PreferenceProto$IntArray m = valueCase_ == 33 ? (PreferenceProto$IntArray) value_ : new PreferenceProto$IntArray();
                input.readMessage(m);
                value_ = m;
                valueCase_ = 33;
                break;
            }
            case 274: {
                PreferenceProto$StringMap m = valueCase_ == 34 ? (PreferenceProto$StringMap) value_ : new PreferenceProto$StringMap();
                input.readMessage(m);
                value_ = m;
                valueCase_ = 34;
                break;
            }
            default:
                // Unknown tags are skipped and not kept. An end-group tag stops parsing and
                // returns what has been read so far.
                if (!WireFormatNano.parseUnknownField(input, tag)) return this;
                break;
            }
        }
    }
}
