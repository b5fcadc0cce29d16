/*
 * Holds up to three optional nested parameter messages for a native express placement and moves
 * them to and from protocol buffer wire format. clear, called by the constructor, nulls all three
 * fields. The size and write methods visit fields 1, 2 and 3 in the same order and skip nulls, so
 * the size they count matches the bytes written. mergeFrom consumes tags until end of input and
 * creates or merges into the matching nested message. The parseFrom methods start from a new
 * cleared instance.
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

public final class MideVexProto$NativeExpressParams extends ParcelableMessageNano {

    /**
     * Static CREATOR that Android uses to rebuild this class from a Parcel.
     */
    public static final Parcelable.Creator<MideVexProto$NativeExpressParams> CREATOR =
            new ParcelableMessageNanoCreator<>(MideVexProto$NativeExpressParams.class);
    /**
     * Lazily created shared zero-length array. It is volatile so the unlocked read in emptyArray
     * never sees a partly built array.
     */
    private static volatile MideVexProto$NativeExpressParams[] _emptyArray;
    public MideVexProto$AppLovinNativeExpressParams appLovinNativeExpressParams;
    public MideVexProto$AdmobNativeExpressParams admobNativeExpressParams;
    public MideVexProto$TradPlusNativeExpressParams tradPlusNativeExpressParams;

    public MideVexProto$NativeExpressParams() {
        clear();
    }

    /**
     * Double-checked locking returns the same zero-length array to every caller, created at most
     * once.
     */
    public static MideVexProto$NativeExpressParams[] emptyArray() {
        if (_emptyArray == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new MideVexProto$NativeExpressParams[0];
                }
            }
        }
        return _emptyArray;
    }

    /**
     * MessageNano.mergeFrom wraps the bytes, merges them and turns malformed input into
     * InvalidProtocolBufferNanoException. The stream overload below leaves those checks to its
     * caller.
     */
    public static MideVexProto$NativeExpressParams parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new MideVexProto$NativeExpressParams(), data);
    }

    public static MideVexProto$NativeExpressParams parseFrom(CodedInputByteBufferNano input) throws IOException {
        return new MideVexProto$NativeExpressParams().mergeFrom(input);
    }

    public MideVexProto$NativeExpressParams clear() {
        appLovinNativeExpressParams = null;
        admobNativeExpressParams = null;
        tradPlusNativeExpressParams = null;
        // Resetting cachedSize to -1 forces the next size request to recount after the fields are
        // nulled.
        cachedSize = -1;
        return this;
    }

    @Override
    protected int computeSerializedSize() {
        // For each non-null field, the size adds a tag byte, a varint length and the nested size.
        // A nested message of 200 bytes needs a 2-byte length varint, so it adds 1 + 2 + 200 = 203
        // bytes.
        int size = super.computeSerializedSize();
        if (this.appLovinNativeExpressParams != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(1, this.appLovinNativeExpressParams);
        }
        if (this.admobNativeExpressParams != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(2, this.admobNativeExpressParams);
        }
        if (this.tradPlusNativeExpressParams != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(3, this.tradPlusNativeExpressParams);
        }
        return size;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        // The write order, fields 1 to 3, follows the counting order above. Null fields are simply
        // absent on the wire.
        if (this.appLovinNativeExpressParams != null) {
            output.writeMessage(1, this.appLovinNativeExpressParams);
        }
        if (this.admobNativeExpressParams != null) {
            output.writeMessage(2, this.admobNativeExpressParams);
        }
        if (this.tradPlusNativeExpressParams != null) {
            output.writeMessage(3, this.tradPlusNativeExpressParams);
        }
        super.writeTo(output);
    }

    @Override
    public MideVexProto$NativeExpressParams mergeFrom(CodedInputByteBufferNano input) throws IOException {
        // One field is handled per pass. A tag of 0 signals the end of the data and returns the
        // merged message.
        while (true) {
            int tag = input.readTag();
            switch (tag) {
            case 0:
                return this;
            default:
                // Fields this class does not know are skipped rather than kept. A false result,
                // from an end-group tag, stops parsing here.
                if (!WireFormatNano.parseUnknownField(input, tag)) {
                    return this;
                }
                break;
            // 10 = (1 << 3) | 2 is field 1 as a length-delimited message. 18 and 26 decode the
            // same way to fields 2 and 3.
            case 10:
                // The field is created only when absent, so repeated occurrences in the input are
                // merged into one nested message.
                if (this.appLovinNativeExpressParams == null) {
                    this.appLovinNativeExpressParams = new MideVexProto$AppLovinNativeExpressParams();
                }
                input.readMessage(this.appLovinNativeExpressParams);
                break;
            case 18:
                if (this.admobNativeExpressParams == null) {
                    this.admobNativeExpressParams = new MideVexProto$AdmobNativeExpressParams();
                }
                input.readMessage(this.admobNativeExpressParams);
                break;
            case 26:
                if (this.tradPlusNativeExpressParams == null) {
                    this.tradPlusNativeExpressParams = new MideVexProto$TradPlusNativeExpressParams();
                }
                input.readMessage(this.tradPlusNativeExpressParams);
                break;
            }
        }
    }
}
