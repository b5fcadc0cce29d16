/*
 * Forwards each event to the event reporter of the owner's policy source, but only when that
 * reporter exists and the event name is non-empty, then calls requireSource on the owner.
 */
package app.device;

import android.text.TextUtils;

import policy.EventReporter;

import org.json.JSONObject;

final class ResultCallback implements EventReporter {
  final PolicyUpdater owner;

  ResultCallback(PolicyUpdater owner) {
    this.owner = owner;
  }

  @Override
  public final void report(String eventName, JSONObject params) {
    final PolicyUpdater owner = this.owner;
    final EventReporter eventReporter = owner.policySource.getEventReporter();
    if (eventReporter != null && !TextUtils.isEmpty(eventName)) {
      eventReporter.report(eventName, params);
    }
    params.toString();
    PolicyUpdater.requireSource(owner);
  }
}
