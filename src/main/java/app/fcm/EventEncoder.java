/*
 * Encodes a Snapshot to protobuf bytes, using one shared encoder configured from ProtoConfig when
 * the class loads.
 */
package app.fcm;

import app.model2.Snapshot;
import com.google.firebase.encoders.proto.ProtobufEncoder;

public abstract class EventEncoder {

  private static final ProtobufEncoder encoder =
          ProtobufEncoder.builder().configureWith(ProtoConfig.config).build();
  
  public static byte[] encode(Snapshot snapshot) {
    return encoder.encode(snapshot);
  }
}
