/*
 * Stores a list of int32 values as repeated field 1 of a protobuf nano message usable in an
 * Android Parcel. Each element is written with its own tag and varint, not packed. mergeFrom()
 * appends each run of consecutive field-1 entries to the existing array in a single resize.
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

public final class PreferenceProto$IntArray extends ParcelableMessageNano {

    public static final Parcelable.Creator<PreferenceProto$IntArray> CREATOR =
            new ParcelableMessageNanoCreator<>(PreferenceProto$IntArray.class);
    private static volatile PreferenceProto$IntArray[] _emptyArray;

    public PreferenceProto$IntArray() {
        clear();
    }

    public static PreferenceProto$IntArray[] emptyArray() {
        if (_emptyArray == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new PreferenceProto$IntArray[0];
                }
            }
        }
        return _emptyArray;
    }

    public static PreferenceProto$IntArray parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new PreferenceProto$IntArray(), data);
    }

    public static PreferenceProto$IntArray parseFrom(CodedInputByteBufferNano input) throws IOException {
        return new PreferenceProto$IntArray().mergeFrom(input);
    }

    /**
     * Repeated field 1. clear() sets it to the library's shared empty array, and a null array is
     * treated as empty when sizing or writing.
     */
    public int[] value;

    public PreferenceProto$IntArray clear() {
        value = WireFormatNano.EMPTY_INT_ARRAY;
        cachedSize = -1;
        return this;
    }

    @Override
    protected int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if (value != null) {
            // Each element adds a tag byte plus its varint. For example, {1, 300} gives 2 + 3 = 5
            // bytes, and a negative element takes 11.
            for (int v : value) size += CodedOutputByteBufferNano.computeInt32Size(1, v);
        }
        return size;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        if (value != null) {
            for (int v : value) output.writeInt32(1, v);
        }
        super.writeTo(output);
    }

    @Override
    public PreferenceProto$IntArray mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            switch (tag) {
            case 0:
                return this;
            case 8: {
                // Counts this tag and the identical tags that directly follow it, then rewinds, so
                // count is at least 1. Three consecutive field-1 entries give 3.
                int count = WireFormatNano.getRepeatedFieldArrayLength(input, 8);
                // Existing elements are kept; parsing appends instead of replacing.
                int i = value == null ? 0 : value.length;
                int[] grown = new int[i + count];
                if (i != 0) System.arraycopy(value, 0, grown, 0, i);
                // The loop reads each value and then the tag before the next one. It stops one
                // short so that the last value is read without consuming the tag after it.
                // Example: an existing {5} plus three entries gives a length-4 array; the loop
                // fills indexes 1 and 2, and the line after it fills index 3.
                for (; i < grown.length - 1; i++) {
                    grown[i] = input.readInt32();
                    input.readTag();
                }
                grown[i] = input.readInt32();
                value = grown;
                break;
            }
            default:
                if (!WireFormatNano.parseUnknownField(input, tag)) return this;
                break;
            }
        }
    }
}
