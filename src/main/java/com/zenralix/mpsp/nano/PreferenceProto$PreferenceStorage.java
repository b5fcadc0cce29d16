/*
 * Holds a 64-bit version and a list of nested item messages, and converts them to and from the
 * protobuf wire format through the nano runtime. Field 1 carries the version as a varint, and
 * field 2 repeats one length-delimited item message per element. computeSerializedSize and writeTo
 * skip the same defaults, so the reported size matches the bytes written. Both parseFrom helpers
 * merge into a freshly cleared instance.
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

/** Preference items of any pages, with the version of the policy they came from. */
public final class PreferenceProto$PreferenceStorage extends ParcelableMessageNano {

    public static final Parcelable.Creator<PreferenceProto$PreferenceStorage> CREATOR =
            new ParcelableMessageNanoCreator<>(PreferenceProto$PreferenceStorage.class);
    private static volatile PreferenceProto$PreferenceStorage[] _emptyArray;

    public PreferenceProto$PreferenceStorage() {
        clear();
    }

    /**
     * Double-checked lazy initialisation. The volatile field lets later callers skip the lock, and
     * the re-check inside the library-wide lock keeps two threads from storing separate arrays.
     */
    public static PreferenceProto$PreferenceStorage[] emptyArray() {
        if (_emptyArray == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new PreferenceProto$PreferenceStorage[0];
                }
            }
        }
        return _emptyArray;
    }

    public static PreferenceProto$PreferenceStorage parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new PreferenceProto$PreferenceStorage(), data);
    }

    public static PreferenceProto$PreferenceStorage parseFrom(CodedInputByteBufferNano input) throws IOException {
        return new PreferenceProto$PreferenceStorage().mergeFrom(input);
    }

    public long version;
    public PreferenceProto$PreferenceItem[] list;

    public PreferenceProto$PreferenceStorage clear() {
        version = 0L;
        list = PreferenceProto$PreferenceItem.emptyArray();
        // -1 marks the cached serialized size as unknown, so the next size query recomputes it.
        cachedSize = -1;
        return this;
    }

    @Override
    protected int computeSerializedSize() {
        int size = super.computeSerializedSize();
        // A zero version is the default and is omitted. Version 300, for example, costs one tag
        // byte plus two varint bytes, 3 in total.
        if (version != 0L) size += CodedOutputByteBufferNano.computeInt64Size(1, version);
        if (list != null) {
            for (PreferenceProto$PreferenceItem item : list) {
                if (item != null) size += CodedOutputByteBufferNano.computeMessageSize(2, item);
            }
        }
        return size;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        if (version != 0L) output.writeInt64(1, version);
        if (list != null) {
            for (PreferenceProto$PreferenceItem item : list) {
                if (item != null) output.writeMessage(2, item);
            }
        }
        super.writeTo(output);
    }

    @Override
    public PreferenceProto$PreferenceStorage mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            switch (tag) {
            case 0:
                return this;
            case 8:
                version = input.readInt64();
                break;
            case 18: {
                // Counts the consecutive field-2 entries ahead without consuming them, so the
                // array grows once and new items are appended after any already present.
                int count = WireFormatNano.getRepeatedFieldArrayLength(input, 18);
                int i = list == null ? 0 : list.length;
                PreferenceProto$PreferenceItem[] grown = new PreferenceProto$PreferenceItem[i + count];
                if (i != 0) System.arraycopy(list, 0, grown, 0, i);
                // The readTag after each element but the last consumes the next counted tag. With
                // 2 existing items and 3 incoming, slots 2 and 3 are filled here and slot 4 after
                // the loop.
                for (; i < grown.length - 1; i++) {
                    grown[i] = new PreferenceProto$PreferenceItem();
                    input.readMessage(grown[i]);
                    input.readTag();
                }
                grown[i] = new PreferenceProto$PreferenceItem();
                input.readMessage(grown[i]);
                list = grown;
                break;
            }
            default:
                // Unknown fields are skipped. A false result means an end-group tag, which ends
                // this message.
                if (!WireFormatNano.parseUnknownField(input, tag)) return this;
                break;
            }
        }
    }
}
