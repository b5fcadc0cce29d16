/*
 * Uploads all pending events in batches and keeps the local identity, preset event properties and
 * user properties in step with what the server accepted. It returns at once when offline.
 * Otherwise it holds the user lock for the whole run, loads the four JSON state files and loops:
 * take a batch under the event lock, replay each record against fresh working copies of the state,
 * and send the resulting data. On success it deletes the batch's files and writes back whichever
 * state changed. The first failed upload ends the loop, and that round's working copies are
 * dropped, so the next run replays the same records from the last saved state.
 */
package app.sync;

import android.text.TextUtils;

import java.io.File;
import java.util.Iterator;

import app.prefs.FileLock2;
import app.prefs.LockHandle;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

final class FlushTask implements Runnable {
    final EventSender sender;

    FlushTask(EventSender sender) {
        this.sender = sender;
    }

    @Override
    public final void run() {
        EventSender sender = this.sender;
        if (!EventSender.isNetworkConnected(sender)) {
            return;
        }
        FileLock2 userLock = sender.userLock;
        LockHandle userLockHandle = userLock.acquire();
        try {
            JSONObject config = EventSender.readJson(sender.configFile);
            JSONObject eventProperties = EventSender.readJson(sender.eventPropertiesFile);
            JSONObject userProperties = EventSender.readJson(sender.userPropertiesFile);
            JSONObject userOnceProperties = EventSender.readJson(sender.userOncePropertiesFile);

            // Fill identity from SharedPreferences
            EventSender.fillIdentity(sender, config);

            // Each pass handles at most one batch; continue follows only a successful upload, and
            // every other path reaches the final break.
            while (true) {
                // Read from the last committed config, so an install event sent in an earlier pass
                // of this run is skipped as well.
                boolean installEventReported = config.optBoolean("install_event_reported", false);
                // Fresh copies on each pass: records mutate these, and the committed objects
                // change only after the server accepts the batch.
                JSONObject configWorking = EventSender.copyJson(config);
                JSONObject eventPropertiesWorking = EventSender.copyJson(eventProperties);
                JSONObject userPropertiesWorking = EventSender.copyJson(userProperties);
                JSONObject userOncePropertiesWorking = EventSender.copyJson(userOnceProperties);

                FileLock2 eventLock = sender.eventLock;
                // The event lock is held only while files are collected, not during the upload.
                LockHandle eventLockHandle = eventLock.acquire();
                PendingBatch batch;
                try {
                    batch = EventSender.loadPendingBatch(sender);
                } finally {
                    eventLockHandle.release();
                }
                if (batch != null) {
                    JSONArray data = new JSONArray();
                    // Set once an install event is added to data; it keeps a batch to one such
                    // event and marks the config after success.
                    int installEventReportedOnce = 0;

                    // Records are replayed in batch order, so an identity or preset record affects
                    // only the events that follow it.
                    for (EventRecord eventRecord : batch.events) {
                        byte[] eventData = eventRecord.data;
                        int type = eventRecord.type;
                        JSONObject json;

                        // Type 0 is an event to send; types 1 to 3 only change working state and
                        // add nothing to data. Any other type is ignored.
                        switch (type) {
                            case 0: { // track or profile
                                try {
                                    // A body that is not valid JSON becomes an empty object and
                                    // still goes through the cases below.
                                    json = new JSONObject(new String(eventData));
                                } catch (Throwable throwable) {
                                    json = new JSONObject();
                                }
                                // Any identity stored with the event is replaced by the current
                                // working identity; when that is empty, the event goes out without
                                // it.
                                json.remove("#distinct_id");
                                json.remove("#account_id");

                                String distinctId = configWorking.optString("#distinct_id");
                                String accountId = configWorking.optString("#account_id");

                                if (!TextUtils.isEmpty(distinctId)) {
                                    try {
                                        json.put("#distinct_id", distinctId);
                                    } catch (JSONException jSONException) {}
                                }
                                if (!TextUtils.isEmpty(accountId)) {
                                    try {
                                        json.put("#account_id", accountId);
                                    } catch (JSONException jSONException) {}
                                }

                                // An event whose #type matches no branch is left out of the
                                // upload, but its file is still deleted on success.
                                String eventType = json.optString("#type");
                                if (TextUtils.equals(eventType, "user_set")) {
                                    JSONObject properties = json.optJSONObject("properties");
                                    if (properties != null) {
                                        JSONObject userPropertiesBefore = EventSender.copyJson(userPropertiesWorking);
                                        Iterator<String> keys = properties.keys();
                                        while (keys.hasNext()) {
                                            String key = keys.next();
                                            // Keys already set once are frozen: user_set,
                                            // user_add, user_unset and user_append all skip them
                                            // in the local copy.
                                            if (!userOncePropertiesWorking.has(key)) {
                                                try {
                                                    userPropertiesWorking.put(key, properties.get(key));
                                                } catch (JSONException jSONException) {
                                                }
                                            }
                                        }
                                        // This compares against the state just before this event,
                                        // so a user_set is sent only when it changes
                                        // userPropertiesWorking. A user_set without properties is
                                        // never sent.
                                        if (!EventSender.isSameJson(userPropertiesBefore, userPropertiesWorking)) {
                                            data.put(json);
                                        }
                                    }
                                } else if (TextUtils.equals(eventType, "user_setOnce")) {
                                    JSONObject properties = json.optJSONObject("properties");
                                    // The event is sent only if at least one key was new, so
                                    // repeating a setOnce for keys already stored sends nothing.
                                    boolean added = false;
                                    if (properties != null) {
                                        Iterator<String> keys = properties.keys();
                                        while (keys.hasNext()) {
                                            String key = keys.next();
                                            if (!userOncePropertiesWorking.has(key)) {
                                                try {
                                                    userOncePropertiesWorking.put(key, properties.get(key));
                                                    added = true;
                                                } catch (JSONException jSONException) {
                                                }
                                            }
                                        }
                                    }
                                    if (added) {
                                        data.put(json);
                                    }
                                } else if (TextUtils.equals(eventType, "user_add")) {
                                    JSONObject properties = json.optJSONObject("properties");
                                    if (properties != null) {
                                        Iterator<String> keys = properties.keys();
                                        while (keys.hasNext()) {
                                            String key = keys.next();
                                            if (!userOncePropertiesWorking.has(key)) {
                                                // addNumbers handles a missing current value: absent
                                                // plus 5 stores 5, and 10 plus 5 stores 15.
                                                Object current = userPropertiesWorking.opt(key);
                                                try {
                                                    userPropertiesWorking.put(key, EventSender.addNumbers(current, properties.get(key)));
                                                } catch (JSONException jSONException) {
                                                }
                                            }
                                        }
                                    }
                                    // Unlike user_set, this is sent even when every key was frozen
                                    // or properties is missing.
                                    data.put(json);
                                } else if (TextUtils.equals(eventType, "user_del")) {
                                    // Forwarded as is; the local user properties are not cleared.
                                    data.put(json);
                                } else if (TextUtils.equals(eventType, "user_unset")) {
                                    JSONObject properties = json.optJSONObject("properties");
                                    if (properties != null) {
                                        Iterator<String> keys = properties.keys();
                                        while (keys.hasNext()) {
                                            String key = keys.next();
                                            if (!userOncePropertiesWorking.has(key)) {
                                                userPropertiesWorking.remove(key);
                                            }
                                        }
                                    }
                                    data.put(json);
                                } else if (TextUtils.equals(eventType, "user_append")) {
                                    JSONObject properties = json.optJSONObject("properties");
                                    if (properties != null) {
                                        Iterator<String> keys = properties.keys();
                                        while (keys.hasNext()) {
                                            String key = keys.next();
                                            if (!userOncePropertiesWorking.has(key)) {
                                                // A current value that is not an array counts as
                                                // absent and is replaced by a new array. A non-array
                                                // increment throws and leaves the key unchanged.
                                                // Example: [1] appended with [2,3] gives [1,2,3].
                                                JSONArray current = userPropertiesWorking.optJSONArray(key);
                                                try {
                                                    JSONArray newArray = properties.getJSONArray(key);
                                                    if (current == null) {
                                                        current = new JSONArray();
                                                    }
                                                    for (int i = 0; i < newArray.length(); i++) {
                                                        current.put(newArray.get(i));
                                                    }
                                                    userPropertiesWorking.put(key, current);
                                                } catch (JSONException jSONException) {
                                                }
                                            }
                                        }
                                    }
                                    data.put(json);
                                } else if (TextUtils.equals(eventType, "track")
                                        || TextUtils.equals(eventType, "track_update")
                                        || TextUtils.equals(eventType, "track_overwrite")) {
                                    String eventName = json.optString("#event_name");
                                    if (TextUtils.equals(eventName, "ta_app_install")) {
                                        // Guard installEventReported flag
                                        if (installEventReported) {
                                            // break exits the switch, so a skipped install event
                                            // stays out of data while its file is still deleted on
                                            // success.
                                            break; // Skip sending
                                        }
                                        if (installEventReportedOnce != 0) {
                                            break; // Skip sending, one install event is already in this batch
                                        }
                                        installEventReportedOnce = 1;
                                    }
                                    // Preset properties from the working copy are merged beneath
                                    // the event's own, which win on shared keys.
                                    JSONObject eventProperties2 = json.optJSONObject("properties");
                                    try {
                                        json.put("properties", EventSender.mergeProperties(
                                                sender, eventProperties2, eventPropertiesWorking));
                                    } catch (JSONException jSONException) {}
                                    data.put(json);
                                }
                                break;
                            }
                            case 1: {
                                // Once a #distinct_id is present, whether from preferences or an
                                // earlier record, later type 1 records are ignored.
                                if (configWorking.has("#distinct_id"))
                                    break;

                                if (eventData != null && eventData.length > 0) {
                                    try {
                                        configWorking.put("#distinct_id", new String(eventData));
                                    } catch (JSONException jSONException) {
                                    }
                                } else {
                                    configWorking.remove("#distinct_id");
                                }
                                break;
                            }

                            case 2: {
                                // Type 2 always replaces the account id, and null or empty data
                                // removes it.
                                if (eventData != null && eventData.length > 0) {
                                    try {
                                        configWorking.put("#account_id", new String(eventData));
                                    } catch (JSONException jSONException) {
                                    }
                                } else {
                                    configWorking.remove("#account_id");
                                }
                                break;
                            }

                            case 3: {
                                try {
                                    // Type 3 replaces the whole preset set; null or invalid data
                                    // yields an empty preset.
                                    eventPropertiesWorking = new JSONObject(new String(eventData));
                                } catch (Throwable throwable) {
                                    eventPropertiesWorking = new JSONObject();
                                }
                                break;
                            }
                        }
                    }

                    // Wraps the replayed events with the app id and the current time in
                    // milliseconds.
                    JSONObject requestQueryObj = new JSONObject();
                    try {
                        requestQueryObj.put("data", data);
                        requestQueryObj.put("#app_id", sender.appId);
                        requestQueryObj.put("#flush_time", System.currentTimeMillis());
                    } catch (JSONException e) {
                        // If building the body fails, the run ends without sending or deleting
                        // anything.
                        break;
                    }
                    String queryString = requestQueryObj.toString();

                    // When data is empty, for example in a batch of only identity records,
                    // sendBatch returns true without a request, so the files are still deleted and
                    // the state saved.
                    if (EventSender.sendBatch(sender, queryString, data.length())) {
                        // The batch was accepted, so its stored event files are no longer needed
                        LockHandle eventLockHandle2 = sender.eventLock.acquire();
                        try {
                            for (File file : batch.files) {
                                file.delete();
                            }
                        } finally {
                            eventLockHandle2.release();
                        }

                        // Guard installEventReported json's flag
                        if (installEventReportedOnce != 0) {
                            try {
                                configWorking.put("install_event_reported", true);
                            } catch (JSONException jSONException) {
                            }
                        }
                        // Each state file is rewritten only when it differs from the committed
                        // copy, and the committed variable then takes the working copy so the next
                        // pass starts from it.
                        if (!EventSender.isSameJson(config, configWorking)) {
                            EventSender.writeJson(sender.configFile, configWorking);
                            config = configWorking;
                        }
                        if (!EventSender.isSameJson(eventProperties, eventPropertiesWorking)) {
                            EventSender.writeJson(sender.eventPropertiesFile, eventPropertiesWorking);
                            eventProperties = eventPropertiesWorking;
                        }
                        if (!EventSender.isSameJson(userProperties, userPropertiesWorking)) {
                            EventSender.writeJson(sender.userPropertiesFile, userPropertiesWorking);
                            userProperties = userPropertiesWorking;
                        }
                        if (!EventSender.isSameJson(userOnceProperties, userOncePropertiesWorking)) {
                            EventSender.writeJson(
                                    sender.userOncePropertiesFile, userOncePropertiesWorking);
                            userOnceProperties = userOncePropertiesWorking;
                        }
                        // Moves straight to the next batch; the loop ends when loadPendingBatch
                        // finds no files or an upload fails.
                        continue;
                    }
                }
                break;
            }
        } finally {
            // Released on every exit path, including the early breaks and any exception.
            userLockHandle.release();
        }
    }
}
