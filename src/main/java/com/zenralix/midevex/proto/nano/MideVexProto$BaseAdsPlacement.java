/*
 * Describes one ad placement as a protobuf nano message with Parcel support. It holds integer
 * settings, a placement id string, a list of rotated ids and a 64-bit timeout. clear() sets each
 * field to its default, and the size and write passes skip any field that still holds that
 * default. A field absent from the input therefore keeps its default after parsing. The rotated-id
 * list is merged by appending to what is already held rather than by replacement.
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

public final class MideVexProto$BaseAdsPlacement extends ParcelableMessageNano {

    public static final Parcelable.Creator<MideVexProto$BaseAdsPlacement> CREATOR =
            new ParcelableMessageNanoCreator<>(MideVexProto$BaseAdsPlacement.class);
    private static volatile MideVexProto$BaseAdsPlacement[] _emptyArray;
    public int provider;
    /** Overrides provider when not negative (default -1: no override). */
    public int provider2;
    public String placementId;
    public int ecpm;
    public int priority;
    public String[] rotatedPlacementIds;
    public int rotationMethod;
    public int loadMode;
    public long timeOutMS;

    public MideVexProto$BaseAdsPlacement() {
        clear();
    }

    /**
     * Lazily builds and returns the single shared zero-length array under the library's common
     * lock.
     */
    public static MideVexProto$BaseAdsPlacement[] emptyArray() {
        if (_emptyArray == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new MideVexProto$BaseAdsPlacement[0];
                }
            }
        }
        return _emptyArray;
    }

    public static MideVexProto$BaseAdsPlacement parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new MideVexProto$BaseAdsPlacement(), data);
    }

    public static MideVexProto$BaseAdsPlacement parseFrom(CodedInputByteBufferNano input) throws IOException {
        return new MideVexProto$BaseAdsPlacement().mergeFrom(input);
    }

    public MideVexProto$BaseAdsPlacement clear() {
        provider = 0;
        // Must stay in step with the != -1 tests in computeSerializedSize() and writeTo(); unlike
        // the other ints, 0 here is a value that gets written.
        provider2 = -1;
        placementId = "";
        ecpm = 0;
        priority = 0;
        // The library's shared empty array, so a cleared message holds an empty list rather than
        // null.
        rotatedPlacementIds = WireFormatNano.EMPTY_STRING_ARRAY;
        rotationMethod = 0;
        loadMode = 0;
        timeOutMS = 0L;
        // Invalidates any size cached before the reset.
        cachedSize = -1;
        return this;
    }

    @Override
    protected int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if (this.provider != 0) {
            size += CodedOutputByteBufferNano.computeInt32Size(1, this.provider);
        }
        if (this.provider2 != -1) {
            // A negative int32 is sign-extended to a ten-byte varint, so -2 costs 11 bytes with
            // its tag while 5 costs 2.
            size += CodedOutputByteBufferNano.computeInt32Size(2, this.provider2);
        }
        // equals is called on placementId, so it must be non-null at this point; clear() and
        // readString() both leave it non-null.
        if (!this.placementId.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(3, this.placementId);
        }
        if (this.ecpm != 0) {
            size += CodedOutputByteBufferNano.computeInt32Size(4, this.ecpm);
        }
        if (this.priority != 0) {
            size += CodedOutputByteBufferNano.computeInt32Size(5, this.priority);
        }
        // Null entries are skipped, and each other id adds its length-prefixed bytes plus one tag
        // byte. For {"a", null, "bc"}, that is 2 + 3 data bytes and 2 tag bytes, 7 in all.
        if (this.rotatedPlacementIds != null && this.rotatedPlacementIds.length > 0) {
            int dataSize = 0;
            int dataCount = 0;
            for (int i = 0; i < this.rotatedPlacementIds.length; i++) {
                String element = this.rotatedPlacementIds[i];
                if (element != null) {
                    dataCount++;
                    dataSize += CodedOutputByteBufferNano.computeStringSizeNoTag(element);
                }
            }
            size += dataSize + CodedOutputByteBufferNano.computeTagSize(6) * dataCount;
        }
        if (this.rotationMethod != 0) {
            size += CodedOutputByteBufferNano.computeInt32Size(7, this.rotationMethod);
        }
        if (this.loadMode != 0) {
            size += CodedOutputByteBufferNano.computeInt32Size(8, this.loadMode);
        }
        if (this.timeOutMS != 0L) {
            // Sized as a 64-bit varint: 5000 needs 2 value bytes, so the field costs 3.
            size += CodedOutputByteBufferNano.computeInt64Size(9, this.timeOutMS);
        }
        return size;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        if (this.provider != 0) {
            output.writeInt32(1, this.provider);
        }
        if (this.provider2 != -1) {
            output.writeInt32(2, this.provider2);
        }
        if (!this.placementId.equals("")) {
            output.writeString(3, this.placementId);
        }
        if (this.ecpm != 0) {
            output.writeInt32(4, this.ecpm);
        }
        if (this.priority != 0) {
            output.writeInt32(5, this.priority);
        }
        if (this.rotatedPlacementIds != null && this.rotatedPlacementIds.length > 0) {
            // Writes one field-6 entry per non-null id in array order, unpacked, which matches the
            // count used by the size pass.
            for (int i = 0; i < this.rotatedPlacementIds.length; i++) {
                String element = this.rotatedPlacementIds[i];
                if (element != null) {
                    output.writeString(6, element);
                }
            }
        }
        if (this.rotationMethod != 0) {
            output.writeInt32(7, this.rotationMethod);
        }
        if (this.loadMode != 0) {
            output.writeInt32(8, this.loadMode);
        }
        if (this.timeOutMS != 0L) {
            output.writeInt64(9, this.timeOutMS);
        }
        super.writeTo(output);
    }

    @Override
    public MideVexProto$BaseAdsPlacement mergeFrom(CodedInputByteBufferNano input) throws IOException {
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
            case 8:
                this.provider = input.readInt32();
                break;
            case 16:
                this.provider2 = input.readInt32();
                break;
            case 26:
                this.placementId = input.readString();
                break;
            case 32:
                this.ecpm = input.readInt32();
                break;
            case 40:
                this.priority = input.readInt32();
                break;
            case 50: {
                // Counts how many field-6 entries come one after another, starting with the one
                // whose tag was just read, then returns the input to where it was.
                int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 50);
                // Ids already present are kept, so merging two inputs into one message yields
                // their concatenation.
                int i = this.rotatedPlacementIds == null ? 0 : this.rotatedPlacementIds.length;
                String[] newArray = new String[i + arrayLength];
                if (i != 0) {
                    System.arraycopy(this.rotatedPlacementIds, 0, newArray, 0, i);
                }
                // For each entry but the last, this reads the string and then consumes the next
                // tag, which the count has shown to be 50. The last string is read without
                // touching the tag after it, which the outer loop then reads. With 2 ids held and
                // 3 arriving, slots 2 and 3 fill here and slot 4 on the line below.
                for (; i < newArray.length - 1; i++) {
                    newArray[i] = input.readString();
                    input.readTag();
                }
                newArray[i] = input.readString();
                this.rotatedPlacementIds = newArray;
                break;
            }
            case 56:
                this.rotationMethod = input.readInt32();
                break;
            case 64:
                this.loadMode = input.readInt32();
                break;
            case 72:
                // Tag 72 is field 9 as a varint, read as a full 64-bit value.
                this.timeOutMS = input.readInt64();
                break;
            }
        }
    }
}
