/*
 * Holds device, OS, network and locale details as a protobuf nano message with 23 fields, numbered
 * 1 to 23 in declaration order. The size, write and read code must agree field by field. A field
 * is sent only when it differs from its default, sizes are counted under the same tests that
 * writeTo uses, and mergeFrom maps each wire tag back to its field. Fields 16 to 23 need two-byte
 * tags, which computeStringSize and computeInt32Size work out from the field number.
 */
package com.zenralix.matrix.nano;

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

public final class MatrixProto$DeviceInfo extends ParcelableMessageNano {

    /**
     * Lets the message cross a Parcel; the creator rebuilds an instance of this class from the
     * parcel data.
     */
    public static final Parcelable.Creator<MatrixProto$DeviceInfo> CREATOR =
            new ParcelableMessageNanoCreator<>(MatrixProto$DeviceInfo.class);
    /**
     * A shared zero-length array for callers that need an empty DeviceInfo array.
     */
    private static volatile MatrixProto$DeviceInfo[] _emptyArray;
    public String osType;
    public String osVersion;
    public String deviceId;
    public int userGroupId;
    public String netCarrier;
    public int networkType;
    public String vendor;
    public String model;
    public String product;
    public String brand;
    public String fingerprint;
    public int width;
    public int height;
    public String uniqueId;
    public int sdkInt;
    public String gaid;
    public String languageCode;
    public String countryCode;
    public int telephonyState;
    public int simState;
    public String distinctId;
    public int adb;
    public int vpn;

    public MatrixProto$DeviceInfo() {
        clear();
    }

