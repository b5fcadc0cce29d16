package policy;

import org.json.JSONObject;

/** Receives the policy engine's events (name and parameters). */
public interface EventReporter {
  void report(String eventName, JSONObject params);
}
