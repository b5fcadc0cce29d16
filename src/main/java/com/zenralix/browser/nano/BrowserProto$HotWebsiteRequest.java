/*
 * Describes a request message with no fields of its own. Construction resets it, and parsing reads
 * and discards every field until the input ends. Size and writing come from the base message, so
 * an instance carries no data of its own, whether sent over the wire or in an Android parcel.
 */
package com.zenralix.browser.nano;

import android.os.Parcelable;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;
import com.google.protobuf.nano.android.ParcelableMessageNano;
import com.google.protobuf.nano.android.ParcelableMessageNanoCreator;

import java.io.IOException;

public final class BrowserProto$HotWebsiteRequest extends ParcelableMessageNano {

    /**
     * Lets Android rebuild instances of this class from a Parcel through the generic nano creator.
     */
    public static final Parcelable.Creator<BrowserProto$HotWebsiteRequest> CREATOR =
            new ParcelableMessageNanoCreator<>(BrowserProto$HotWebsiteRequest.class);
    /**
     * This zero-length array is created once, on the first call to emptyArray. It is volatile so
     * that a thread seeing it non-null also sees the finished array.
     */
    private static volatile BrowserProto$HotWebsiteRequest[] _emptyArray;

    public BrowserProto$HotWebsiteRequest() {
        clear();
    }

    public static BrowserProto$HotWebsiteRequest[] emptyArray() {
        if (_emptyArray == null) {
            synchronized (
                    InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new BrowserProto$HotWebsiteRequest[0];
                }
            }
        }
        return _emptyArray;
    }

    public static BrowserProto$HotWebsiteRequest parseFrom(byte[] data)
            throws
            InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new BrowserProto$HotWebsiteRequest(), data);
    }

    public static BrowserProto$HotWebsiteRequest parseFrom(
            CodedInputByteBufferNano input) throws IOException {
        return new BrowserProto$HotWebsiteRequest().mergeFrom(input);
    }

    public BrowserProto$HotWebsiteRequest clear() {
        // -1 marks the cached serialized size as unknown, so the next size query recomputes it.
        cachedSize = -1;
        return this;
    }

    @Override
    public BrowserProto$HotWebsiteRequest mergeFrom(
            CodedInputByteBufferNano input) throws IOException {
        int readTag;
        do {
            // Each tag is skipped by parseUnknownField. The loop stops on tag 0, which marks the
            // end of input, or when that call returns false, as it does for an end-group tag.
            readTag = input.readTag();
        } while (readTag != 0 && WireFormatNano.parseUnknownField(input, readTag));
        return this;
    }
}
