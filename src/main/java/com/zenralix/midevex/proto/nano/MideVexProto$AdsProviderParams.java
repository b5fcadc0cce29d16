/*
 * Holds provider settings: an integer provider field, two strings, a repeated list of cache
 * messages and a oneof of three parameter messages, serialized in the protobuf nano wire format.
 * As in the placement message, paramsCase_ stores the active member's field number (10, 11 or 12,
 * or 0 for none) and params_ stores that member. computeSerializedSize and writeTo skip the same
 * defaults, so the precomputed size matches the written bytes. mergeFrom appends repeated entries
 * and lets the last oneof member on the wire win.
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

public final class MideVexProto$AdsProviderParams extends ParcelableMessageNano {

    public static final Parcelable.Creator<MideVexProto$AdsProviderParams> CREATOR =
            new ParcelableMessageNanoCreator<>(MideVexProto$AdsProviderParams.class);
    private static volatile MideVexProto$AdsProviderParams[] _emptyArray;
    /**
     * Written as field 1 only when non-zero, so after a round trip 0 cannot be told apart from
     * absent.
     */
    public int provider;
    /**
     * An empty string counts as unset and is not written.
     */
    public String enabledProcesses;
    /**
     * Repeated field 3. It starts as the shared empty array from clear(), and parsing appends to
     * it.
     */
    public MideVexProto$AdsCacheParams[] cache;
    public String appId;
    /**
     * Holds 10, 11 or 12 for the active member, or 0. The getters and serializers cast params_
     * based on this value alone, so it must match the runtime type of params_.
     */
    private int paramsCase_ = 0;
    private Object params_;

    public MideVexProto$AdsProviderParams() {
        clear();
    }

    public static MideVexProto$AdsProviderParams[] emptyArray() {
        if (_emptyArray == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new MideVexProto$AdsProviderParams[0];
                }
            }
        }
        return _emptyArray;
    }

    public static MideVexProto$AdsProviderParams parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new MideVexProto$AdsProviderParams(), data);
    }

    public static MideVexProto$AdsProviderParams parseFrom(CodedInputByteBufferNano input) throws IOException {
        return new MideVexProto$AdsProviderParams().mergeFrom(input);
    }

    public int getParamsCase() {
        return paramsCase_;
    }

    /**
     * Resets only the oneof; the other fields are left untouched.
     */
    public MideVexProto$AdsProviderParams clearParams() {
        paramsCase_ = 0;
        params_ = null;
        return this;
    }

    public boolean hasApplovin() {
        return paramsCase_ == 10;
    }

    public MideVexProto$AppLovinProviderParams getApplovin() {
        return paramsCase_ == 10 ? (MideVexProto$AppLovinProviderParams) params_ : null;
    }

    /**
     * Refuses null so that an active case never points at a null message. Any member that was set
     * before is replaced.
     */
    public MideVexProto$AdsProviderParams setApplovin(MideVexProto$AppLovinProviderParams value) {
        if (value == null) {
            throw new NullPointerException();
        }
        paramsCase_ = 10;
        params_ = value;
        return this;
    }

    public boolean hasAdmob() {
        return paramsCase_ == 11;
    }

    public MideVexProto$AdmobProviderParams getAdmob() {
        return paramsCase_ == 11 ? (MideVexProto$AdmobProviderParams) params_ : null;
    }

    /**
     * Same contract as the setter above, for member 11. It replaces member 10 or 12 if either was
     * set.
     */
    public MideVexProto$AdsProviderParams setAdmob(MideVexProto$AdmobProviderParams value) {
        if (value == null) {
            throw new NullPointerException();
        }
        paramsCase_ = 11;
        params_ = value;
        return this;
    }

    public boolean hasRtb() {
        return paramsCase_ == 12;
    }

    public MideVexProto$RTBProviderParams getRtb() {
        return paramsCase_ == 12 ? (MideVexProto$RTBProviderParams) params_ : null;
    }

    public MideVexProto$AdsProviderParams setRtb(MideVexProto$RTBProviderParams value) {
        if (value == null) {
            throw new NullPointerException();
        }
        paramsCase_ = 12;
        params_ = value;
        return this;
    }

    /**
     * Restores every default, including an empty cache array rather than null, and sets cachedSize
     * to -1 so the next getCachedSize call recomputes the size.
     */
    public MideVexProto$AdsProviderParams clear() {
        provider = 0;
        enabledProcesses = "";
        cache = MideVexProto$AdsCacheParams.emptyArray();
        appId = "";
        clearParams();
        cachedSize = -1;
        return this;
    }

    @Override
    protected int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if (this.provider != 0) {
            size += CodedOutputByteBufferNano.computeInt32Size(1, this.provider);
        }
        if (!this.enabledProcesses.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(2, this.enabledProcesses);
        }
        // Each non-null cache entry is sized as its own field-3 record with its own tag and length
        // prefix. Nulls are skipped here and in writeTo.
        if (this.cache != null && this.cache.length > 0) {
            for (int i = 0; i < this.cache.length; i++) {
                MideVexProto$AdsCacheParams element = this.cache[i];
                if (element != null) {
                    size += CodedOutputByteBufferNano.computeMessageSize(3, element);
                }
            }
        }
        if (!this.appId.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(4, this.appId);
        }
        // Only the branch for the active member can match. With paramsCase_ 0, no oneof bytes are
        // added.
        if (paramsCase_ == 10) {
            size += CodedOutputByteBufferNano.computeMessageSize(10, (MessageNano) params_);
        }
        if (paramsCase_ == 11) {
            size += CodedOutputByteBufferNano.computeMessageSize(11, (MessageNano) params_);
        }
        if (paramsCase_ == 12) {
            size += CodedOutputByteBufferNano.computeMessageSize(12, (MessageNano) params_);
        }
        return size;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        if (this.provider != 0) {
            output.writeInt32(1, this.provider);
        }
        if (!this.enabledProcesses.equals("")) {
            output.writeString(2, this.enabledProcesses);
        }
        if (this.cache != null && this.cache.length > 0) {
            for (int i = 0; i < this.cache.length; i++) {
                MideVexProto$AdsCacheParams element = this.cache[i];
                if (element != null) {
                    output.writeMessage(3, element);
                }
            }
        }
        if (!this.appId.equals("")) {
            output.writeString(4, this.appId);
        }
        if (paramsCase_ == 10) {
            output.writeMessage(10, (MessageNano) params_);
        }
        if (paramsCase_ == 11) {
            output.writeMessage(11, (MessageNano) params_);
        }
        if (paramsCase_ == 12) {
            output.writeMessage(12, (MessageNano) params_);
        }
        super.writeTo(output);
    }

    @Override
    public MideVexProto$AdsProviderParams mergeFrom(CodedInputByteBufferNano input) throws IOException {
        // Tags decode as field number times 8 plus wire type. Tag 8 is field 1 as a varint. Tags
        // 18, 26 and 34 are fields 2 to 4, length-delimited. Tags 82, 90 and 98 are oneof members
        // 10 to 12.
        while (true) {
            int tag = input.readTag();
            switch (tag) {
            case 0:
                return this;
            default:
                // Unknown fields are skipped and dropped. A false result means an end-group tag
                // was read, which ends this message.
                if (!WireFormatNano.parseUnknownField(input, tag)) {
                    return this;
                }
                break;
            case 8:
                this.provider = input.readInt32();
                break;
            case 18:
                this.enabledProcesses = input.readString();
                break;
            case 26: {
                // Reads a run of consecutive field-3 entries in one pass. The count includes the
                // entry whose tag was just read, and new entries are added after existing ones.
                // For example, 1 existing and 2 incoming give 3 slots: index 1 is read in the loop
                // and index 2 after it.
                int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 26);
                int i = this.cache == null ? 0 : this.cache.length;
                MideVexProto$AdsCacheParams[] newArray = new MideVexProto$AdsCacheParams[i + arrayLength];
                if (i != 0) {
                    System.arraycopy(this.cache, 0, newArray, 0, i);
                }
                // Reading the tag between entries consumes the repeated tag. The last entry skips
                // this step so the outer loop reads the next real tag.
                for (; i < newArray.length - 1; i++) {
                    newArray[i] = new MideVexProto$AdsCacheParams();
                    input.readMessage(newArray[i]);
                    input.readTag();
                }
                newArray[i] = new MideVexProto$AdsCacheParams();
                input.readMessage(newArray[i]);
                this.cache = newArray;
                break;
            }
            case 34:
                this.appId = input.readString();
                break;
            case 82:
                // Merges into the current member when case 10 is already active. Otherwise it
                // discards the active member and starts a fresh one, so the last member on the
                // wire decides the case.
                if (paramsCase_ != 10) {
                    params_ = new MideVexProto$AppLovinProviderParams();
                }
                input.readMessage((MessageNano) params_);
                paramsCase_ = 10;
                break;
            case 90:
                if (paramsCase_ != 11) {
                    params_ = new MideVexProto$AdmobProviderParams();
                }
                input.readMessage((MessageNano) params_);
                paramsCase_ = 11;
                break;
            case 98:
                if (paramsCase_ != 12) {
                    params_ = new MideVexProto$RTBProviderParams();
                }
                input.readMessage((MessageNano) params_);
                paramsCase_ = 12;
                break;
            }
        }
    }
}
