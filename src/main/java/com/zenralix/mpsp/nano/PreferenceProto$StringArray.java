/*
 * Wraps a repeated string field and converts it to and from the protobuf wire format, writing each
 * non-null element as its own field-1 entry. clear() sets the field to the runtime's shared empty
 * string array and marks the cached size stale. The parse helpers merge into a cleared instance,
 * and merging appends incoming strings to whatever the array already holds.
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

public final class PreferenceProto$StringArray extends ParcelableMessageNano {

    public static final Parcelable.Creator<PreferenceProto$StringArray> CREATOR =
            new ParcelableMessageNanoCreator<>(PreferenceProto$StringArray.class);
    private static volatile PreferenceProto$StringArray[] _emptyArray;

    public PreferenceProto$StringArray() {
        clear();
    }

    /**
     * Lazily creates one shared zero-length array under the runtime's global lock, checking again
     * inside the lock so only one instance is ever stored.
     */
    public static PreferenceProto$StringArray[] emptyArray() {
        if (_emptyArray == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new PreferenceProto$StringArray[0];
                }
            }
        }
        return _emptyArray;
    }

    public static PreferenceProto$StringArray parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new PreferenceProto$StringArray(), data);
    }

    public static PreferenceProto$StringArray parseFrom(CodedInputByteBufferNano input) throws IOException {
        return new PreferenceProto$StringArray().mergeFrom(input);
    }

    public String[] value;

    public PreferenceProto$StringArray clear() {
        value = WireFormatNano.EMPTY_STRING_ARRAY;
        cachedSize = -1;
        return this;
    }

    @Override
    protected int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if (value != null) {
            for (String s : value) {
                // Null elements are skipped here and in writeTo alike, so the size agrees with the
                // written bytes. "ab" adds one tag byte, one length byte and two data bytes, 4 in
                // total.
                if (s != null) size += CodedOutputByteBufferNano.computeStringSize(1, s);
            }
        }
        return size;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        if (value != null) {
            for (String s : value) {
                if (s != null) output.writeString(1, s);
            }
        }
        super.writeTo(output);
    }

    @Override
    public PreferenceProto$StringArray mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            switch (tag) {
            case 0:
                return this;
            case 10: {
                // Tag 10 is field 1, length-delimited. The run of consecutive tag-10 entries is
                // counted first so the array is reallocated once; 1 existing string plus 2
                // incoming gives length 3.
                int count = WireFormatNano.getRepeatedFieldArrayLength(input, 10);
                int i = value == null ? 0 : value.length;
                String[] grown = new String[i + count];
                if (i != 0) System.arraycopy(value, 0, grown, 0, i);
                // readTag after every element but the last consumes the following, already counted
                // tag 10. The final tag is left to the outer loop.
                for (; i < grown.length - 1; i++) {
                    grown[i] = input.readString();
                    input.readTag();
                }
                grown[i] = input.readString();
                value = grown;
                break;
            }
            default:
                // Skips unknown fields, and returns early when the skip reports an end-group tag.
                if (!WireFormatNano.parseUnknownField(input, tag)) return this;
                break;
            }
        }
    }
}
