/*
 * Holds a single bool appOpenAds (field 1) in protobuf wire format. Only true is written, since
 * false is the default, so a reader that finds field 1 missing gets false. The base class sizes
 * the message with computeSerializedSize before calling writeTo, and parseFrom merges input into a
 * fresh instance through mergeFrom.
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

public final class MideVexProto$AdmobInterstitialParams extends ParcelableMessageNano {

    public static final Parcelable.Creator<MideVexProto$AdmobInterstitialParams> CREATOR =
            new ParcelableMessageNanoCreator<>(MideVexProto$AdmobInterstitialParams.class);
    /**
     * Shared zero-length array, made once on first call to emptyArray.
     */
    private static volatile MideVexProto$AdmobInterstitialParams[] _emptyArray;
    public boolean appOpenAds;

    public MideVexProto$AdmobInterstitialParams() {
        clear();
    }

    public static MideVexProto$AdmobInterstitialParams[] emptyArray() {
        // The outer null check skips the lock after the first call; the inner one keeps two racing
        // threads from each building an array.
        if (_emptyArray == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new MideVexProto$AdmobInterstitialParams[0];
                }
            }
        }
        return _emptyArray;
    }

    /**
     * Parses a whole byte array; malformed input raises InvalidProtocolBufferNanoException.
     */
    public static MideVexProto$AdmobInterstitialParams parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new MideVexProto$AdmobInterstitialParams(), data);
    }

    public static MideVexProto$AdmobInterstitialParams parseFrom(CodedInputByteBufferNano input) throws IOException {
        return new MideVexProto$AdmobInterstitialParams().mergeFrom(input);
    }

    /**
     * cachedSize -1 makes the next size request recompute rather than reuse a value from before
     * the reset.
     */
    public MideVexProto$AdmobInterstitialParams clear() {
        appOpenAds = false;
        cachedSize = -1;
        return this;
    }

    @Override
    protected int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if (this.appOpenAds) {
            // A bool always takes one tag byte and one value byte, so true adds exactly 2 bytes.
            size += CodedOutputByteBufferNano.computeBoolSize(1, this.appOpenAds);
        }
        return size;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        if (this.appOpenAds) {
            output.writeBool(1, this.appOpenAds);
        }
        super.writeTo(output);
    }

    @Override
    public MideVexProto$AdmobInterstitialParams mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            switch (tag) {
            case 0:
                return this;
            default:
                // Unknown fields are skipped and lost; an end-group tag stops parsing.
                if (!WireFormatNano.parseUnknownField(input, tag)) {
                    return this;
                }
                break;
            case 8:
                // Tag 8 is field 1 as a varint; readBool treats any nonzero varint as true, and a
                // repeated field 1 keeps the last value.
                this.appOpenAds = input.readBool();
                break;
            }
        }
    }
}
