/*
 * Wraps a single boolean flag in a protobuf nano message that can also be stored in Android
 * Parcels. The flag defaults to false through clear(). It is written under field 1 only when true
 * and read back from tag 8. An empty message therefore parses to the same state as a freshly built
 * one.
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

public final class MideVexProto$AppLovinRewardParams extends ParcelableMessageNano {

    public static final Parcelable.Creator<MideVexProto$AppLovinRewardParams> CREATOR =
            new ParcelableMessageNanoCreator<>(MideVexProto$AppLovinRewardParams.class);
    private static volatile MideVexProto$AppLovinRewardParams[] _emptyArray;
    public boolean appLovinClientRTB;

    public MideVexProto$AppLovinRewardParams() {
        clear();
    }

    /**
     * Shares one zero-length array across all callers and builds it on first use under the
     * library's lazy-init lock.
     */
    public static MideVexProto$AppLovinRewardParams[] emptyArray() {
        if (_emptyArray == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new MideVexProto$AppLovinRewardParams[0];
                }
            }
        }
        return _emptyArray;
    }

    public static MideVexProto$AppLovinRewardParams parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new MideVexProto$AppLovinRewardParams(), data);
    }

    /**
     * Reads from an already open coded stream until tag 0 or a failing skip, then returns the new
     * message.
     */
    public static MideVexProto$AppLovinRewardParams parseFrom(CodedInputByteBufferNano input) throws IOException {
        return new MideVexProto$AppLovinRewardParams().mergeFrom(input);
    }

    public MideVexProto$AppLovinRewardParams clear() {
        appLovinClientRTB = false;
        // Without this reset, a size cached before clear() could be reported for the now empty
        // message.
        cachedSize = -1;
        return this;
    }

    @Override
    protected int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if (this.appLovinClientRTB) {
            // A set flag makes the whole message 2 bytes; an unset one leaves it empty.
            size += CodedOutputByteBufferNano.computeBoolSize(1, this.appLovinClientRTB);
        }
        return size;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        if (this.appLovinClientRTB) {
            output.writeBool(1, this.appLovinClientRTB);
        }
        super.writeTo(output);
    }

    @Override
    public MideVexProto$AppLovinRewardParams mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            switch (tag) {
            case 0:
                return this;
            default:
                // Fields this message does not know are skipped rather than stored, so they are
                // lost if the message is written out again.
                if (!WireFormatNano.parseUnknownField(input, tag)) {
                    return this;
                }
                break;
            case 8:
                this.appLovinClientRTB = input.readBool();
                break;
            }
        }
    }
}
