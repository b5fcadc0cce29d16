/*
 * Groups three nano protobuf messages: a request carrying one string, a response holding a
 * repeated nested info message, a repeated string field and a 64-bit number, and the info message
 * itself with string, repeated string and repeated int fields. Each message follows the same
 * contract: clear() sets empty defaults and a stale cached size, and computeSerializedSize and
 * writeTo skip the same defaults so size and bytes agree. mergeFrom reads tags until the end of
 * input, overwriting single values and appending repeated ones. Each class has a CREATOR, so
 * instances can be written to and rebuilt from an Android Parcel.
 */
package com.zenralix.notification.nano;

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

/** Recall notification contents served by tool-api/get-contents. */
public final class RecallProto {

    /**
     * The private constructor means the outer class only namespaces the message types, and no
     * instance can be created from outside it.
     */
    private RecallProto() {
    }

    /**
     * Request message with a single string in field 1. An empty string is the default and is not
     * written, so a default request serialises to zero bytes.
     */
    public static final class NotificationRequest extends ParcelableMessageNano {

        /**
         * Creator that Android uses to rebuild instances of this class from a Parcel through the
         * message's serialized bytes.
         */
        public static final Parcelable.Creator<NotificationRequest> CREATOR =
                new ParcelableMessageNanoCreator<>(NotificationRequest.class);
        private static volatile NotificationRequest[] _emptyArray;
        public String languageCode;

        public NotificationRequest() {
            clear();
        }

