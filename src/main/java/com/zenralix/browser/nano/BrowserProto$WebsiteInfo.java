/*
 * Holds one website entry as three string fields: iconUrl (1), name (2) and url (3). A field equal
 * to the empty string is left off the wire entirely. Because clear starts every field at the empty
 * string, an absent field parses back to that same value. computeSerializedSize and writeTo test
 * the same conditions in the same order, so the computed size matches the bytes written, and
 * instances appear in the arrays held by the hot-website response.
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

public final class BrowserProto$WebsiteInfo extends ParcelableMessageNano {

    public static final Parcelable.Creator<BrowserProto$WebsiteInfo> CREATOR =
            new ParcelableMessageNanoCreator<>(BrowserProto$WebsiteInfo.class);
    private static volatile BrowserProto$WebsiteInfo[] _emptyArray;
    /**
     * iconUrl, name and url must stay non-null, because the size and write checks call equals on
     * them directly.
     */
    public String iconUrl;
    public String name;
    public String url;

    public BrowserProto$WebsiteInfo() {
        clear();
    }

    public static BrowserProto$WebsiteInfo[] emptyArray() {
        if (_emptyArray == null) {
            synchronized (
                    InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new BrowserProto$WebsiteInfo[0];
                }
            }
        }
        return _emptyArray;
    }

    public static BrowserProto$WebsiteInfo parseFrom(byte[] data)
            throws
            InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new BrowserProto$WebsiteInfo(), data);
    }

    public static BrowserProto$WebsiteInfo parseFrom(
            CodedInputByteBufferNano input) throws IOException {
        return new BrowserProto$WebsiteInfo().mergeFrom(input);
    }

    public BrowserProto$WebsiteInfo clear() {
        iconUrl = "";
        name = "";
        url = "";
        cachedSize = -1;
        return this;
    }

    @Override
    protected int computeSerializedSize() {
        int size = super.computeSerializedSize();
        // Empty fields add nothing. For example, a name of "abc" alone adds one tag byte, one
        // length byte and three data bytes, 5 in total.
        if (!this.iconUrl.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(1, iconUrl);
        }
        if (!this.name.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(2, this.name);
        }
        if (!this.url.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(3, this.url);
        }
        return size;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output)
            throws
            IOException {
        if (!this.iconUrl.equals("")) {
            output.writeString(1, this.iconUrl);
        }
        if (!name.equals("")) {
            output.writeString(2, this.name);
        }
        if (!url.equals("")) {
            output.writeString(3, this.url);
        }
        super.writeTo(output);
    }

    @Override
    public BrowserProto$WebsiteInfo mergeFrom(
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
            // Tags 10, 18 and 26 are fields 1, 2 and 3, each length-delimited (field number times
            // 8 plus wire type 2). If a tag repeats, the later value overwrites the earlier one.
            case 10:
                this.iconUrl = input.readString();
                break;
            case 18:
                this.name = input.readString();
                break;
            case 26:
                this.url = input.readString();
                break;
            }
        }
    }
}
