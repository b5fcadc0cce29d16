/*
 * Carries four 64-bit integers as protobuf varint fields 1 to 4 and converts them to and from the
 * wire format. A field equal to zero is treated as its default and left out of both the size and
 * the written bytes, so an all-zero instance serialises to nothing. Parsing overwrites each field
 * with the last value read for it and skips unknown fields.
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

/** A recurring time window: interval and offset (ms), first and last occurrence (epoch ms). */
public final class PreferenceProto$TimeInterval extends ParcelableMessageNano {

    public static final Parcelable.Creator<PreferenceProto$TimeInterval> CREATOR =
            new ParcelableMessageNanoCreator<>(PreferenceProto$TimeInterval.class);
    private static volatile PreferenceProto$TimeInterval[] _emptyArray;

    public PreferenceProto$TimeInterval() {
        clear();
    }

    /**
     * Shared zero-length array, built once under the runtime's global lock with a second null
     * check inside.
     */
    public static PreferenceProto$TimeInterval[] emptyArray() {
        if (_emptyArray == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new PreferenceProto$TimeInterval[0];
                }
            }
        }
        return _emptyArray;
    }

    public static PreferenceProto$TimeInterval parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new PreferenceProto$TimeInterval(), data);
    }

    public static PreferenceProto$TimeInterval parseFrom(CodedInputByteBufferNano input) throws IOException {
        return new PreferenceProto$TimeInterval().mergeFrom(input);
    }

    public long interval;
    public long offset;
    public long firstOccur;
    public long lastOccur;

    /**
     * Resetting to zeros also sets the cached size to -1 so the next size query recomputes it.
     */
    public PreferenceProto$TimeInterval clear() {
        interval = 0L;
        offset = 0L;
        firstOccur = 0L;
        lastOccur = 0L;
        cachedSize = -1;
        return this;
    }

    @Override
    protected int computeSerializedSize() {
        int size = super.computeSerializedSize();
        // Example: an interval of 60000 needs a 3-byte varint plus one tag byte, 4 bytes. A
        // negative value always takes 10 varint bytes.
        if (interval != 0L) size += CodedOutputByteBufferNano.computeInt64Size(1, interval);
        if (offset != 0L) size += CodedOutputByteBufferNano.computeInt64Size(2, offset);
        if (firstOccur != 0L) size += CodedOutputByteBufferNano.computeInt64Size(3, firstOccur);
        if (lastOccur != 0L) size += CodedOutputByteBufferNano.computeInt64Size(4, lastOccur);
        return size;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        if (interval != 0L) output.writeInt64(1, interval);
        if (offset != 0L) output.writeInt64(2, offset);
        if (firstOccur != 0L) output.writeInt64(3, firstOccur);
        if (lastOccur != 0L) output.writeInt64(4, lastOccur);
        super.writeTo(output);
    }

    @Override
    public PreferenceProto$TimeInterval mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            switch (tag) {
            case 0:
                return this;
            // Tags 8, 16, 24 and 32 are fields 1 to 4 with varint wire type, following tag = field
            // number × 8 + wire type.
            case 8:
                interval = input.readInt64();
                break;
            case 16:
                offset = input.readInt64();
                break;
            case 24:
                firstOccur = input.readInt64();
                break;
            case 32:
                lastOccur = input.readInt64();
                break;
            default:
                // Unknown fields are skipped. A false result means an end-group tag and returns
                // the message as read so far.
                if (!WireFormatNano.parseUnknownField(input, tag)) return this;
                break;
            }
        }
    }
}
