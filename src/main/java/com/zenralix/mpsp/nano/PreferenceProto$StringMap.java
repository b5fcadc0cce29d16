/*
 * Represents a string-to-string map in the protobuf map encoding: a repeated field 1 whose
 * elements are nested entry messages holding a key in field 1 and a value in field 2. Serialising
 * walks the entry array and writes each non-null entry as a length-delimited message. Parsing
 * appends newly read entries to the array, so duplicate keys are kept as separate entries rather
 * than merged. Both the outer message and the entry reset to empty defaults in clear(), which also
 * marks their cached sizes stale.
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

public final class PreferenceProto$StringMap extends ParcelableMessageNano {

    public static final Parcelable.Creator<PreferenceProto$StringMap> CREATOR =
            new ParcelableMessageNanoCreator<>(PreferenceProto$StringMap.class);
    private static volatile PreferenceProto$StringMap[] _emptyArray;

    public PreferenceProto$StringMap() {
        clear();
    }

    public static PreferenceProto$StringMap[] emptyArray() {
        if (_emptyArray == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new PreferenceProto$StringMap[0];
                }
            }
        }
        return _emptyArray;
    }

    public static PreferenceProto$StringMap parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new PreferenceProto$StringMap(), data);
    }

    public static PreferenceProto$StringMap parseFrom(CodedInputByteBufferNano input) throws IOException {
        return new PreferenceProto$StringMap().mergeFrom(input);
    }

    /**
     * Entries are kept in the order they were read or set. The field starts as the shared empty
     * entry array, not null.
     */
    public ValueEntry[] value;

    public PreferenceProto$StringMap clear() {
        value = ValueEntry.emptyArray();
        cachedSize = -1;
        return this;
    }

    /** One key/value pair of the map. */
    public static final class ValueEntry extends MessageNano {
        private static volatile ValueEntry[] _emptyArray;
        /**
         * Key and value default to the empty string, and an empty one is left off the wire, so an
         * entry with both empty serialises to zero bytes.
         */
        public String key;
        public String value;

        public ValueEntry() {
            clear();
        }

        public static ValueEntry[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new ValueEntry[0];
                    }
                }
            }
            return _emptyArray;
        }

        public ValueEntry clear() {
            key = "";
            value = "";
            cachedSize = -1;
            return this;
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            // Example: key "k" and value "v1" give (1+1+1) + (1+1+2) = 7 bytes.
            if (!key.equals("")) size += CodedOutputByteBufferNano.computeStringSize(1, key);
            if (!value.equals("")) size += CodedOutputByteBufferNano.computeStringSize(2, value);
            return size;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (!key.equals("")) output.writeString(1, key);
            if (!value.equals("")) output.writeString(2, value);
            super.writeTo(output);
        }

        @Override
        public ValueEntry mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                case 0:
                    return this;
                // Tag 10 is field 1 and tag 18 is field 2, both length-delimited. A repeated
                // occurrence replaces the earlier string.
                case 10:
                    key = input.readString();
                    break;
                case 18:
                    value = input.readString();
                    break;
                default:
                    // Skips fields it does not know. False means an end-group tag and ends the
                    // entry.
                    if (!WireFormatNano.parseUnknownField(input, tag)) return this;
                    break;
                }
            }
        }
    }

    @Override
    protected int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if (value != null) {
            for (ValueEntry e : value) {
                // computeMessageSize includes the tag and the length prefix, so the 7-byte entry
                // above adds 9 bytes here.
                if (e != null) size += CodedOutputByteBufferNano.computeMessageSize(1, e);
            }
        }
        return size;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        if (value != null) {
            for (ValueEntry e : value) {
                if (e != null) output.writeMessage(1, e);
            }
        }
        super.writeTo(output);
    }

    @Override
    public PreferenceProto$StringMap mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            switch (tag) {
            case 0:
                return this;
            case 10: {
                // Counts the run of consecutive tag-10 entries so the array is grown once and new
                // entries are appended after existing ones.
                int count = WireFormatNano.getRepeatedFieldArrayLength(input, 10);
                int i = value == null ? 0 : value.length;
                ValueEntry[] grown = new ValueEntry[i + count];
                if (i != 0) System.arraycopy(value, 0, grown, 0, i);
                // Each entry is parsed from its own length-delimited block. The readTag after all
                // but the last consumes the next counted tag, and the last tag is left to the
                // outer loop.
                for (; i < grown.length - 1; i++) {
                    grown[i] = new ValueEntry();
                    input.readMessage(grown[i]);
                    input.readTag();
                }
                grown[i] = new ValueEntry();
                input.readMessage(grown[i]);
                value = grown;
                break;
            }
            default:
                // Unknown fields are skipped, and an end-group tag ends the map.
                if (!WireFormatNano.parseUnknownField(input, tag)) return this;
                break;
            }
        }
    }
}
