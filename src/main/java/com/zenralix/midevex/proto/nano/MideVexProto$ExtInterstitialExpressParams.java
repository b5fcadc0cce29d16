/*
 * Combines three optional nested parameter messages into a protobuf nano message that Android
 * Parcels can also carry. Each field is a reference that stays null until mergeFrom() meets its
 * tag, and null fields add nothing to the size or the output. Each child present is written as a
 * tag, a length and then the child's own bytes. The parent's size pass measures each child, and
 * writeTo() reuses those measurements for the length prefixes.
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

public final class MideVexProto$ExtInterstitialExpressParams extends ParcelableMessageNano {

    public static final Parcelable.Creator<MideVexProto$ExtInterstitialExpressParams> CREATOR =
            new ParcelableMessageNanoCreator<>(MideVexProto$ExtInterstitialExpressParams.class);
    private static volatile MideVexProto$ExtInterstitialExpressParams[] _emptyArray;
    public MideVexProto$AppLovinInterstitialParams appLovinInterstitialParams;
    public MideVexProto$AdmobInterstitialParams admobParams;
    public MideVexProto$TradPlusInterstitialParams tradPlusParams;

    public MideVexProto$ExtInterstitialExpressParams() {
        clear();
    }

    /**
     * Returns one shared zero-length array; the volatile field and the second null check inside
     * the lock keep it to a single instance.
     */
    public static MideVexProto$ExtInterstitialExpressParams[] emptyArray() {
        if (_emptyArray == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new MideVexProto$ExtInterstitialExpressParams[0];
                }
            }
        }
        return _emptyArray;
    }

    /**
     * Builds a fresh message from a complete byte array and throws
     * InvalidProtocolBufferNanoException if the data cannot be parsed.
     */
    public static MideVexProto$ExtInterstitialExpressParams parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new MideVexProto$ExtInterstitialExpressParams(), data);
    }

    public static MideVexProto$ExtInterstitialExpressParams parseFrom(CodedInputByteBufferNano input) throws IOException {
        return new MideVexProto$ExtInterstitialExpressParams().mergeFrom(input);
    }

    public MideVexProto$ExtInterstitialExpressParams clear() {
        // Only the references are dropped; any child objects held elsewhere keep their values.
        appLovinInterstitialParams = null;
        admobParams = null;
        tradPlusParams = null;
        cachedSize = -1;
        return this;
    }

    @Override
    protected int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if (this.appLovinInterstitialParams != null) {
            // Counts tag, length varint and child size: an AppLovinInterstitialParams with only
            // appOpenAds true is 2 bytes, so this field adds 4.
            size += CodedOutputByteBufferNano.computeMessageSize(1, this.appLovinInterstitialParams);
        }
        if (this.admobParams != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(2, this.admobParams);
        }
        if (this.tradPlusParams != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(3, this.tradPlusParams);
        }
        return size;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        // Children are written in field order 1 to 3. Each length prefix comes from the size
        // cached during the size pass, so children must not be changed between that pass and this
        // call.
        if (this.appLovinInterstitialParams != null) {
            output.writeMessage(1, this.appLovinInterstitialParams);
        }
        if (this.admobParams != null) {
            output.writeMessage(2, this.admobParams);
        }
        if (this.tradPlusParams != null) {
            output.writeMessage(3, this.tradPlusParams);
        }
        super.writeTo(output);
    }

    @Override
    public MideVexProto$ExtInterstitialExpressParams mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            // Tags 10, 18 and 26 carry fields 1 to 3 as length-delimited blocks; 0 ends the input.
            switch (tag) {
            case 0:
                return this;
            default:
                if (!WireFormatNano.parseUnknownField(input, tag)) {
                    return this;
                }
                break;
            case 10:
                // Creates the child on the first occurrence of field 1; later occurrences merge
                // into the same object instead of replacing it.
                if (this.appLovinInterstitialParams == null) {
                    this.appLovinInterstitialParams = new MideVexProto$AppLovinInterstitialParams();
                }
                // Reads within the block's length limit, so the child's parse stops at the block's
                // end and the outer loop resumes after it.
                input.readMessage(this.appLovinInterstitialParams);
                break;
            case 18:
                if (this.admobParams == null) {
                    this.admobParams = new MideVexProto$AdmobInterstitialParams();
                }
                input.readMessage(this.admobParams);
                break;
            case 26:
                // The same create-or-reuse rule applies to field 3, so two field-3 blocks combine
                // into one child.
                if (this.tradPlusParams == null) {
                    this.tradPlusParams = new MideVexProto$TradPlusInterstitialParams();
                }
                input.readMessage(this.tradPlusParams);
                break;
            }
        }
    }
}
