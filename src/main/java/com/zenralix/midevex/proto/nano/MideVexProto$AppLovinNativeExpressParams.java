/*
 * Stores an integer style value and a boolean flag as a protobuf nano message with Parcel support.
 * Both fields start at zero or false through clear(), are left off the wire while they hold those
 * defaults, and are set again by mergeFrom() from their wire tags. As a result, a style of 0
 * cannot be told apart from a style that was never sent.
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

public final class MideVexProto$AppLovinNativeExpressParams extends ParcelableMessageNano {

    public static final Parcelable.Creator<MideVexProto$AppLovinNativeExpressParams> CREATOR =
            new ParcelableMessageNanoCreator<>(MideVexProto$AppLovinNativeExpressParams.class);
    private static volatile MideVexProto$AppLovinNativeExpressParams[] _emptyArray;
    public int nativeStyle;
    public boolean appLovinClientRTB;

    public MideVexProto$AppLovinNativeExpressParams() {
        clear();
    }

    /**
     * Lazily creates the shared zero-length array once, under the library's common lock, and
     * returns the same instance on every later call.
     */
    public static MideVexProto$AppLovinNativeExpressParams[] emptyArray() {
        if (_emptyArray == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new MideVexProto$AppLovinNativeExpressParams[0];
                }
            }
        }
        return _emptyArray;
    }

    public static MideVexProto$AppLovinNativeExpressParams parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new MideVexProto$AppLovinNativeExpressParams(), data);
    }

    public static MideVexProto$AppLovinNativeExpressParams parseFrom(CodedInputByteBufferNano input) throws IOException {
        return new MideVexProto$AppLovinNativeExpressParams().mergeFrom(input);
    }

    public MideVexProto$AppLovinNativeExpressParams clear() {
        nativeStyle = 0;
        appLovinClientRTB = false;
        // Invalidates the cached serialized size held by the base class.
        cachedSize = -1;
        return this;
    }

    @Override
    protected int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if (this.nativeStyle != 0) {
            // The int32 is sized as a varint: 3 costs 2 bytes with its tag, but any negative value
            // is sign-extended to ten bytes, so -1 costs 11.
            size += CodedOutputByteBufferNano.computeInt32Size(1, this.nativeStyle);
        }
        if (this.appLovinClientRTB) {
            size += CodedOutputByteBufferNano.computeBoolSize(2, this.appLovinClientRTB);
        }
        return size;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        if (this.nativeStyle != 0) {
            // Writes nativeStyle under field 1 only when it is nonzero, using the same test as the
            // size pass so that the two agree.
            output.writeInt32(1, this.nativeStyle);
        }
        if (this.appLovinClientRTB) {
            output.writeBool(2, this.appLovinClientRTB);
        }
        super.writeTo(output);
    }

    @Override
    public MideVexProto$AppLovinNativeExpressParams mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            // Tags 8 and 16 are fields 1 and 2 as varints; 0 ends the input.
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
                // Reads a varint and keeps its low 32 bits, so a ten-byte -1 comes back as -1.
                this.nativeStyle = input.readInt32();
                break;
            case 16:
                this.appLovinClientRTB = input.readBool();
                break;
            }
        }
    }
}
