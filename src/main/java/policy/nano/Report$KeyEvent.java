/*
 * Describes one named event with a channel and a list of key/value properties, coded in the
 * protocol buffer wire format through the nano runtime: name as field 1, channel as field 2 and
 * each PropertyEntry as a field-3 message. The outer message and the nested PropertyEntry follow
 * the same pattern. The constructor calls clear() for the defaults, computeSerializedSize and
 * writeTo skip empty strings and null entries in step, and mergeFrom reads tag by tag until the
 * input ends. Properties arrive as repeated entries rather than a map, so duplicate keys are kept
 * in arrival order.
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

public final class Report$KeyEvent extends ParcelableMessageNano {

    public static final Parcelable.Creator<Report$KeyEvent> CREATOR =
            new ParcelableMessageNanoCreator<>(Report$KeyEvent.class);
    private static volatile Report$KeyEvent[] _emptyArray;
    public String name;
    public String channel;
    /**
     * Defaults to the shared empty array; entries may be null, which sizing and writing both skip.
     */
    public Report$KeyEvent.PropertyEntry[] property;

    public Report$KeyEvent() {
        clear();
    }

    public static Report$KeyEvent[] emptyArray() {
        if (_emptyArray == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new Report$KeyEvent[0];
                }
            }
        }
        return _emptyArray;
    }

    public static Report$KeyEvent parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new Report$KeyEvent(), data);
    }

    public static Report$KeyEvent parseFrom(CodedInputByteBufferNano input) throws IOException {
        return new Report$KeyEvent().mergeFrom(input);
    }

    public Report$KeyEvent clear() {
        name = "";
        channel = "";
        // Shares one zero-length array among all cleared messages instead of allocating; mergeFrom
        // builds a new array rather than writing into this one.
        property = Report$KeyEvent.PropertyEntry.emptyArray();
        cachedSize = -1;
        return this;
    }

    @Override
    protected int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if (!this.name.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(1, this.name);
        }
        if (!this.channel.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(2, this.channel);
        }
        // Each non-null entry adds its own tag, length prefix and body, and an array holding only
        // nulls adds nothing.
        if (this.property != null && this.property.length > 0) {
            for (int i = 0; i < this.property.length; i++) {
                Report$KeyEvent.PropertyEntry element = this.property[i];
                if (element != null) {
                    size += CodedOutputByteBufferNano.computeMessageSize(3, element);
                }
            }
        }
        return size;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        // name and channel must be non-null here; empty values are left out, matching
        // computeSerializedSize.
        if (!this.name.equals("")) {
            output.writeString(1, this.name);
        }
        if (!this.channel.equals("")) {
            output.writeString(2, this.channel);
        }
        if (this.property != null && this.property.length > 0) {
            for (int i = 0; i < this.property.length; i++) {
                Report$KeyEvent.PropertyEntry element = this.property[i];
                if (element != null) {
                    output.writeMessage(3, element);
                }
            }
        }
        super.writeTo(output);
    }

    @Override
    public Report$KeyEvent mergeFrom(CodedInputByteBufferNano input) throws IOException {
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
            // Tag 10 is field 1 and tag 18 below is field 2, both length-delimited; a later
            // occurrence replaces the earlier string.
            case 10:
                this.name = input.readString();
                break;
            case 18:
                this.channel = input.readString();
                break;
            // Tag 26 is field 3, length-delimited. The run of consecutive field-3 entries is
            // counted first so the array grows once per run, and entries already held are copied
            // to the front, so a second run appends: e.g. 1 held entry plus a run of 2 gives 3
            // entries.
            case 26: {
                int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 26);
                int i = this.property == null ? 0 : this.property.length;
                Report$KeyEvent.PropertyEntry[] newArray = new Report$KeyEvent.PropertyEntry[i + arrayLength];
                if (i != 0) {
                    System.arraycopy(this.property, 0, newArray, 0, i);
                }
                for (; i < newArray.length - 1; i++) {
                    newArray[i] = new Report$KeyEvent.PropertyEntry();
                    input.readMessage(newArray[i]);
                    // Reads the tag of the next entry in the run; the tag after the last entry is
                    // left for the outer loop.
                    input.readTag();
                }
                newArray[i] = new Report$KeyEvent.PropertyEntry();
                input.readMessage(newArray[i]);
                this.property = newArray;
                break;
            }
            }
        }
    }

    /**
     * One key/value pair of a KeyEvent's properties, with key as field 1 and value as field 2,
     * coded the same way as the outer message.
     */
    public static final class PropertyEntry extends ParcelableMessageNano {

        public static final Parcelable.Creator<PropertyEntry> CREATOR =
                new ParcelableMessageNanoCreator<>(PropertyEntry.class);
        private static volatile PropertyEntry[] _emptyArray;
        public String key;
        public String value;

        public PropertyEntry() {
            clear();
        }

        public static PropertyEntry[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new PropertyEntry[0];
                    }
                }
            }
            return _emptyArray;
        }

        public static PropertyEntry parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new PropertyEntry(), data);
        }

        public static PropertyEntry parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new PropertyEntry().mergeFrom(input);
        }

        public PropertyEntry clear() {
            key = "";
            value = "";
            cachedSize = -1;
            return this;
        }

        @Override
        protected int computeSerializedSize() {
            // Both strings must be non-null here; clear() sets them to the empty string, and empty
            // ones are neither counted nor written.
            int size = super.computeSerializedSize();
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
        public PropertyEntry mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                case 0:
                    return this;
                default:
                    // Unknown fields are skipped, and a false result ends this entry.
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
