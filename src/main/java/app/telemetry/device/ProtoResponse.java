/*
 * Wraps a decoded HttpProtoResponse, keeping its status and error text. The typed payload is
 * parsed into a new instance of the requested message class only when the status is 0. Status 100
 * marks processing, and any other nonzero status is an error.
 */
package app.telemetry.device;

import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.zenralix.matrix.nano.MatrixProto$HttpProtoResponse;

public final class ProtoResponse {
    private final String error;
    private MessageNano data;
    private final int status;

    /**
     * cls needs an accessible no-argument constructor. Parse and reflection failures propagate to
     * the caller, and HttpProtoClient wraps them in an IOException.
     */
    ProtoResponse(byte[] bArr, Class cls) throws InvalidProtocolBufferNanoException, IllegalAccessException, InstantiationException {
        MatrixProto$HttpProtoResponse protoResponse = MatrixProto$HttpProtoResponse.parseFrom(bArr);
        this.status = protoResponse.status;
        this.error = protoResponse.error;
        if (this.status == 0) {
            this.data = MessageNano.mergeFrom((MessageNano) cls.newInstance(), protoResponse.data);
        }
    }

    public final String getError() {
        return this.error;
    }

    /**
     * Null unless the status was 0, so check isSuccess before casting.
     */
    public final MessageNano getData() {
        return this.data;
    }

    final boolean isError() {
        int i = this.status;
        return i != 0 && i != 100;
    }

    public final boolean isProcessing() {
        return this.status == 100;
    }

    public final boolean isSuccess() {
        return this.status == 0;
    }
}
