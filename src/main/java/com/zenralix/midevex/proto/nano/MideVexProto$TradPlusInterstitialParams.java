/*
 * Carries two boolean flags for an interstitial placement, fields 1 and 2, and converts them to
 * and from protocol buffer wire format. clear sets both flags false. computeSerializedSize and
 * writeTo emit a flag only when it is true, in field order. mergeFrom sets a flag from its tag,
 * with the last occurrence winning, and skips everything else. The parseFrom helpers start from a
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

public final class MideVexProto$TradPlusInterstitialParams extends ParcelableMessageNano {

    /**
     * Static CREATOR that Android uses to rebuild this class from a Parcel.
     */
    public static final Parcelable.Creator<MideVexProto$TradPlusInterstitialParams> CREATOR =
            new ParcelableMessageNanoCreator<>(MideVexProto$TradPlusInterstitialParams.class);
    /**
     * Lazily created shared zero-length array, guarded by volatile and the double-checked lock in
     * emptyArray.
     */
    private static volatile MideVexProto$TradPlusInterstitialParams[] _emptyArray;
    public boolean appOpenAds;
    public boolean tradPlusClientRTB;

    public MideVexProto$TradPlusInterstitialParams() {
        clear();
    }

    public static MideVexProto$TradPlusInterstitialParams[] emptyArray() {
        if (_emptyArray == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new MideVexProto$TradPlusInterstitialParams[0];
                }
            }
        }
        return _emptyArray;
    }

    public static MideVexProto$TradPlusInterstitialParams parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new MideVexProto$TradPlusInterstitialParams(), data);
    }

    public static MideVexProto$TradPlusInterstitialParams parseFrom(CodedInputByteBufferNano input) throws IOException {
        return new MideVexProto$TradPlusInterstitialParams().mergeFrom(input);
    }

    public MideVexProto$TradPlusInterstitialParams clear() {
        appOpenAds = false;
        tradPlusClientRTB = false;
        // -1 forces the next size request to recount after the flags are reset.
        cachedSize = -1;
        return this;
    }

    @Override
    protected int computeSerializedSize() {
        // Each true flag adds 2 bytes, one tag byte and one value byte. Both true gives 4 bytes,
        // and both false gives only the base count.
        int size = super.computeSerializedSize();
        if (this.appOpenAds) {
            size += CodedOutputByteBufferNano.computeBoolSize(1, this.appOpenAds);
        }
        if (this.tradPlusClientRTB) {
            size += CodedOutputByteBufferNano.computeBoolSize(2, this.tradPlusClientRTB);
        }
        return size;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        // False flags are omitted, since an absent field already parses as false.
        if (this.appOpenAds) {
            output.writeBool(1, this.appOpenAds);
        }
        if (this.tradPlusClientRTB) {
            output.writeBool(2, this.tradPlusClientRTB);
        }
        super.writeTo(output);
    }

    @Override
    public MideVexProto$TradPlusInterstitialParams mergeFrom(CodedInputByteBufferNano input) throws IOException {
        // Loops one field at a time until readTag returns 0 at end of input.
        while (true) {
            int tag = input.readTag();
            switch (tag) {
            case 0:
                return this;
            default:
                // Unlisted tags are skipped and lost. An end-group tag makes parseUnknownField
                // return false and stops here.
                if (!WireFormatNano.parseUnknownField(input, tag)) {
                    return this;
                }
                break;
            // Tag 8 is field 1 and tag 16 is field 2 (2 << 3), both varints. readBool turns any
            // nonzero value into true.
            case 8:
                this.appOpenAds = input.readBool();
                break;
            case 16:
                this.tradPlusClientRTB = input.readBool();
                break;
            }
        }
    }
}
