/*
 * Holds a configuration message: an int64 version (1), a bool cacheBidLosers (2), repeated
 * AdsProviderParams (3), repeated AdsPage (4), an int32 apiVersion (5) and a targetPackage string
 * (6). The repeated fields are plain arrays that start as the element types' shared empty arrays,
 * so a new instance holds no null arrays. Serialization writes each non-null array element as its
 * own field-3 or field-4 entry. Parsing appends entries to the arrays' current contents, so
 * merging twice accumulates elements rather than replacing them; scalar fields at their default
 * are not written.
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

public final class MideVexProto$AdsConfiguration extends ParcelableMessageNano {

    public static final Parcelable.Creator<MideVexProto$AdsConfiguration> CREATOR =
            new ParcelableMessageNanoCreator<>(MideVexProto$AdsConfiguration.class);
    /**
     * Shared zero-length array, created on demand by emptyArray.
     */
    private static volatile MideVexProto$AdsConfiguration[] _emptyArray;
    public long version;
    public boolean cacheBidLosers;
    public MideVexProto$AdsProviderParams[] providers;
    public MideVexProto$AdsPage[] pages;
    public int apiVersion;
    public String targetPackage;

    public MideVexProto$AdsConfiguration() {
        clear();
    }

    public static MideVexProto$AdsConfiguration[] emptyArray() {
        // The outer check skips the lock after creation; the inner one keeps two racing threads
        // from building separate arrays.
        if (_emptyArray == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new MideVexProto$AdsConfiguration[0];
                }
            }
        }
        return _emptyArray;
    }

    public static MideVexProto$AdsConfiguration parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new MideVexProto$AdsConfiguration(), data);
    }

    public static MideVexProto$AdsConfiguration parseFrom(CodedInputByteBufferNano input) throws IOException {
        return new MideVexProto$AdsConfiguration().mergeFrom(input);
    }

    /**
     * Dropping elements means pointing at the shared empty arrays, not nulling; cachedSize -1
     * discards any earlier size.
     */
    public MideVexProto$AdsConfiguration clear() {
        version = 0L;
        cacheBidLosers = false;
        providers = MideVexProto$AdsProviderParams.emptyArray();
        pages = MideVexProto$AdsPage.emptyArray();
        apiVersion = 0;
        targetPackage = "";
        cachedSize = -1;
        return this;
    }

    @Override
    protected int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if (this.version != 0L) {
            size += CodedOutputByteBufferNano.computeInt64Size(1, this.version);
        }
        if (this.cacheBidLosers) {
            size += CodedOutputByteBufferNano.computeBoolSize(2, this.cacheBidLosers);
        }
        // Each element is a separate length-delimited entry, and null slots are skipped here and
        // in writeTo alike so size and output stay equal. Example: providers of 5 and 7 bytes add
        // (1+1+5)+(1+1+7) = 16.
        if (this.providers != null && this.providers.length > 0) {
            for (int i = 0; i < this.providers.length; i++) {
                MideVexProto$AdsProviderParams element = this.providers[i];
                if (element != null) {
                    size += CodedOutputByteBufferNano.computeMessageSize(3, element);
                }
            }
        }
        if (this.pages != null && this.pages.length > 0) {
            for (int i = 0; i < this.pages.length; i++) {
                MideVexProto$AdsPage element = this.pages[i];
                if (element != null) {
                    size += CodedOutputByteBufferNano.computeMessageSize(4, element);
                }
            }
        }
        if (this.apiVersion != 0) {
            size += CodedOutputByteBufferNano.computeInt32Size(5, this.apiVersion);
        }
        if (!this.targetPackage.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(6, this.targetPackage);
        }
        return size;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        if (this.version != 0L) {
            output.writeInt64(1, this.version);
        }
        if (this.cacheBidLosers) {
            output.writeBool(2, this.cacheBidLosers);
        }
        // Elements are written in array order, each under field 3; writeTo follows the same
        // null-skipping as the size pass.
        if (this.providers != null && this.providers.length > 0) {
            for (int i = 0; i < this.providers.length; i++) {
                MideVexProto$AdsProviderParams element = this.providers[i];
                if (element != null) {
                    output.writeMessage(3, element);
                }
            }
        }
        if (this.pages != null && this.pages.length > 0) {
            for (int i = 0; i < this.pages.length; i++) {
                MideVexProto$AdsPage element = this.pages[i];
                if (element != null) {
                    output.writeMessage(4, element);
                }
            }
        }
        if (this.apiVersion != 0) {
            output.writeInt32(5, this.apiVersion);
        }
        if (!this.targetPackage.equals("")) {
            output.writeString(6, this.targetPackage);
        }
        super.writeTo(output);
    }

    @Override
    public MideVexProto$AdsConfiguration mergeFrom(CodedInputByteBufferNano input) throws IOException {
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
            // Tag 8 is field 1 as a varint read as int64; tag 16 is field 2; for both, the last
            // occurrence wins.
            case 8:
                this.version = input.readInt64();
                break;
            case 16:
                this.cacheBidLosers = input.readBool();
                break;
            case 26: {
                // Counts how many back-to-back tag-26 entries start here, including the one whose
                // tag was just read, then returns the input to where it was.
                int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 26);
                // Starts after any existing elements, so new entries are appended.
                int i = this.providers == null ? 0 : this.providers.length;
                MideVexProto$AdsProviderParams[] newArray = new MideVexProto$AdsProviderParams[i + arrayLength];
                if (i != 0) {
                    System.arraycopy(this.providers, 0, newArray, 0, i);
                }
                // Each element but the last is followed by readTag, which consumes the next
                // entry's tag (already known to be 26). The last is read without it, so the outer
                // loop's readTag sees the following field. Example: 2 existing providers and 3
                // consecutive entries give an array of 5; slots 2 and 3 are filled here, slot 4
                // below.
                for (; i < newArray.length - 1; i++) {
                    newArray[i] = new MideVexProto$AdsProviderParams();
                    input.readMessage(newArray[i]);
                    input.readTag();
                }
                newArray[i] = new MideVexProto$AdsProviderParams();
                input.readMessage(newArray[i]);
                this.providers = newArray;
                break;
            }
            case 34: {
                // Same run-and-append handling for pages under tag 34 (4×8+2); a later run of tag
                // 34 after other fields appends again.
                int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 34);
                int i = this.pages == null ? 0 : this.pages.length;
                MideVexProto$AdsPage[] newArray = new MideVexProto$AdsPage[i + arrayLength];
                if (i != 0) {
                    System.arraycopy(this.pages, 0, newArray, 0, i);
                }
                for (; i < newArray.length - 1; i++) {
                    newArray[i] = new MideVexProto$AdsPage();
                    input.readMessage(newArray[i]);
                    input.readTag();
                }
                newArray[i] = new MideVexProto$AdsPage();
                input.readMessage(newArray[i]);
                this.pages = newArray;
                break;
            }
            case 40:
                this.apiVersion = input.readInt32();
                break;
            // Tag 50 is field 6 length-delimited (6×8+2); tag 40 above is field 5 as a varint.
            case 50:
                this.targetPackage = input.readString();
                break;
            }
        }
    }
}
