/*
 * Holds the mutable record of one policy update cycle: a random request id, start and end times,
 * success and updated flags, any error, HTTP metrics, the outgoing request and the resulting
 * storage.
 */
package app.device;

import com.zenralix.mpsp.nano.PreferenceProto$PreferenceStorage;
import com.zenralix.policy.nano.PolicyProto$PolicyRequest;

import app.telemetry.device.HttpMetrics;

import java.util.UUID;

final class UpdateState {
  public final UUID requestId = UUID.randomUUID();
  public boolean succeeded;
  public Exception error;
  public long startTime;
  public long endTime;
  public final HttpMetrics stats = new HttpMetrics();
  public final PolicyProto$PolicyRequest request = new PolicyProto$PolicyRequest();
  public boolean updated;
  public PreferenceProto$PreferenceStorage storage;
}