        /**
         * Lazily creates one shared zero-length array. The volatile read avoids locking after the
         * first call, and the re-check inside the lock stops two threads from storing different
         * arrays.
         */
        public static NotificationRequest[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new NotificationRequest[0];
                    }
                }
            }
            return _emptyArray;
        }

        /**
         * Throws InvalidProtocolBufferNanoException when the bytes are not a well-formed message.
         */
        public static NotificationRequest parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new NotificationRequest(), data);
        }

        public static NotificationRequest parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new NotificationRequest().mergeFrom(input);
        }

        public NotificationRequest clear() {
            languageCode = "";
            cachedSize = -1;
            return this;
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            // For "en": one tag byte, one length byte and two data bytes, 4 in total.
            if (!this.languageCode.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(1, this.languageCode);
            }
            return size;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (!this.languageCode.equals("")) {
                output.writeString(1, this.languageCode);
            }
            super.writeTo(output);
        }

        @Override
        public NotificationRequest mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                case 0:
                    return this;
                // The default label comes first, but Java matches case labels by value, so tag 10
                // still reaches its own case. Unknown tags are skipped, and an end-group tag ends
                // parsing.
                default:
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                    break;
                case 10:
                    this.languageCode = input.readString();
                    break;
                }
            }
        }
    }

    /**
     * Response message: repeated nested info messages in field 1, repeated strings in field 2 and
     * a 64-bit varint in field 3.
     */
    public static final class NotificationResponse extends ParcelableMessageNano {

        public static final Parcelable.Creator<NotificationResponse> CREATOR =
                new ParcelableMessageNanoCreator<>(NotificationResponse.class);
        private static volatile NotificationResponse[] _emptyArray;
        public NotificationInfo[] notifications;
        public String[] displayedIds;
        public long ttl;

        public NotificationResponse() {
            clear();
        }

        /**
         * Same lazily built, shared empty-array pattern as the request.
         */
        public static NotificationResponse[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new NotificationResponse[0];
                    }
                }
            }
            return _emptyArray;
        }

        public static NotificationResponse parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new NotificationResponse(), data);
        }

        public static NotificationResponse parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new NotificationResponse().mergeFrom(input);
        }

        /**
         * Repeated fields start as shared empty arrays rather than null, so they can be iterated
         * without a null check.
         */
        public NotificationResponse clear() {
            notifications = NotificationInfo.emptyArray();
            displayedIds = WireFormatNano.EMPTY_STRING_ARRAY;
            ttl = 0L;
            cachedSize = -1;
            return this;
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            // Each non-null element costs its own tag plus a length-prefixed body, as computed by
            // computeMessageSize.
            if (this.notifications != null && this.notifications.length > 0) {
                for (int i = 0; i < this.notifications.length; i++) {
                    NotificationInfo element = this.notifications[i];
                    if (element != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(1, element);
                    }
                }
            }
            // Strings are unpacked, one tag per element, so the size is the sum of the
            // length-prefixed bodies plus one field-2 tag per non-null element. For ["a", "bc"]
            // that is (1+1) + (1+2) = 5, plus 2 tag bytes, 7.
            if (this.displayedIds != null && this.displayedIds.length > 0) {
                int dataSize = 0;
                int dataCount = 0;
                for (int i = 0; i < this.displayedIds.length; i++) {
                    String element = this.displayedIds[i];
                    if (element != null) {
                        dataCount++;
                        dataSize += CodedOutputByteBufferNano.computeStringSizeNoTag(element);
                    }
                }
                size += dataSize + CodedOutputByteBufferNano.computeTagSize(2) * dataCount;
            }
            // A zero ttl is the default and is omitted.
            if (this.ttl != 0L) {
                size += CodedOutputByteBufferNano.computeInt64Size(3, this.ttl);
            }
            return size;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // Fields are written in field-number order, matching the order in which
            // computeSerializedSize sums them. Null elements are skipped in both.
            if (this.notifications != null && this.notifications.length > 0) {
                for (int i = 0; i < this.notifications.length; i++) {
                    NotificationInfo element = this.notifications[i];
                    if (element != null) {
                        output.writeMessage(1, element);
                    }
                }
            }
            if (this.displayedIds != null && this.displayedIds.length > 0) {
                for (int i = 0; i < this.displayedIds.length; i++) {
                    String element = this.displayedIds[i];
                    if (element != null) {
                        output.writeString(2, element);
                    }
                }
            }
            if (this.ttl != 0L) {
                output.writeInt64(3, this.ttl);
            }
            super.writeTo(output);
        }

        @Override
        public NotificationResponse mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                case 0:
                    return this;
                default:
                    // Skips unknown fields. False marks an end-group tag and stops parsing.
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                    break;
                case 10: {
                    // Counts the consecutive tag-10 entries ahead so the array grows once, with
                    // new items placed after those already present. For example, 2 existing and 1
                    // incoming give a 3-slot array whose slot 2 is read after the loop.
                    int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 10);
                    int i = this.notifications == null ? 0 : this.notifications.length;
                    NotificationInfo[] newArray = new NotificationInfo[i + arrayLength];
                    if (i != 0) {
                        System.arraycopy(this.notifications, 0, newArray, 0, i);
                    }
                    // readTag after each element but the last consumes the next counted tag 10.
                    // The final tag is left to the outer loop.
                    for (; i < newArray.length - 1; i++) {
                        newArray[i] = new NotificationInfo();
                        input.readMessage(newArray[i]);
                        input.readTag();
                    }
                    newArray[i] = new NotificationInfo();
                    input.readMessage(newArray[i]);
                    this.notifications = newArray;
                    break;
                }
                case 18: {
                    // Same growth scheme for the field-2 strings with tag 18, appending to any ids
                    // already held.
                    int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 18);
                    int i = this.displayedIds == null ? 0 : this.displayedIds.length;
                    String[] newArray = new String[i + arrayLength];
                    if (i != 0) {
                        System.arraycopy(this.displayedIds, 0, newArray, 0, i);
                    }
                    for (; i < newArray.length - 1; i++) {
                        newArray[i] = input.readString();
                        input.readTag();
                    }
                    newArray[i] = input.readString();
                    this.displayedIds = newArray;
                    break;
                }
                case 24:
                    // Tag 24 is field 3 as a varint. A later occurrence replaces an earlier one.
                    this.ttl = input.readInt64();
                    break;
                }
            }
        }
    }

    /**
     * Info message with twelve fields: nine single strings (fields 1-6 and 10-12), two repeated
     * strings (7 and 8) and one repeated int32 (9).
     */
    public static final class NotificationInfo extends ParcelableMessageNano {

        public static final Parcelable.Creator<NotificationInfo> CREATOR =
                new ParcelableMessageNanoCreator<>(NotificationInfo.class);
        private static volatile NotificationInfo[] _emptyArray;
        public String contentId;
        public String title;
        public String content;
        public String positiveBtn;
        public String negativeBtn;
        public String iconUrl;
        public String[] notificationTemplate;
        public String[] dialogTemplate;
        public int[] mode;
        public String action;
        public String language;
        public String scene;

        public NotificationInfo() {
            clear();
        }

        public static NotificationInfo[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new NotificationInfo[0];
                    }
                }
            }
            return _emptyArray;
        }

        public static NotificationInfo parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new NotificationInfo(), data);
        }

        public static NotificationInfo parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new NotificationInfo().mergeFrom(input);
        }

        /**
         * Strings reset to empty and repeated fields to shared empty arrays, and -1 marks the
         * cached size stale.
         */
        public NotificationInfo clear() {
            contentId = "";
            title = "";
            content = "";
            positiveBtn = "";
            negativeBtn = "";
            iconUrl = "";
            notificationTemplate = WireFormatNano.EMPTY_STRING_ARRAY;
            dialogTemplate = WireFormatNano.EMPTY_STRING_ARRAY;
            mode = WireFormatNano.EMPTY_INT_ARRAY;
            action = "";
            language = "";
            scene = "";
            cachedSize = -1;
            return this;
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (!this.contentId.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(1, this.contentId);
            }
            if (!this.title.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(2, this.title);
            }
            if (!this.content.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(3, this.content);
            }
            if (!this.positiveBtn.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(4, this.positiveBtn);
            }
            if (!this.negativeBtn.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(5, this.negativeBtn);
            }
            if (!this.iconUrl.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(6, this.iconUrl);
            }
            // Repeated strings are sized like displayedIds: the sum of length-prefixed bodies plus
            // one tag byte per non-null element.
            if (this.notificationTemplate != null && this.notificationTemplate.length > 0) {
                int dataSize = 0;
                int dataCount = 0;
                for (int i = 0; i < this.notificationTemplate.length; i++) {
                    String element = this.notificationTemplate[i];
                    if (element != null) {
                        dataCount++;
                        dataSize += CodedOutputByteBufferNano.computeStringSizeNoTag(element);
                    }
                }
                size += dataSize + CodedOutputByteBufferNano.computeTagSize(7) * dataCount;
            }
            if (this.dialogTemplate != null && this.dialogTemplate.length > 0) {
                int dataSize = 0;
                int dataCount = 0;
                for (int i = 0; i < this.dialogTemplate.length; i++) {
                    String element = this.dialogTemplate[i];
                    if (element != null) {
                        dataCount++;
                        dataSize += CodedOutputByteBufferNano.computeStringSizeNoTag(element);
                    }
                }
                size += dataSize + CodedOutputByteBufferNano.computeTagSize(8) * dataCount;
            }
            // Int32 elements cannot be null, so every element counts. For mode [1, 300]: 1 + 2
            // data bytes plus 2 tag bytes, 5. A negative value takes 10 data bytes because it is
            // sign-extended to 64 bits.
            if (this.mode != null && this.mode.length > 0) {
                int dataSize = 0;
                int dataCount = 0;
                for (int i = 0; i < this.mode.length; i++) {
                    dataCount++;
                    dataSize += CodedOutputByteBufferNano.computeInt32SizeNoTag(this.mode[i]);
                }
                size += dataSize + CodedOutputByteBufferNano.computeTagSize(9) * dataCount;
            }
            if (!this.action.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(10, this.action);
            }
            if (!this.language.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(11, this.language);
            }
            if (!this.scene.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(12, this.scene);
            }
            return size;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (!this.contentId.equals("")) {
                output.writeString(1, this.contentId);
            }
            if (!this.title.equals("")) {
                output.writeString(2, this.title);
            }
            if (!this.content.equals("")) {
                output.writeString(3, this.content);
            }
            if (!this.positiveBtn.equals("")) {
                output.writeString(4, this.positiveBtn);
            }
            if (!this.negativeBtn.equals("")) {
                output.writeString(5, this.negativeBtn);
            }
            if (!this.iconUrl.equals("")) {
                output.writeString(6, this.iconUrl);
            }
            if (this.notificationTemplate != null && this.notificationTemplate.length > 0) {
                for (int i = 0; i < this.notificationTemplate.length; i++) {
                    String element = this.notificationTemplate[i];
                    if (element != null) {
                        output.writeString(7, element);
                    }
                }
            }
            if (this.dialogTemplate != null && this.dialogTemplate.length > 0) {
                for (int i = 0; i < this.dialogTemplate.length; i++) {
                    String element = this.dialogTemplate[i];
                    if (element != null) {
                        output.writeString(8, element);
                    }
                }
            }
            // Each mode value is written with its own field-9 varint tag and never packed,
            // although mergeFrom also accepts the packed form.
            if (this.mode != null && this.mode.length > 0) {
                for (int i = 0; i < this.mode.length; i++) {
                    output.writeInt32(9, this.mode[i]);
                }
            }
            if (!this.action.equals("")) {
                output.writeString(10, this.action);
            }
            if (!this.language.equals("")) {
                output.writeString(11, this.language);
            }
            if (!this.scene.equals("")) {
                output.writeString(12, this.scene);
            }
            super.writeTo(output);
        }

        @Override
        public NotificationInfo mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                case 0:
                    return this;
                default:
                    // Unknown tags are skipped so that fields this class does not know are
                    // ignored. An end-group tag returns the message as read.
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                    break;
                // Length-delimited tags follow field number × 8 + 2, from 10 for field 1 up to 98
                // for field 12.
                case 10:
                    this.contentId = input.readString();
                    break;
                case 18:
                    this.title = input.readString();
                    break;
                case 26:
                    this.content = input.readString();
                    break;
                case 34:
                    this.positiveBtn = input.readString();
                    break;
                case 42:
                    this.negativeBtn = input.readString();
                    break;
                case 50:
                    this.iconUrl = input.readString();
                    break;
                case 58: {
                    // Repeated template strings use the same count-once, append-after-existing
                    // scheme as the other repeated fields.
                    int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 58);
                    int i = this.notificationTemplate == null ? 0 : this.notificationTemplate.length;
                    String[] newArray = new String[i + arrayLength];
                    if (i != 0) {
                        System.arraycopy(this.notificationTemplate, 0, newArray, 0, i);
                    }
                    for (; i < newArray.length - 1; i++) {
                        newArray[i] = input.readString();
                        input.readTag();
                    }
                    newArray[i] = input.readString();
                    this.notificationTemplate = newArray;
                    break;
                }
                case 66: {
                    int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 66);
                    int i = this.dialogTemplate == null ? 0 : this.dialogTemplate.length;
                    String[] newArray = new String[i + arrayLength];
                    if (i != 0) {
                        System.arraycopy(this.dialogTemplate, 0, newArray, 0, i);
                    }
                    for (; i < newArray.length - 1; i++) {
                        newArray[i] = input.readString();
                        input.readTag();
                    }
                    newArray[i] = input.readString();
                    this.dialogTemplate = newArray;
                    break;
                }
                // Tag 72 is field 9 in unpacked varint form, where each value has its own tag,
                // counted in a run as above.
                case 72: {
                    int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 72);
                    int i = this.mode == null ? 0 : this.mode.length;
                    int[] newArray = new int[i + arrayLength];
                    if (i != 0) {
                        System.arraycopy(this.mode, 0, newArray, 0, i);
                    }
                    for (; i < newArray.length - 1; i++) {
                        newArray[i] = input.readInt32();
                        input.readTag();
                    }
                    newArray[i] = input.readInt32();
                    this.mode = newArray;
                    break;
                }
                // Tag 74 is field 9 in packed form: a length prefix, then back-to-back varints.
                // The limit confines reads to that block. A first pass counts the values, the
                // position is rewound, and a second pass stores them after any existing modes. For
                // block bytes 01 AC 02 the length is 3 and the count is 2, giving the values 1 and
                // 300.
                case 74: {
                    int limit = input.pushLimit(input.readRawVarint32());
                    int arrayLength = 0;
                    int startPos = input.getPosition();
                    while (input.getBytesUntilLimit() > 0) {
                        input.readInt32();
                        arrayLength++;
                    }
                    input.rewindToPosition(startPos);
                    int i = this.mode == null ? 0 : this.mode.length;
                    int[] newArray = new int[i + arrayLength];
                    if (i != 0) {
                        System.arraycopy(this.mode, 0, newArray, 0, i);
                    }
                    for (; i < newArray.length; i++) {
                        newArray[i] = input.readInt32();
                    }
                    this.mode = newArray;
                    // Restores the enclosing limit so the remaining fields of this message are
                    // read after the packed block.
                    input.popLimit(limit);
                    break;
                }
                // The last three string fields are tags 82, 90 and 98, which are fields 10 to 12.
                // A later occurrence replaces an earlier one.
                case 82:
                    this.action = input.readString();
                    break;
                case 90:
                    this.language = input.readString();
                    break;
                case 98:
                    this.scene = input.readString();
                    break;
                }
            }
        }
    }
}
