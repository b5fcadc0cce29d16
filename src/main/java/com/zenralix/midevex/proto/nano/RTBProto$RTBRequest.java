/*
 * Bundles a request id string, a nested geo message and a nested placement-params message as
 * fields 1 to 3 of a protobuf nano message usable in an Android Parcel. Writing skips an empty id
 * and any null nested message. Parsing fills nested messages in place: it creates each one on its
 * first tag and merges later occurrences into it. The nested Geo handles its own fields, so this
 * class only frames it with a tag and a length.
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

public final class RTBProto$RTBRequest extends ParcelableMessageNano {

    public static final Parcelable.Creator<RTBProto$RTBRequest> CREATOR =
            new ParcelableMessageNanoCreator<>(RTBProto$RTBRequest.class);
    private static volatile RTBProto$RTBRequest[] _emptyArray;
    /**
     * Field 1. clear() sets it to "", and it must not be null when sizing or writing, because both
     * call equals on it.
     */
    public String id;
    /**
     * Field 2. Null means absent.
     */
    public RTBProto$Geo geo;
    /**
     * Field 3, a nested message. Null means absent.
     */
    public MideVexProto$BaseAdsPlacement params;

    public RTBProto$RTBRequest() {
        clear();
    }

    public static RTBProto$RTBRequest[] emptyArray() {
        if (_emptyArray == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new RTBProto$RTBRequest[0];
                }
            }
        }
        return _emptyArray;
    }

    public static RTBProto$RTBRequest parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new RTBProto$RTBRequest(), data);
    }

    public static RTBProto$RTBRequest parseFrom(CodedInputByteBufferNano input) throws IOException {
        return new RTBProto$RTBRequest().mergeFrom(input);
    }

    public RTBProto$RTBRequest clear() {
        // Reset to "" rather than null so the equals checks work.
        id = "";
        geo = null;
        params = null;
        cachedSize = -1;
        return this;
    }

    @Override
    protected int computeSerializedSize() {
        int size = super.computeSerializedSize();
        // An empty id and an absent one look the same on the wire.
        if (!this.id.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(1, this.id);
        }
        if (this.geo != null) {
            // Adds the tag, the varint length and the nested Geo's own serialized size.
            size += CodedOutputByteBufferNano.computeMessageSize(2, this.geo);
        }
        if (this.params != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(3, this.params);
        }
        return size;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        // Fields are written in the order 1, 2, 3, under the same conditions as in
        // computeSerializedSize.
        if (!this.id.equals("")) {
            output.writeString(1, this.id);
        }
        if (this.geo != null) {
            output.writeMessage(2, this.geo);
        }
        if (this.params != null) {
            output.writeMessage(3, this.params);
        }
        super.writeTo(output);
    }

    @Override
    public RTBProto$RTBRequest mergeFrom(CodedInputByteBufferNano input) throws IOException {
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
                this.id = input.readString();
                break;
            // Tag 18 is field 2, length-delimited, that is 2 << 3 | 2.
            case 18:
                // A second geo entry is merged into the first instead of replacing it: its set
                // fields overwrite, and the rest stay.
                if (this.geo == null) {
                    this.geo = new RTBProto$Geo();
                }
                input.readMessage(this.geo);
                break;
            // Tag 26 is field 3, length-delimited.
            case 26:
                if (this.params == null) {
                    this.params = new MideVexProto$BaseAdsPlacement();
                }
                input.readMessage(this.params);
                break;
            }
        }
    }
}
