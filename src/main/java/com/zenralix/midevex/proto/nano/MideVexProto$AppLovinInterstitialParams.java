/*
 * Holds two boolean settings as a protobuf nano message that Android Parcels can also carry.
 * clear() sets both to false, and only true values reach the wire. mergeFrom() overwrites a flag
 * each time its tag appears, so for a repeated field the last value wins. The size pass and the
 * write pass check the same conditions in the same field order, so the computed size matches the
 * bytes written.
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

public final class MideVexProto$AppLovinInterstitialParams extends ParcelableMessageNano {

    /**
     * Used when a Parcel is read back, to recreate this message type from its stored bytes.
     */
    public static final Parcelable.Creator<MideVexProto$AppLovinInterstitialParams> CREATOR =
            new ParcelableMessageNanoCreator<>(MideVexProto$AppLovinInterstitialParams.class);
    private static volatile MideVexProto$AppLovinInterstitialParams[] _emptyArray;
    public boolean appOpenAds;
    public boolean appLovinClientRTB;

    public MideVexProto$AppLovinInterstitialParams() {
        clear();
    }

    /**
     * Hands out a single shared empty array; the second null check inside the lock stops two
     * threads from each creating one.
     */
    public static MideVexProto$AppLovinInterstitialParams[] emptyArray() {
        if (_emptyArray == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new MideVexProto$AppLovinInterstitialParams[0];
                }
            }
        }
        return _emptyArray;
    }

    public static MideVexProto$AppLovinInterstitialParams parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new MideVexProto$AppLovinInterstitialParams(), data);
    }

    public static MideVexProto$AppLovinInterstitialParams parseFrom(CodedInputByteBufferNano input) throws IOException {
        return new MideVexProto$AppLovinInterstitialParams().mergeFrom(input);
    }

    public MideVexProto$AppLovinInterstitialParams clear() {
        appOpenAds = false;
        appLovinClientRTB = false;
        // Makes the cached size unknown again, so a size computed before clear() is not reused.
        cachedSize = -1;
        return this;
    }

    @Override
    protected int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if (this.appOpenAds) {
            // Only true flags count: with appOpenAds true and the other flag false, the message is
            // 2 bytes, a one-byte tag 8 and a value byte of 1.
            size += CodedOutputByteBufferNano.computeBoolSize(1, this.appOpenAds);
        }
        if (this.appLovinClientRTB) {
            size += CodedOutputByteBufferNano.computeBoolSize(2, this.appLovinClientRTB);
        }
        return size;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        if (this.appOpenAds) {
            output.writeBool(1, this.appOpenAds);
        }
        if (this.appLovinClientRTB) {
            output.writeBool(2, this.appLovinClientRTB);
        }
        // The base class writes nothing of this message's own fields; it is called after them.
        super.writeTo(output);
    }

    @Override
    public MideVexProto$AppLovinInterstitialParams mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            switch (tag) {
            // Tag 0 marks the end of the input or of the enclosing length limit, so the message
            // returns as parsed.
            case 0:
                return this;
            default:
                if (!WireFormatNano.parseUnknownField(input, tag)) {
                    return this;
                }
                break;
            // Field 1 as a varint (1 shl 3, type 0); field 2 arrives as 16.
            case 8:
                this.appOpenAds = input.readBool();
                break;
            case 16:
                this.appLovinClientRTB = input.readBool();
                break;
            }
        }
    }
}
