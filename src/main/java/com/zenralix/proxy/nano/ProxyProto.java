/*
 * Defines the messages of a proxy service listing: an empty request, and a response holding an
 * array of Service entries, each with address, display and status fields plus optional Auth
 * credentials. Every message follows the same nano pattern: clear sets defaults,
 * computeSerializedSize and writeTo skip default-valued fields under matching checks, and
 * mergeFrom loops over tags, filling known fields and skipping others. Nested Service and Auth
 * objects are built through readMessage, so one ServicesResponse.parseFrom call decodes the whole
 * tree. Each class exposes a CREATOR so it can pass through Android Parcels.
 */
package com.zenralix.proxy.nano;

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

/** Proxy services served by tool-api/proxy/get-services. */
public final class ProxyProto {

    /**
     * Private so the outer class serves only as a namespace for the nested messages.
     */
    private ProxyProto() {
    }

    /**
     * Carries no fields, so its encoding holds nothing of its own and any well-formed input parses
     * to the same empty request.
     */
    public static final class ServicesRequest extends ParcelableMessageNano {

        public static final Parcelable.Creator<ServicesRequest> CREATOR =
                new ParcelableMessageNanoCreator<>(ServicesRequest.class);
        /**
         * Shared zero-length array, built once by emptyArray under double-checked locking.
         */
        private static volatile ServicesRequest[] _emptyArray;

        public ServicesRequest() {
            clear();
        }

