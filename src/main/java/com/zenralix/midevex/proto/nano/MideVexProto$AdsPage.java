/*
 * Holds a page record and converts it to and from the protobuf nano wire format.
 * computeSerializedSize and writeTo go through the six fields in field-number order and skip the
 * same default values, so the size computed beforehand matches the bytes written. mergeFrom reads
 * each tag back into its field. The constructor runs clear(), so a new instance starts with shared
 * empty arrays rather than nulls.
 */
package com.zenralix.midevex.proto.nano;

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

public final class MideVexProto$AdsPage extends ParcelableMessageNano {

    /**
     * Library creator bound to this class; Android uses it to rebuild an instance when the message
     * is read back from a Parcel.
     */
    public static final Parcelable.Creator<MideVexProto$AdsPage> CREATOR =
            new ParcelableMessageNanoCreator<>(MideVexProto$AdsPage.class);
    /**
     * Volatile so that the double-checked lazy initialisation in emptyArray() safely publishes the
     * array to other threads.
     */
    private static volatile MideVexProto$AdsPage[] _emptyArray;
    public String name;
    public int type;
    /** Overrides type when not negative (default -1: no override). */
    public int type2;
    public MideVexProto$AdsPlacement[] placements;
    public String[] alias;
    public long minWaitMS;

    public MideVexProto$AdsPage() {
        clear();
    }

    /**
     * Creates the shared zero-length array at most once. The first unlocked check avoids taking
     * the library-wide lock after the array exists. The second check inside the lock stops two
     * racing threads from each creating one.
     */
    public static MideVexProto$AdsPage[] emptyArray() {
        if (_emptyArray == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new MideVexProto$AdsPage[0];
                }
            }
        }
        return _emptyArray;
    }

    public static MideVexProto$AdsPage parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new MideVexProto$AdsPage(), data);
    }

    public static MideVexProto$AdsPage parseFrom(CodedInputByteBufferNano input) throws IOException {
        return new MideVexProto$AdsPage().mergeFrom(input);
    }

    /**
     * type2 defaults to -1 rather than 0, so the serializers compare it against -1. Setting
     * cachedSize to -1 marks the cached size stale, so it is recomputed on next use.
     */
    public MideVexProto$AdsPage clear() {
        name = "";
        type = 0;
        type2 = -1;
        placements = MideVexProto$AdsPlacement.emptyArray();
        alias = WireFormatNano.EMPTY_STRING_ARRAY;
        minWaitMS = 0L;
        cachedSize = -1;
        return this;
    }

    @Override
    protected int computeSerializedSize() {
        // Counts only fields that differ from their defaults, mirroring writeTo. For example,
        // type2 = 0 is not its default, so it costs 2 bytes (one tag byte plus a one-byte varint),
        // while type2 = -1 costs nothing.
        int size = super.computeSerializedSize();
        if (!this.name.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(1, this.name);
        }
        if (this.type != 0) {
            size += CodedOutputByteBufferNano.computeInt32Size(2, this.type);
        }
        if (this.type2 != -1) {
            size += CodedOutputByteBufferNano.computeInt32Size(3, this.type2);
        }
        // Null entries are skipped here and in writeTo alike, so they never reach the wire and do
        // not come back on parse.
        if (this.placements != null && this.placements.length > 0) {
            for (int i = 0; i < this.placements.length; i++) {
                MideVexProto$AdsPlacement element = this.placements[i];
                if (element != null) {
                    size += CodedOutputByteBufferNano.computeMessageSize(4, element);
                }
            }
        }
        if (this.alias != null && this.alias.length > 0) {
            int dataSize = 0;
            int dataCount = 0;
            for (int i = 0; i < this.alias.length; i++) {
                String element = this.alias[i];
                if (element != null) {
                    dataCount++;
                    dataSize += CodedOutputByteBufferNano.computeStringSizeNoTag(element);
                }
            }
            // Each non-null alias pays its own one-byte tag for field 5. For example, aliases "ab"
            // and "c" give data of 3 + 2 = 5 bytes plus 2 tag bytes, 7 in total.
            size += dataSize + CodedOutputByteBufferNano.computeTagSize(5) * dataCount;
        }
        if (this.minWaitMS != 0L) {
            size += CodedOutputByteBufferNano.computeInt64Size(6, this.minWaitMS);
        }
        return size;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        if (!this.name.equals("")) {
            output.writeString(1, this.name);
        }
        if (this.type != 0) {
            output.writeInt32(2, this.type);
        }
        if (this.type2 != -1) {
            output.writeInt32(3, this.type2);
        }
        if (this.placements != null && this.placements.length > 0) {
            for (int i = 0; i < this.placements.length; i++) {
                MideVexProto$AdsPlacement element = this.placements[i];
                if (element != null) {
                    output.writeMessage(4, element);
                }
            }
        }
        if (this.alias != null && this.alias.length > 0) {
            for (int i = 0; i < this.alias.length; i++) {
                String element = this.alias[i];
                if (element != null) {
                    output.writeString(5, element);
                }
            }
        }
        if (this.minWaitMS != 0L) {
            output.writeInt64(6, this.minWaitMS);
        }
        super.writeTo(output);
    }

    @Override
    public MideVexProto$AdsPage mergeFrom(CodedInputByteBufferNano input) throws IOException {
        // Each tag is the field number times 8 plus the wire type, so tag 10 is field 1
        // (length-delimited) and tag 48 is field 6 (varint). Tag 0 means the input has ended.
        // Scalar fields are overwritten each time they appear, so the last occurrence wins.
        while (true) {
            int tag = input.readTag();
            switch (tag) {
            case 0:
                return this;
            default:
                // Unknown fields are skipped and not stored. A false result means an end-group tag
                // was read, which ends this message.
                if (!WireFormatNano.parseUnknownField(input, tag)) {
                    return this;
                }
                break;
            case 10:
                this.name = input.readString();
                break;
            case 16:
                this.type = input.readInt32();
                break;
            case 24:
                this.type2 = input.readInt32();
                break;
            case 34: {
                // Counts the run of consecutive field-4 entries, including the one whose tag was
                // just read, and appends that many slots after any existing placements. For
                // example, 2 existing and 3 incoming give length 5; indices 2 and 3 are read in
                // the loop and index 4 after it.
                int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 34);
                int i = this.placements == null ? 0 : this.placements.length;
                MideVexProto$AdsPlacement[] newArray = new MideVexProto$AdsPlacement[i + arrayLength];
                if (i != 0) {
                    System.arraycopy(this.placements, 0, newArray, 0, i);
                }
                // Inside the loop, each pass consumes the next entry's repeated tag. The last
                // entry has no tag read after it, which leaves the next tag for the outer while
                // loop.
                for (; i < newArray.length - 1; i++) {
                    newArray[i] = new MideVexProto$AdsPlacement();
                    input.readMessage(newArray[i]);
                    input.readTag();
                }
                newArray[i] = new MideVexProto$AdsPlacement();
                input.readMessage(newArray[i]);
                this.placements = newArray;
                break;
            }
            case 42: {
                // Uses the same batched append as field 4, applied to alias strings.
                int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 42);
                int i = this.alias == null ? 0 : this.alias.length;
                String[] newArray = new String[i + arrayLength];
                if (i != 0) {
                    System.arraycopy(this.alias, 0, newArray, 0, i);
                }
                for (; i < newArray.length - 1; i++) {
                    newArray[i] = input.readString();
                    input.readTag();
                }
                newArray[i] = input.readString();
                this.alias = newArray;
                break;
            }
            case 48:
                this.minWaitMS = input.readInt64();
                break;
            }
        }
    }
}