    /**
     * Double-checked lazy init: the volatile read skips the lock once the array exists, and the
     * second check under the lock stops two threads from each creating one.
     */
    public static MatrixProto$DeviceInfo[] emptyArray() {
        if (_emptyArray == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new MatrixProto$DeviceInfo[0];
                }
            }
        }
        return _emptyArray;
    }

    /**
     * Merges into a fresh cleared instance, so absent fields read as "" or 0, and a truncated or
     * malformed buffer throws.
     */
    public static MatrixProto$DeviceInfo parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new MatrixProto$DeviceInfo(), data);
    }

    /**
     * Reads from the stream's current position, because mergeFrom stops only at tag 0 or an
     * end-group tag.
     */
    public static MatrixProto$DeviceInfo parseFrom(CodedInputByteBufferNano input) throws IOException {
        return new MatrixProto$DeviceInfo().mergeFrom(input);
    }

    /**
     * Restores all 23 defaults and returns this so the call can be chained. cachedSize -1 forces
     * the next size query to recount.
     */
    public MatrixProto$DeviceInfo clear() {
        osType = "";
        osVersion = "";
        deviceId = "";
        userGroupId = 0;
        netCarrier = "";
        networkType = 0;
        vendor = "";
        model = "";
        product = "";
        brand = "";
        fingerprint = "";
        width = 0;
        height = 0;
        uniqueId = "";
        sdkInt = 0;
        gaid = "";
        languageCode = "";
        countryCode = "";
        telephonyState = 0;
        simState = 0;
        distinctId = "";
        adb = 0;
        vpn = 0;
        cachedSize = -1;
        return this;
    }

    @Override
    protected int computeSerializedSize() {
        // Sums the encoded size of each non-default field. A string costs its tag plus a length
        // varint plus its UTF-8 bytes, and an int costs its tag plus a varint.
        int size = super.computeSerializedSize();
        if (!this.osType.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(1, this.osType);
        }
        if (!this.osVersion.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(2, this.osVersion);
        }
        if (!this.deviceId.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(3, this.deviceId);
        }
        // An int32 field such as userGroupId counts at most five bytes when non-negative but ten
        // when negative, because negatives are sign-extended to 64 bits on the wire.
        if (this.userGroupId != 0) {
            size += CodedOutputByteBufferNano.computeInt32Size(4, this.userGroupId);
        }
        if (!this.netCarrier.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(5, this.netCarrier);
        }
        if (this.networkType != 0) {
            size += CodedOutputByteBufferNano.computeInt32Size(6, this.networkType);
        }
        if (!this.vendor.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(7, this.vendor);
        }
        if (!this.model.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(8, this.model);
        }
        if (!this.product.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(9, this.product);
        }
        if (!this.brand.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(10, this.brand);
        }
        if (!this.fingerprint.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(11, this.fingerprint);
        }
        // A zero width or height is never sent, so a receiver cannot tell 0 from absent.
        if (this.width != 0) {
            size += CodedOutputByteBufferNano.computeInt32Size(12, this.width);
        }
        if (this.height != 0) {
            size += CodedOutputByteBufferNano.computeInt32Size(13, this.height);
        }
        if (!this.uniqueId.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(14, this.uniqueId);
        }
        if (this.sdkInt != 0) {
            size += CodedOutputByteBufferNano.computeInt32Size(15, this.sdkInt);
        }
        // From field 16 on, the tag itself needs two bytes: 16 << 3 | 2 is 130, which exceeds 127
        // and spills into a second varint byte.
        if (!this.gaid.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(16, this.gaid);
        }
        if (!this.languageCode.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(17, this.languageCode);
        }
        if (!this.countryCode.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(18, this.countryCode);
        }
        if (this.telephonyState != 0) {
            size += CodedOutputByteBufferNano.computeInt32Size(19, this.telephonyState);
        }
        if (this.simState != 0) {
            size += CodedOutputByteBufferNano.computeInt32Size(20, this.simState);
        }
        if (!this.distinctId.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(21, this.distinctId);
        }
        if (this.adb != 0) {
            size += CodedOutputByteBufferNano.computeInt32Size(22, this.adb);
        }
        if (this.vpn != 0) {
            size += CodedOutputByteBufferNano.computeInt32Size(23, this.vpn);
        }
        return size;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        // Writes in the exact order, and under the same tests, as computeSerializedSize.
        // MessageNano.toByteArray sizes its buffer from that count, so any mismatch would break
        // serialization.
        if (!this.osType.equals("")) {
            output.writeString(1, this.osType);
        }
        if (!this.osVersion.equals("")) {
            output.writeString(2, this.osVersion);
        }
        if (!this.deviceId.equals("")) {
            output.writeString(3, this.deviceId);
        }
        if (this.userGroupId != 0) {
            output.writeInt32(4, this.userGroupId);
        }
        if (!this.netCarrier.equals("")) {
            output.writeString(5, this.netCarrier);
        }
        if (this.networkType != 0) {
            output.writeInt32(6, this.networkType);
        }
        if (!this.vendor.equals("")) {
            output.writeString(7, this.vendor);
        }
        if (!this.model.equals("")) {
            output.writeString(8, this.model);
        }
        if (!this.product.equals("")) {
            output.writeString(9, this.product);
        }
        if (!this.brand.equals("")) {
            output.writeString(10, this.brand);
        }
        if (!this.fingerprint.equals("")) {
            output.writeString(11, this.fingerprint);
        }
        if (this.width != 0) {
            output.writeInt32(12, this.width);
        }
        if (this.height != 0) {
            output.writeInt32(13, this.height);
        }
        if (!this.uniqueId.equals("")) {
            output.writeString(14, this.uniqueId);
        }
        if (this.sdkInt != 0) {
            output.writeInt32(15, this.sdkInt);
        }
        if (!this.gaid.equals("")) {
            output.writeString(16, this.gaid);
        }
        if (!this.languageCode.equals("")) {
            output.writeString(17, this.languageCode);
        }
        if (!this.countryCode.equals("")) {
            output.writeString(18, this.countryCode);
        }
        if (this.telephonyState != 0) {
            output.writeInt32(19, this.telephonyState);
        }
        if (this.simState != 0) {
            output.writeInt32(20, this.simState);
        }
        if (!this.distinctId.equals("")) {
            output.writeString(21, this.distinctId);
        }
        if (this.adb != 0) {
            output.writeInt32(22, this.adb);
        }
        if (this.vpn != 0) {
            output.writeInt32(23, this.vpn);
        }
        // Base output follows the declared fields; the base size is likewise counted first in
        // computeSerializedSize.
        super.writeTo(output);
    }

    @Override
    public MatrixProto$DeviceInfo mergeFrom(CodedInputByteBufferNano input) throws IOException {
        // Loops tag by tag; tag 0 means the input is exhausted and returns the filled message.
        while (true) {
            int tag = input.readTag();
            switch (tag) {
            case 0:
                return this;
            default:
                // Unknown fields are skipped, not kept; an end-group tag makes parseUnknownField
                // return false, which ends parsing.
                if (!WireFormatNano.parseUnknownField(input, tag)) {
                    return this;
                }
                break;
            // Each case label is the field number times 8 plus the wire type: 10 is osType (1*8 +
            // 2, length-delimited), and 32 is userGroupId (4*8 + 0, varint).
            case 10:
                this.osType = input.readString();
                break;
            case 18:
                this.osVersion = input.readString();
                break;
            case 26:
                this.deviceId = input.readString();
                break;
            case 32:
                this.userGroupId = input.readInt32();
                break;
            case 42:
                this.netCarrier = input.readString();
                break;
            case 48:
                this.networkType = input.readInt32();
                break;
            case 58:
                this.vendor = input.readString();
                break;
            case 66:
                this.model = input.readString();
                break;
            case 74:
                this.product = input.readString();
                break;
            case 82:
                this.brand = input.readString();
                break;
            case 90:
                this.fingerprint = input.readString();
                break;
            case 96:
                this.width = input.readInt32();
                break;
            case 104:
                this.height = input.readInt32();
                break;
            case 114:
                this.uniqueId = input.readString();
                break;
            case 120:
                this.sdkInt = input.readInt32();
                break;
            // Tags from 130 up belong to fields 16 to 23: 130 is gaid (16*8 + 2), and 184 is vpn
            // (23*8 + 0).
            case 130:
                this.gaid = input.readString();
                break;
            case 138:
                this.languageCode = input.readString();
                break;
            case 146:
                this.countryCode = input.readString();
                break;
            case 152:
                this.telephonyState = input.readInt32();
                break;
            // readInt32 takes the low 32 bits of the varint, so a negative value written as ten
            // bytes reads back unchanged.
            case 160:
                this.simState = input.readInt32();
                break;
            case 170:
                this.distinctId = input.readString();
                break;
            case 176:
                this.adb = input.readInt32();
                break;
            // A repeated occurrence of any field replaces the earlier value, so the last one read
            // wins.
            case 184:
                this.vpn = input.readInt32();
                break;
            }
        }
    }
}