        public static ServicesRequest[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new ServicesRequest[0];
                    }
                }
            }
            return _emptyArray;
        }

        public static ServicesRequest parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new ServicesRequest(), data);
        }

        public static ServicesRequest parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new ServicesRequest().mergeFrom(input);
        }

        /**
         * With no fields to reset, only the size cache is invalidated.
         */
        public ServicesRequest clear() {
            cachedSize = -1;
            return this;
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            return size;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            super.writeTo(output);
        }

        @Override
        public ServicesRequest mergeFrom(CodedInputByteBufferNano input) throws IOException {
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
                }
            }
        }
    }

    public static final class ServicesResponse extends ParcelableMessageNano {

        public static final Parcelable.Creator<ServicesResponse> CREATOR =
                new ParcelableMessageNanoCreator<>(ServicesResponse.class);
        private static volatile ServicesResponse[] _emptyArray;
        /**
         * After clear this is a zero-length array, but both writers still guard against null and
         * skip null elements, so callers may assign null or leave holes.
         */
        public Service[] services;

        public ServicesResponse() {
            clear();
        }

        public static ServicesResponse[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new ServicesResponse[0];
                    }
                }
            }
            return _emptyArray;
        }

        public static ServicesResponse parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new ServicesResponse(), data);
        }

        public static ServicesResponse parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new ServicesResponse().mergeFrom(input);
        }

        public ServicesResponse clear() {
            // Uses the shared Service empty array, so a cleared response allocates nothing;
            // callers must assign a new array instead of writing into this one.
            services = Service.emptyArray();
            cachedSize = -1;
            return this;
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            // Each non-null element counts as one field-1 message (tag, length prefix, body); null
            // elements are skipped here and in writeTo alike.
            if (this.services != null && this.services.length > 0) {
                for (int i = 0; i < this.services.length; i++) {
                    Service element = this.services[i];
                    if (element != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(1, element);
                    }
                }
            }
            return size;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.services != null && this.services.length > 0) {
                for (int i = 0; i < this.services.length; i++) {
                    Service element = this.services[i];
                    if (element != null) {
                        output.writeMessage(1, element);
                    }
                }
            }
            super.writeTo(output);
        }

        @Override
        public ServicesResponse mergeFrom(CodedInputByteBufferNano input) throws IOException {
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
                case 10: {
                    // Counts how many consecutive field-1 tags start here and rewinds the input,
                    // so the array is grown once per run instead of per element.
                    int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 10);
                    int i = this.services == null ? 0 : this.services.length;
                    // New elements are appended after existing ones, e.g. 2 existing services and
                    // a run of 3 give length 5, with the old two copied to indexes 0 and 1.
                    Service[] newArray = new Service[i + arrayLength];
                    if (i != 0) {
                        System.arraycopy(this.services, 0, newArray, 0, i);
                    }
                    // Every element but the last is followed by a readTag that consumes the next
                    // tag 10 in the run; continuing the example, indexes 2 and 3 are read here.
                    for (; i < newArray.length - 1; i++) {
                        newArray[i] = new Service();
                        input.readMessage(newArray[i]);
                        input.readTag();
                    }
                    // The last element, index 4 in the example, is read without consuming a tag,
                    // leaving the tag after the run for the outer readTag.
                    newArray[i] = new Service();
                    input.readMessage(newArray[i]);
                    // A later separate run of field 1 appends again, so services split across the
                    // input all end up in the array.
                    this.services = newArray;
                    break;
                }
                }
            }
        }
    }

    /**
     * One proxy entry; the string fields default to "" and status to 0, and those defaults are
     * never written, so an empty value and a missing field look the same after a round trip.
     */
    public static final class Service extends ParcelableMessageNano {

        public static final Parcelable.Creator<Service> CREATOR =
                new ParcelableMessageNanoCreator<>(Service.class);
        private static volatile Service[] _emptyArray;
        public String id;
        public String ip;
        public String port;
        public String name;
        public String flag;
        public String flagBg;
        public int status;
        /**
         * Null means no credentials; only a non-null value is written, as field 8.
         */
        public Auth auth;
        public String country;

        public Service() {
            clear();
        }

        public static Service[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new Service[0];
                    }
                }
            }
            return _emptyArray;
        }

        public static Service parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new Service(), data);
        }

        public static Service parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new Service().mergeFrom(input);
        }

        /**
         * auth resets to null rather than an empty Auth so that absence writes nothing.
         */
        public Service clear() {
            id = "";
            ip = "";
            port = "";
            name = "";
            flag = "";
            flagBg = "";
            status = 0;
            auth = null;
            country = "";
            cachedSize = -1;
            return this;
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            // Each string field must be non-null when serializing, since equals is called on it
            // directly.
            if (!this.id.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(1, this.id);
            }
            if (!this.ip.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(2, this.ip);
            }
            if (!this.port.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(3, this.port);
            }
            if (!this.name.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(4, this.name);
            }
            if (!this.flag.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(5, this.flag);
            }
            if (!this.flagBg.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(6, this.flagBg);
            }
            if (this.status != 0) {
                // A negative status is still written; as an int32 varint it takes ten bytes.
                size += CodedOutputByteBufferNano.computeInt32Size(7, this.status);
            }
            if (this.auth != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(8, this.auth);
            }
            if (!this.country.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(9, this.country);
            }
            return size;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // Same checks in the same field order as computeSerializedSize, keeping the cached
            // size equal to the bytes written.
            if (!this.id.equals("")) {
                output.writeString(1, this.id);
            }
            if (!this.ip.equals("")) {
                output.writeString(2, this.ip);
            }
            if (!this.port.equals("")) {
                output.writeString(3, this.port);
            }
            if (!this.name.equals("")) {
                output.writeString(4, this.name);
            }
            if (!this.flag.equals("")) {
                output.writeString(5, this.flag);
            }
            if (!this.flagBg.equals("")) {
                output.writeString(6, this.flagBg);
            }
            if (this.status != 0) {
                output.writeInt32(7, this.status);
            }
            if (this.auth != null) {
                output.writeMessage(8, this.auth);
            }
            if (!this.country.equals("")) {
                output.writeString(9, this.country);
            }
            super.writeTo(output);
        }

        @Override
        public Service mergeFrom(CodedInputByteBufferNano input) throws IOException {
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
                // String tags are field number times 8 plus wire type 2: 10, 18, 26, 34, 42 and 50
                // for fields 1 to 6.
                case 10:
                    this.id = input.readString();
                    break;
                case 18:
                    this.ip = input.readString();
                    break;
                case 26:
                    this.port = input.readString();
                    break;
                case 34:
                    this.name = input.readString();
                    break;
                case 42:
                    this.flag = input.readString();
                    break;
                case 50:
                    this.flagBg = input.readString();
                    break;
                // Tag 56 is field 7 with wire type 0 (varint).
                case 56:
                    this.status = input.readInt32();
                    break;
                case 66:
                    // An existing Auth is reused, so a repeated field 8 merges into the same
                    // object, with later values overwriting earlier ones field by field.
                    if (this.auth == null) {
                        this.auth = new Auth();
                    }
                    input.readMessage(this.auth);
                    break;
                // Tag 74 is field 9 with wire type 2.
                case 74:
                    this.country = input.readString();
                    break;
                }
            }
        }
    }

    /**
     * Credentials attached to a Service: username as field 1 and password as field 2, both strings
     * that are left out when empty.
     */
    public static final class Auth extends ParcelableMessageNano {

        public static final Parcelable.Creator<Auth> CREATOR =
                new ParcelableMessageNanoCreator<>(Auth.class);
        private static volatile Auth[] _emptyArray;
        public String username;
        public String password;

        public Auth() {
            clear();
        }

        public static Auth[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new Auth[0];
                    }
                }
            }
            return _emptyArray;
        }

        public static Auth parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new Auth(), data);
        }

        public static Auth parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new Auth().mergeFrom(input);
        }

        public Auth clear() {
            username = "";
            password = "";
            cachedSize = -1;
            return this;
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            // Both strings must be non-null here, as equals is called on them directly.
            if (!this.username.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(1, this.username);
            }
            if (!this.password.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(2, this.password);
            }
            return size;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (!this.username.equals("")) {
                output.writeString(1, this.username);
            }
            if (!this.password.equals("")) {
                output.writeString(2, this.password);
            }
            super.writeTo(output);
        }

        @Override
        public Auth mergeFrom(CodedInputByteBufferNano input) throws IOException {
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
                // Tags 10 and 18 are fields 1 and 2, length-delimited; if a field repeats, the
                // last value read wins.
                case 10:
                    this.username = input.readString();
                    break;
                case 18:
                    this.password = input.readString();
                    break;
                }
            }
        }
    }
}
