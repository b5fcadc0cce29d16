/*
 * Holds a policy request made of a version number and two string-to-string maps, and converts it
 * to and from the protobuf wire format through the nano runtime. computeSerializedSize and writeTo
 * skip the same defaults (a zero version and null maps), so the cached size matches the bytes
 * written. mergeFrom reads tags until the input ends, adding map entries to whatever maps already
 * exist, and CREATOR lets the message travel in an Android Parcel.
 */
package com.zenralix.policy.nano;

import android.os.Parcelable;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MapFactories;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;
import com.google.protobuf.nano.android.ParcelableMessageNano;
import com.google.protobuf.nano.android.ParcelableMessageNanoCreator;

import java.io.IOException;
import java.util.Map;

public final class PolicyProto$PolicyRequest extends ParcelableMessageNano {

    /**
     * Lets Android Parcels carry this message; the creator is given this class so it can build
     * instances when unparcelling.
     */
    public static final Parcelable.Creator<PolicyProto$PolicyRequest> CREATOR =
            new ParcelableMessageNanoCreator<>(PolicyProto$PolicyRequest.class);
    /**
     * Shared zero-length array made on the first emptyArray call; volatile so every thread sees
     * the fully built instance.
     */
    private static volatile PolicyProto$PolicyRequest[] _emptyArray;
    /**
     * Field 1 (int64); zero is the default and is never written, so a sent 0 and an absent field
     * read back alike.
     */
    public long version;
    /** The policy source's parameters (package name, attribution). */
    public Map<String, String> params;
    /** The extras known to the engine and those pending (forced values such as device tags). */
    public Map<String, String> extras;

    /**
     * Going through clear makes a new message start from the same defaults as a reset one.
     */
    public PolicyProto$PolicyRequest() {
        clear();
    }

    /**
     * Double-checked locking: the outer null check skips the lock once the array exists, and the
     * inner one stops two racing threads from each building one.
     */
    public static PolicyProto$PolicyRequest[] emptyArray() {
        if (_emptyArray == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new PolicyProto$PolicyRequest[0];
                }
            }
        }
        return _emptyArray;
    }

    public static PolicyProto$PolicyRequest parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new PolicyProto$PolicyRequest(), data);
    }

    public static PolicyProto$PolicyRequest parseFrom(CodedInputByteBufferNano input) throws IOException {
        return new PolicyProto$PolicyRequest().mergeFrom(input);
    }

    /**
     * Maps reset to null rather than empty; cachedSize -1 marks the size cache stale so the next
     * size query recomputes it.
     */
    public PolicyProto$PolicyRequest clear() {
        version = 0L;
        params = null;
        extras = null;
        cachedSize = -1;
        return this;
    }

    @Override
    protected int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if (this.version != 0L) {
            size += CodedOutputByteBufferNano.computeInt64Size(1, this.version);
        }
        // Each map entry is written as one nested message under field 2 holding a string key and a
        // string value; a null map adds nothing.
        if (this.params != null) {
            size += InternalNano.computeMapFieldSize(this.params, 2, InternalNano.TYPE_STRING, InternalNano.TYPE_STRING);
        }
        if (this.extras != null) {
            size += InternalNano.computeMapFieldSize(this.extras, 3, InternalNano.TYPE_STRING, InternalNano.TYPE_STRING);
        }
        return size;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        if (this.version != 0L) {
            // Fields go out in the same order and under the same conditions as
            // computeSerializedSize, so the precomputed length stays accurate.
            output.writeInt64(1, this.version);
        }
        if (this.params != null) {
            InternalNano.serializeMapField(output, this.params, 2, InternalNano.TYPE_STRING, InternalNano.TYPE_STRING);
        }
        if (this.extras != null) {
            InternalNano.serializeMapField(output, this.extras, 3, InternalNano.TYPE_STRING, InternalNano.TYPE_STRING);
        }
        super.writeTo(output);
    }

    @Override
    public PolicyProto$PolicyRequest mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            // A tag of 0 means the input is exhausted.
            int tag = input.readTag();
            switch (tag) {
            case 0:
                return this;
            default:
                // Unknown fields are skipped; a false return (an end-group tag) ends this message.
                if (!WireFormatNano.parseUnknownField(input, tag)) {
                    return this;
                }
                break;
            // Tag 8 is field 1 shifted left three bits with wire type 0 (varint).
            case 8:
                this.version = input.readInt64();
                break;
            case 18:
                // Tag 18 is field 2 with wire type 2 (length-delimited); each occurrence is one
                // entry, the map is created from the factory when still null, a repeated key
                // replaces the earlier value, and 10 and 18 are the key and value tags inside the
                // entry.
                this.params = InternalNano.mergeMapEntry(input, this.params, MapFactories.getMapFactory(),
                        InternalNano.TYPE_STRING, InternalNano.TYPE_STRING, null, 10, 18);
                break;
            // Tag 26 is field 3, read with the same entry layout as params.
            case 26:
                this.extras = InternalNano.mergeMapEntry(input, this.extras, MapFactories.getMapFactory(),
                        InternalNano.TYPE_STRING, InternalNano.TYPE_STRING, null, 10, 18);
                break;
            }
        }
    }
}
