/*
 * Carries two boolean settings as a protobuf nano message that can also be passed through Android
 * Parcels. The constructor and clear() set both flags to false. The size and write passes emit
 * only the flags that are true, and mergeFrom() sets each flag from its wire tag. A false flag and
 * a missing flag therefore read back the same.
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

public final class MideVexProto$AppLovinBannerParams extends ParcelableMessageNano {

    /**
     * Lets a Parcel reader rebuild instances of this exact class from their serialized bytes.
     */
    public static final Parcelable.Creator<MideVexProto$AppLovinBannerParams> CREATOR =
            new ParcelableMessageNanoCreator<>(MideVexProto$AppLovinBannerParams.class);
    private static volatile MideVexProto$AppLovinBannerParams[] _emptyArray;
    public boolean appLovinClientRTB;
    public boolean autoRefresh;

    public MideVexProto$AppLovinBannerParams() {
        clear();
    }

    /**
     * Returns one shared zero-length array, built on first use with double-checked locking on the
     * library's lazy-init lock; the volatile field makes the finished array visible to other
     * threads.
     */
    public static MideVexProto$AppLovinBannerParams[] emptyArray() {
        if (_emptyArray == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new MideVexProto$AppLovinBannerParams[0];
                }
            }
        }
        return _emptyArray;
    }

    public static MideVexProto$AppLovinBannerParams parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new MideVexProto$AppLovinBannerParams(), data);
    }

    public static MideVexProto$AppLovinBannerParams parseFrom(CodedInputByteBufferNano input) throws IOException {
        return new MideVexProto$AppLovinBannerParams().mergeFrom(input);
    }

    public MideVexProto$AppLovinBannerParams clear() {
        appLovinClientRTB = false;
        autoRefresh = false;
        // Resets the base class's size cache to unknown, so the next size request recomputes it
        // from the cleared fields.
        cachedSize = -1;
        return this;
    }

    @Override
    protected int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if (this.appLovinClientRTB) {
            // A true bool costs one tag byte plus one value byte, so a message with both flags set
            // is 4 bytes long.
            size += CodedOutputByteBufferNano.computeBoolSize(1, this.appLovinClientRTB);
        }
        if (this.autoRefresh) {
            size += CodedOutputByteBufferNano.computeBoolSize(2, this.autoRefresh);
        }
        return size;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        if (this.appLovinClientRTB) {
            output.writeBool(1, this.appLovinClientRTB);
        }
        if (this.autoRefresh) {
            output.writeBool(2, this.autoRefresh);
        }
        super.writeTo(output);
    }

    @Override
    public MideVexProto$AppLovinBannerParams mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            // A tag is field number times 8 plus wire type, so 8 is field 1 and 16 is field 2,
            // both varints; 0 means the input is used up.
            int tag = input.readTag();
            switch (tag) {
            case 0:
                return this;
            default:
                // Unknown fields are skipped and not kept; when the skip reports false, parsing
                // stops with whatever was read so far.
                if (!WireFormatNano.parseUnknownField(input, tag)) {
                    return this;
                }
                break;
            case 8:
                this.appLovinClientRTB = input.readBool();
                break;
            case 16:
                this.autoRefresh = input.readBool();
                break;
            }
        }
    }
}
