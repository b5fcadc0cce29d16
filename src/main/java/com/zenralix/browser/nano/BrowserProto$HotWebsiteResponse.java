/*
 * Holds a repeated list of website entries in field 1, each entry a nested message. Serialization
 * walks the array twice, once to size it and once to write it. Both passes skip null slots, so
 * they agree. Parsing appends each incoming run of entries to whatever the array already holds
 * instead of replacing it.
 */
package com.zenralix.browser.nano;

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

public final class BrowserProto$HotWebsiteResponse extends ParcelableMessageNano {

    public static final Parcelable.Creator<BrowserProto$HotWebsiteResponse> CREATOR =
            new ParcelableMessageNanoCreator<>(BrowserProto$HotWebsiteResponse.class);
    private static volatile BrowserProto$HotWebsiteResponse[] _emptyArray;
    /**
     * After clear this starts as the shared zero-length array from emptyArray. That is why
     * mergeFrom copies into a fresh, larger array instead of growing it in place.
     */
    public BrowserProto$WebsiteInfo[] website;

    public BrowserProto$HotWebsiteResponse() {
        clear();
    }

    public static BrowserProto$HotWebsiteResponse[] emptyArray() {
        if (_emptyArray == null) {
            synchronized (
                    InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new BrowserProto$HotWebsiteResponse[0];
                }
            }
        }
        return _emptyArray;
    }

    public static BrowserProto$HotWebsiteResponse parseFrom(byte[] data)
            throws
            InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new BrowserProto$HotWebsiteResponse(),
                data);
    }

    public static BrowserProto$HotWebsiteResponse parseFrom(
            CodedInputByteBufferNano input) throws IOException {
        return new BrowserProto$HotWebsiteResponse().mergeFrom(input);
    }

    public BrowserProto$HotWebsiteResponse clear() {
        // The same shared instance is used for every cleared message, so clearing allocates
        // nothing, and the array must not be assumed distinct per message.
        website = BrowserProto$WebsiteInfo.emptyArray();
        cachedSize = -1;
        return this;
    }

    @Override
    protected int computeSerializedSize() {
        int size = super.computeSerializedSize();
        // Each non-null element adds its tag, length prefix and body size. The total must match
        // what writeTo emits, because an enclosing message writes this value as the length prefix.
        if (website != null && website.length > 0) {
            for (int i = 0; i < website.length; ++i) {
                BrowserProto$WebsiteInfo element = website[i];
                if (element != null) {
                    size +=
                            CodedOutputByteBufferNano
                                    .computeMessageSize(1, element);
                }
            }
        }
        return size;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output)
            throws
            IOException {
        if (website != null && website.length > 0) {
            for (int i = 0; i < website.length; ++i) {
                BrowserProto$WebsiteInfo element = website[i];
                if (element != null) {
                    output.writeMessage(1, element);
                }
            }
        }
        super.writeTo(output);
    }

    @Override
    public BrowserProto$HotWebsiteResponse mergeFrom(
            CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            switch (tag) {
            case 0:
                return this;
            default:
                // Unknown fields are skipped. A false return, as for an end-group tag, ends
                // parsing.
                if (!WireFormatNano.parseUnknownField(input, tag)) {
                    return this;
                }
                break;
            // Tag 10 is field 1 with wire type 2 (length-delimited), the only known field here.
            case 10:
                // Counts how many tag-10 entries follow in a row, starting with the one just read,
                // without consuming them. For example, with 2 entries already stored and 3
                // arriving, newArray gets length 5.
                int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(
                        input, 10);
                BrowserProto$WebsiteInfo[] newArray =
                        new BrowserProto$WebsiteInfo[
                        (website == null ? 0 : website.length)
                                + arrayLength];
                if (website != null) {
                    System.arraycopy(website, 0,
                            newArray, 0, website.length);
                }
                int i;
                // Fills every new slot except the last. After each message, readTag consumes the
                // next tag, which the count guarantees is another 10. In the example this reads
                // slots 2 and 3.
                for (i = (website == null ? 0 : website.length); i < newArray.length - 1; ++i) {
                    newArray[i] = new BrowserProto$WebsiteInfo();
                    input.readMessage(newArray[i]);
                    input.readTag();
                }
                // The last entry is read without taking the tag that follows it, so the outer
                // loop's readTag sees that tag and dispatches on it normally. This is slot 4 in
                // the example.
                newArray[i] = new BrowserProto$WebsiteInfo();
                input.readMessage(newArray[i]);
                website = newArray;
                break;
            }
        }
    }
}
