/*
 * Gathers three optional nested parameter messages, one per field number, into a protobuf nano
 * message that can also be passed through Android Parcels. A null reference means the field is
 * absent. clear() nulls all three, the size and write passes skip nulls, and mergeFrom() creates a
 * child only when its field arrives. Each child goes on the wire as a length-delimited block. Each
 * block's length prefix depends on the size pass having measured the child after its last change.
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

public final class MideVexProto$BannerExpressParams extends ParcelableMessageNano {

    public static final Parcelable.Creator<MideVexProto$BannerExpressParams> CREATOR =
            new ParcelableMessageNanoCreator<>(MideVexProto$BannerExpressParams.class);
    private static volatile MideVexProto$BannerExpressParams[] _emptyArray;
    public MideVexProto$AppLovinBannerParams appLovinBannerParams;
    public MideVexProto$AdmobBannerParams admobBannerParams;
    public MideVexProto$TradPlusBannerParams tradPlusBannerParams;

    public MideVexProto$BannerExpressParams() {
        clear();
    }

    /**
     * Returns one shared empty array, created once under double-checked locking.
     */
    public static MideVexProto$BannerExpressParams[] emptyArray() {
        if (_emptyArray == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new MideVexProto$BannerExpressParams[0];
                }
            }
        }
        return _emptyArray;
    }

    public static MideVexProto$BannerExpressParams parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new MideVexProto$BannerExpressParams(), data);
    }

    public static MideVexProto$BannerExpressParams parseFrom(CodedInputByteBufferNano input) throws IOException {
        return new MideVexProto$BannerExpressParams().mergeFrom(input);
    }

    public MideVexProto$BannerExpressParams clear() {
        // Drops the child references instead of clearing the children, so a later merge builds new
        // child instances rather than reusing old ones.
        appLovinBannerParams = null;
        admobBannerParams = null;
        tradPlusBannerParams = null;
        cachedSize = -1;
        return this;
    }

    @Override
    protected int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if (this.appLovinBannerParams != null) {
            // Adds the tag byte, a length varint and the child's own size: an AppLovinBannerParams
            // with both flags true is 4 bytes, so this field costs 6.
            size += CodedOutputByteBufferNano.computeMessageSize(1, this.appLovinBannerParams);
        }
        if (this.admobBannerParams != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(2, this.admobBannerParams);
        }
        if (this.tradPlusBannerParams != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(3, this.tradPlusBannerParams);
        }
        return size;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        if (this.appLovinBannerParams != null) {
            // The length prefix is taken from the child's cached size. The child must not change
            // between the size pass and this write, or the prefix will not match the bytes that
            // follow.
            output.writeMessage(1, this.appLovinBannerParams);
        }
        if (this.admobBannerParams != null) {
            output.writeMessage(2, this.admobBannerParams);
        }
        if (this.tradPlusBannerParams != null) {
            output.writeMessage(3, this.tradPlusBannerParams);
        }
        super.writeTo(output);
    }

    @Override
    public MideVexProto$BannerExpressParams mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            // Tags 10, 18 and 26 are fields 1, 2 and 3 with wire type 2, meaning length-delimited.
            switch (tag) {
            case 0:
                return this;
            default:
                if (!WireFormatNano.parseUnknownField(input, tag)) {
                    return this;
                }
                break;
            case 10:
                // An existing child is reused, so a second occurrence of field 1 merges into it
                // field by field; a later false flag overwrites an earlier true.
                if (this.appLovinBannerParams == null) {
                    this.appLovinBannerParams = new MideVexProto$AppLovinBannerParams();
                }
                // Reads the length prefix, limits the input to that many bytes while the child's
                // mergeFrom() runs, then restores the outer limit, so the child's tag 0 ends only
                // its own block.
                input.readMessage(this.appLovinBannerParams);
                break;
            case 18:
                if (this.admobBannerParams == null) {
                    this.admobBannerParams = new MideVexProto$AdmobBannerParams();
                }
                input.readMessage(this.admobBannerParams);
                break;
            case 26:
                if (this.tradPlusBannerParams == null) {
                    this.tradPlusBannerParams = new MideVexProto$TradPlusBannerParams();
                }
                input.readMessage(this.tradPlusBannerParams);
                break;
            }
        }
    }
}
