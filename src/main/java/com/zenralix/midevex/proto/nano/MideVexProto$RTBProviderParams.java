/*
 * Carries two string settings, fields 1 and 2, and converts them to and from protocol buffer wire
 * format. clear sets both strings to empty, and the empty string doubles as "not present": the
 * size and write methods skip it, and a parse that never sees the field leaves it empty. mergeFrom
 * overwrites a string each time its tag appears, so the last occurrence wins.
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

public final class MideVexProto$RTBProviderParams extends ParcelableMessageNano {

    /**
     * Static CREATOR Android uses to rebuild this class from a Parcel.
     */
    public static final Parcelable.Creator<MideVexProto$RTBProviderParams> CREATOR =
            new ParcelableMessageNanoCreator<>(MideVexProto$RTBProviderParams.class);
    /**
     * Lazily built shared zero-length array, guarded by volatile plus double-checked locking in
     * emptyArray.
     */
    private static volatile MideVexProto$RTBProviderParams[] _emptyArray;
    public String catchAllPriceURL;
    public String auctionURL;

    public MideVexProto$RTBProviderParams() {
        clear();
    }

    public static MideVexProto$RTBProviderParams[] emptyArray() {
        if (_emptyArray == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new MideVexProto$RTBProviderParams[0];
                }
            }
        }
        return _emptyArray;
    }

    public static MideVexProto$RTBProviderParams parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new MideVexProto$RTBProviderParams(), data);
    }

    public static MideVexProto$RTBProviderParams parseFrom(CodedInputByteBufferNano input) throws IOException {
        return new MideVexProto$RTBProviderParams().mergeFrom(input);
    }

    public MideVexProto$RTBProviderParams clear() {
        // Both strings start empty rather than null. computeSerializedSize and writeTo call equals
        // on them, so they need a string value.
        catchAllPriceURL = "";
        auctionURL = "";
        cachedSize = -1;
        return this;
    }

    @Override
    protected int computeSerializedSize() {
        // A non-empty string costs a tag byte, a varint byte count and its UTF-8 bytes. For
        // auctionURL = "abc", that is 1 + 1 + 3 = 5 bytes.
        int size = super.computeSerializedSize();
        if (!this.catchAllPriceURL.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(1, this.catchAllPriceURL);
        }
        if (!this.auctionURL.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(2, this.auctionURL);
        }
        return size;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        // Empty strings are not written, so an empty value and an absent field read back the same
        // way, as "".
        if (!this.catchAllPriceURL.equals("")) {
            output.writeString(1, this.catchAllPriceURL);
        }
        if (!this.auctionURL.equals("")) {
            output.writeString(2, this.auctionURL);
        }
        super.writeTo(output);
    }

    @Override
    public MideVexProto$RTBProviderParams mergeFrom(CodedInputByteBufferNano input) throws IOException {
        // Reads tags until readTag returns 0 at end of input.
        while (true) {
            int tag = input.readTag();
            switch (tag) {
            case 0:
                return this;
            default:
                // Unknown fields are skipped and lost. An end-group tag makes parseUnknownField
                // return false and ends the message.
                if (!WireFormatNano.parseUnknownField(input, tag)) {
                    return this;
                }
                break;
            // Tag 10 = (1 << 3) | 2 is field 1 as length-delimited data, and tag 18 is field 2. A
            // later occurrence replaces the earlier string.
            case 10:
                this.catchAllPriceURL = input.readString();
                break;
            case 18:
                this.auctionURL = input.readString();
                break;
            }
        }
    }
}
