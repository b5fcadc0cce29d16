/*
 * Holds app and install details as a protobuf nano message with eleven fields numbered 1 to 11,
 * with strings defaulting to "" and numbers to 0. A field still at its default is left off the
 * wire, so computeSerializedSize and writeTo test the same conditions in the same field order.
 * When mergeFrom reads such a message back, that field keeps whatever value it already had.
 * Instances are Parcelable through the nano Android base class and its CREATOR.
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

public final class MatrixProto$ClientInfo extends ParcelableMessageNano {

    public static final Parcelable.Creator<MatrixProto$ClientInfo> CREATOR =
            new ParcelableMessageNanoCreator<>(MatrixProto$ClientInfo.class);
    /**
     * A zero-length array, created lazily and shared. volatile plus the double check under the
     * library's lock means concurrent first calls all see one fully built array.
     */
    private static volatile MatrixProto$ClientInfo[] _emptyArray;
    public String channel;
    public String installer;
    public int versionCode;
    public String pkgName;
    public String versionName;
    public long firstUseTime;
    public long firstOpenUiTime;
    public long firstInstallTime;
    public long lastUpdateTime;
    public String mediaSource;
    public String campaignID;

    public MatrixProto$ClientInfo() {
        clear();
    }

    public static MatrixProto$ClientInfo[] emptyArray() {
        if (_emptyArray == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new MatrixProto$ClientInfo[0];
                }
            }
        }
        return _emptyArray;
    }

    /**
     * Starts from a cleared instance, so fields missing from data keep their defaults; malformed
     * bytes raise InvalidProtocolBufferNanoException.
     */
    public static MatrixProto$ClientInfo parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new MatrixProto$ClientInfo(), data);
    }

    public static MatrixProto$ClientInfo parseFrom(CodedInputByteBufferNano input) throws IOException {
        return new MatrixProto$ClientInfo().mergeFrom(input);
    }

    /**
     * Resets every field to its proto default. cachedSize -1 marks the cached serialized size as
     * unknown, so the next size request recomputes it.
     */
    public MatrixProto$ClientInfo clear() {
        channel = "";
        installer = "";
        versionCode = 0;
        pkgName = "";
        versionName = "";
        firstUseTime = 0L;
        firstOpenUiTime = 0L;
        firstInstallTime = 0L;
        lastUpdateTime = 0L;
        mediaSource = "";
        campaignID = "";
        cachedSize = -1;
        return this;
    }

    @Override
    protected int computeSerializedSize() {
        // Begins from the base class size and adds one term per non-default field, each covering
        // the tag, a length prefix for strings and the payload. A negative versionCode counts ten
        // bytes, since int32 negatives are written as sign-extended 64-bit varints.
        int size = super.computeSerializedSize();
        if (!this.channel.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(1, this.channel);
        }
        if (!this.installer.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(2, this.installer);
        }
        if (this.versionCode != 0) {
            size += CodedOutputByteBufferNano.computeInt32Size(3, this.versionCode);
        }
        if (!this.pkgName.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(4, this.pkgName);
        }
        if (!this.versionName.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(5, this.versionName);
        }
        if (this.firstUseTime != 0L) {
            size += CodedOutputByteBufferNano.computeInt64Size(6, this.firstUseTime);
        }
        if (this.firstOpenUiTime != 0L) {
            size += CodedOutputByteBufferNano.computeInt64Size(7, this.firstOpenUiTime);
        }
        if (this.firstInstallTime != 0L) {
            size += CodedOutputByteBufferNano.computeInt64Size(8, this.firstInstallTime);
        }
        if (this.lastUpdateTime != 0L) {
            size += CodedOutputByteBufferNano.computeInt64Size(9, this.lastUpdateTime);
        }
        if (!this.mediaSource.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(10, this.mediaSource);
        }
        if (!this.campaignID.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(11, this.campaignID);
        }
        return size;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        // Fields go out in ascending field number; a message whose fields are all at their
        // defaults writes nothing here.
        if (!this.channel.equals("")) {
            output.writeString(1, this.channel);
        }
        if (!this.installer.equals("")) {
            output.writeString(2, this.installer);
        }
        if (this.versionCode != 0) {
            output.writeInt32(3, this.versionCode);
        }
        if (!this.pkgName.equals("")) {
            output.writeString(4, this.pkgName);
        }
        if (!this.versionName.equals("")) {
            output.writeString(5, this.versionName);
        }
        if (this.firstUseTime != 0L) {
            output.writeInt64(6, this.firstUseTime);
        }
        if (this.firstOpenUiTime != 0L) {
            output.writeInt64(7, this.firstOpenUiTime);
        }
        if (this.firstInstallTime != 0L) {
            output.writeInt64(8, this.firstInstallTime);
        }
        if (this.lastUpdateTime != 0L) {
            output.writeInt64(9, this.lastUpdateTime);
        }
        if (!this.mediaSource.equals("")) {
            output.writeString(10, this.mediaSource);
        }
        if (!this.campaignID.equals("")) {
            output.writeString(11, this.campaignID);
        }
        // The base call comes after the declared fields, matching the base size counted first in
        // computeSerializedSize.
        super.writeTo(output);
    }

    @Override
    public MatrixProto$ClientInfo mergeFrom(CodedInputByteBufferNano input) throws IOException {
        // Reads tags until the input ends (tag 0). Each tag is the field number times 8 plus the
        // wire type: 10 is field 1 length-delimited (8 + 2), and 24 is field 3 varint (24 + 0).
        while (true) {
            int tag = input.readTag();
            switch (tag) {
            case 0:
                return this;
            default:
                // An unknown tag is skipped; parseUnknownField returns false for an end-group tag,
                // which ends this message.
                if (!WireFormatNano.parseUnknownField(input, tag)) {
                    return this;
                }
                break;
            case 10:
                this.channel = input.readString();
                break;
            case 18:
                this.installer = input.readString();
                break;
            // The varint is read as an int32. A later occurrence of the same field overwrites the
            // earlier one, as in every case here.
            case 24:
                this.versionCode = input.readInt32();
                break;
            case 34:
                this.pkgName = input.readString();
                break;
            case 42:
                this.versionName = input.readString();
                break;
            case 48:
                this.firstUseTime = input.readInt64();
                break;
            case 56:
                this.firstOpenUiTime = input.readInt64();
                break;
            case 64:
                this.firstInstallTime = input.readInt64();
                break;
            case 72:
                this.lastUpdateTime = input.readInt64();
                break;
            case 82:
                this.mediaSource = input.readString();
                break;
            case 90:
                this.campaignID = input.readString();
                break;
            }
        }
    }
}
