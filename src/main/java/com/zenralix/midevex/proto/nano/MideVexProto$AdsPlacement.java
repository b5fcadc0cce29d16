/*
 * Holds a placement record: an optional base message plus at most one of six parameter messages,
 * kept as a protobuf oneof. paramsCase_ stores the field number of the active member (0 for none)
 * and params_ stores the member itself. Every setter, getter, serializer and parser keys off
 * paramsCase_. Setting one member replaces the previous one, and getters for the inactive members
 * return null. Serialization writes base first, then the single active member.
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

public final class MideVexProto$AdsPlacement extends ParcelableMessageNano {

    public static final Parcelable.Creator<MideVexProto$AdsPlacement> CREATOR =
            new ParcelableMessageNanoCreator<>(MideVexProto$AdsPlacement.class);
    private static volatile MideVexProto$AdsPlacement[] _emptyArray;
    public MideVexProto$BaseAdsPlacement base;
    /**
     * Holds 10 through 15 for the active member, or 0 when none is set. The getters and
     * serializers cast params_ based on this value alone, so it must always match the runtime type
     * of params_.
     */
    private int paramsCase_ = 0;
    /**
     * The active oneof member, or null when paramsCase_ is 0.
     */
    private Object params_;

    public MideVexProto$AdsPlacement() {
        clear();
    }

    public static MideVexProto$AdsPlacement[] emptyArray() {
        if (_emptyArray == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new MideVexProto$AdsPlacement[0];
                }
            }
        }
        return _emptyArray;
    }

    public static MideVexProto$AdsPlacement parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new MideVexProto$AdsPlacement(), data);
    }

    public static MideVexProto$AdsPlacement parseFrom(CodedInputByteBufferNano input) throws IOException {
        return new MideVexProto$AdsPlacement().mergeFrom(input);
    }

    public int getParamsCase() {
        return paramsCase_;
    }

    /**
     * Clears only the oneof; base is left untouched.
     */
    public MideVexProto$AdsPlacement clearParams() {
        paramsCase_ = 0;
        params_ = null;
        return this;
    }

    public boolean hasRewardVideo() {
        return paramsCase_ == 10;
    }

    /**
     * Returns null instead of throwing when a different member, or none, is active.
     */
    public MideVexProto$RewardParams getRewardVideo() {
        return paramsCase_ == 10 ? (MideVexProto$RewardParams) params_ : null;
    }

    /**
     * Refuses null so that case 10 never pairs with a null params_, which the serializers would
     * pass on unchecked. Any previously active member is discarded.
     */
    public MideVexProto$AdsPlacement setRewardVideo(MideVexProto$RewardParams value) {
        if (value == null) {
            throw new NullPointerException();
        }
        paramsCase_ = 10;
        params_ = value;
        return this;
    }

    public boolean hasInterstitialExpress() {
        return paramsCase_ == 11;
    }

    public MideVexProto$InterstitialExpressParams getInterstitialExpress() {
        return paramsCase_ == 11 ? (MideVexProto$InterstitialExpressParams) params_ : null;
    }

    /**
     * Same contract as setRewardVideo, for member 11. The setters for members 12 to 15 below
     * follow the same pattern.
     */
    public MideVexProto$AdsPlacement setInterstitialExpress(MideVexProto$InterstitialExpressParams value) {
        if (value == null) {
            throw new NullPointerException();
        }
        paramsCase_ = 11;
        params_ = value;
        return this;
    }

    public boolean hasExtInterstitialExpress() {
        return paramsCase_ == 12;
    }

    public MideVexProto$ExtInterstitialExpressParams getExtInterstitialExpress() {
        return paramsCase_ == 12 ? (MideVexProto$ExtInterstitialExpressParams) params_ : null;
    }

    public MideVexProto$AdsPlacement setExtInterstitialExpress(MideVexProto$ExtInterstitialExpressParams value) {
        if (value == null) {
            throw new NullPointerException();
        }
        paramsCase_ = 12;
        params_ = value;
        return this;
    }

    public boolean hasBannerExpress() {
        return paramsCase_ == 13;
    }

    public MideVexProto$BannerExpressParams getBannerExpress() {
        return paramsCase_ == 13 ? (MideVexProto$BannerExpressParams) params_ : null;
    }

    public MideVexProto$AdsPlacement setBannerExpress(MideVexProto$BannerExpressParams value) {
        if (value == null) {
            throw new NullPointerException();
        }
        paramsCase_ = 13;
        params_ = value;
        return this;
    }

    public boolean hasNativeExpress() {
        return paramsCase_ == 14;
    }

    public MideVexProto$NativeExpressParams getNativeExpress() {
        return paramsCase_ == 14 ? (MideVexProto$NativeExpressParams) params_ : null;
    }

    public MideVexProto$AdsPlacement setNativeExpress(MideVexProto$NativeExpressParams value) {
        if (value == null) {
            throw new NullPointerException();
        }
        paramsCase_ = 14;
        params_ = value;
        return this;
    }

    public boolean hasRtb() {
        return paramsCase_ == 15;
    }

    public MideVexProto$RTBParams getRtb() {
        return paramsCase_ == 15 ? (MideVexProto$RTBParams) params_ : null;
    }

    public MideVexProto$AdsPlacement setRtb(MideVexProto$RTBParams value) {
        if (value == null) {
            throw new NullPointerException();
        }
        paramsCase_ = 15;
        params_ = value;
        return this;
    }

    /**
     * Sets base back to null rather than a fresh instance, so an absent base is detected with a
     * null check. Also empties the oneof and marks the cached size stale.
     */
    public MideVexProto$AdsPlacement clear() {
        base = null;
        clearParams();
        cachedSize = -1;
        return this;
    }

    @Override
    protected int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if (this.base != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(1, this.base);
        }
        // At most one of these branches can match, because paramsCase_ holds a single value. For
        // example, with paramsCase_ 13 only field 13 is cast and sized. With 0, no oneof bytes are
        // counted.
        if (paramsCase_ == 10) {
            size += CodedOutputByteBufferNano.computeMessageSize(10, (MessageNano) params_);
        }
        if (paramsCase_ == 11) {
            size += CodedOutputByteBufferNano.computeMessageSize(11, (MessageNano) params_);
        }
        if (paramsCase_ == 12) {
            size += CodedOutputByteBufferNano.computeMessageSize(12, (MessageNano) params_);
        }
        if (paramsCase_ == 13) {
            size += CodedOutputByteBufferNano.computeMessageSize(13, (MessageNano) params_);
        }
        if (paramsCase_ == 14) {
            size += CodedOutputByteBufferNano.computeMessageSize(14, (MessageNano) params_);
        }
        if (paramsCase_ == 15) {
            size += CodedOutputByteBufferNano.computeMessageSize(15, (MessageNano) params_);
        }
        return size;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        if (this.base != null) {
            output.writeMessage(1, this.base);
        }
        // Uses the same single-branch selection as computeSerializedSize, which keeps the written
        // length equal to the precomputed one.
        if (paramsCase_ == 10) {
            output.writeMessage(10, (MessageNano) params_);
        }
        if (paramsCase_ == 11) {
            output.writeMessage(11, (MessageNano) params_);
        }
        if (paramsCase_ == 12) {
            output.writeMessage(12, (MessageNano) params_);
        }
        if (paramsCase_ == 13) {
            output.writeMessage(13, (MessageNano) params_);
        }
        if (paramsCase_ == 14) {
            output.writeMessage(14, (MessageNano) params_);
        }
        if (paramsCase_ == 15) {
            output.writeMessage(15, (MessageNano) params_);
        }
        super.writeTo(output);
    }

    @Override
    public MideVexProto$AdsPlacement mergeFrom(CodedInputByteBufferNano input) throws IOException {
        // Tag 10 here is field 1 (base) with the length-delimited wire type, not oneof member 10.
        // Oneof members 10 to 15 arrive as tags 82 to 122, each equal to the field number times 8
        // plus 2.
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
            case 10:
                // A repeated base entry is merged into the existing instance rather than replacing
                // it, as protobuf requires for embedded messages.
                if (this.base == null) {
                    this.base = new MideVexProto$BaseAdsPlacement();
                }
                input.readMessage(this.base);
                break;
            case 82:
                // If member 10 is already active, the incoming bytes are merged into it. Otherwise
                // the active member is dropped and a fresh instance is created, so the last oneof
                // member on the wire wins.
                if (paramsCase_ != 10) {
                    params_ = new MideVexProto$RewardParams();
                }
                input.readMessage((MessageNano) params_);
                paramsCase_ = 10;
                break;
            case 90:
                // Follows the same merge-or-replace rule for member 11; members 12 to 15 below do
                // the same.
                if (paramsCase_ != 11) {
                    params_ = new MideVexProto$InterstitialExpressParams();
                }
                input.readMessage((MessageNano) params_);
                paramsCase_ = 11;
                break;
            case 98:
                if (paramsCase_ != 12) {
                    params_ = new MideVexProto$ExtInterstitialExpressParams();
                }
                input.readMessage((MessageNano) params_);
                paramsCase_ = 12;
                break;
            case 106:
                if (paramsCase_ != 13) {
                    params_ = new MideVexProto$BannerExpressParams();
                }
                input.readMessage((MessageNano) params_);
                paramsCase_ = 13;
                break;
            case 114:
                if (paramsCase_ != 14) {
                    params_ = new MideVexProto$NativeExpressParams();
                }
                input.readMessage((MessageNano) params_);
                paramsCase_ = 14;
                break;
            case 122:
                if (paramsCase_ != 15) {
                    params_ = new MideVexProto$RTBParams();
                }
                input.readMessage((MessageNano) params_);
                paramsCase_ = 15;
                break;
            }
        }
    }
}
