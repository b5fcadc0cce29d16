/*
 * Holds reward placement parameters: three optional nested messages (fields 1 to 3) and three
 * boolean flags (fields 4 to 6). These are converted to and from protocol buffer wire format.
 * clear, called by the constructor, nulls the messages and sets the flags false. The size and
 * write methods emit only non-null messages and true flags, in field order. mergeFrom merges
 * nested messages into existing instances and lets the last occurrence of a flag win. The
 * parseFrom helpers start from a cleared instance.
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

public final class MideVexProto$RewardParams extends ParcelableMessageNano {

    /**
     * Static CREATOR that Android uses to rebuild this class from a Parcel.
     */
    public static final Parcelable.Creator<MideVexProto$RewardParams> CREATOR =
            new ParcelableMessageNanoCreator<>(MideVexProto$RewardParams.class);
    /**
     * Shared zero-length array created at most once through the volatile double-checked lock in
     * emptyArray.
     */
    private static volatile MideVexProto$RewardParams[] _emptyArray;
    public MideVexProto$MediaCacheParams mediaCacheParams;
    public MideVexProto$AppLovinRewardParams appLovinRewardParams;
    public MideVexProto$TradPlusRewardParams tradPlusRewardParams;
    public boolean reportClick;
    public boolean reportVideoComplete;
    public boolean reportReward;

    public MideVexProto$RewardParams() {
        clear();
    }

    public static MideVexProto$RewardParams[] emptyArray() {
        if (_emptyArray == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new MideVexProto$RewardParams[0];
                }
            }
        }
        return _emptyArray;
    }

    public static MideVexProto$RewardParams parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new MideVexProto$RewardParams(), data);
    }

    public static MideVexProto$RewardParams parseFrom(CodedInputByteBufferNano input) throws IOException {
        return new MideVexProto$RewardParams().mergeFrom(input);
    }

    public MideVexProto$RewardParams clear() {
        mediaCacheParams = null;
        appLovinRewardParams = null;
        tradPlusRewardParams = null;
        reportClick = false;
        reportVideoComplete = false;
        reportReward = false;
        // -1 marks the remembered serialized size as stale so it is recounted for the reset
        // fields.
        cachedSize = -1;
        return this;
    }

    @Override
    protected int computeSerializedSize() {
        // Nested messages each add a tag byte, a varint length and their size. A true flag adds 2
        // bytes, one for the tag and one for the value. With only reportClick and reportReward
        // true, the total is 0 + 2 + 2 = 4 bytes beyond the base count.
        int size = super.computeSerializedSize();
        if (this.mediaCacheParams != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(1, this.mediaCacheParams);
        }
        if (this.appLovinRewardParams != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(2, this.appLovinRewardParams);
        }
        if (this.tradPlusRewardParams != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(3, this.tradPlusRewardParams);
        }
        // A false flag is left out entirely, since false is the value a parse yields when the
        // field is absent.
        if (this.reportClick) {
            size += CodedOutputByteBufferNano.computeBoolSize(4, this.reportClick);
        }
        if (this.reportVideoComplete) {
            size += CodedOutputByteBufferNano.computeBoolSize(5, this.reportVideoComplete);
        }
        if (this.reportReward) {
            size += CodedOutputByteBufferNano.computeBoolSize(6, this.reportReward);
        }
        return size;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        // Writes fields 1 to 6 in ascending order, matching the counting order in
        // computeSerializedSize.
        if (this.mediaCacheParams != null) {
            output.writeMessage(1, this.mediaCacheParams);
        }
        if (this.appLovinRewardParams != null) {
            output.writeMessage(2, this.appLovinRewardParams);
        }
        if (this.tradPlusRewardParams != null) {
            output.writeMessage(3, this.tradPlusRewardParams);
        }
        if (this.reportClick) {
            output.writeBool(4, this.reportClick);
        }
        if (this.reportVideoComplete) {
            output.writeBool(5, this.reportVideoComplete);
        }
        if (this.reportReward) {
            output.writeBool(6, this.reportReward);
        }
        super.writeTo(output);
    }

    @Override
    public MideVexProto$RewardParams mergeFrom(CodedInputByteBufferNano input) throws IOException {
        // One field per pass until readTag returns 0 at the end of input.
        while (true) {
            int tag = input.readTag();
            switch (tag) {
            case 0:
                return this;
            default:
                // Tags not listed below are skipped and dropped. An end-group tag returns false
                // and ends parsing.
                if (!WireFormatNano.parseUnknownField(input, tag)) {
                    return this;
                }
                break;
            // Tags 10, 18 and 26 are fields 1 to 3 with wire type 2 (length-delimited). An
            // existing nested message is merged into, not replaced.
            case 10:
                if (this.mediaCacheParams == null) {
                    this.mediaCacheParams = new MideVexProto$MediaCacheParams();
                }
                input.readMessage(this.mediaCacheParams);
                break;
            case 18:
                if (this.appLovinRewardParams == null) {
                    this.appLovinRewardParams = new MideVexProto$AppLovinRewardParams();
                }
                input.readMessage(this.appLovinRewardParams);
                break;
            case 26:
                if (this.tradPlusRewardParams == null) {
                    this.tradPlusRewardParams = new MideVexProto$TradPlusRewardParams();
                }
                input.readMessage(this.tradPlusRewardParams);
                break;
            // Tags 32, 40 and 48 are fields 4, 5 and 6 with wire type 0 (varint), for example 4 <<
            // 3 = 32. readBool treats any nonzero varint as true.
            case 32:
                this.reportClick = input.readBool();
                break;
            case 40:
                this.reportVideoComplete = input.readBool();
                break;
            case 48:
                this.reportReward = input.readBool();
                break;
            }
        }
    }
}
