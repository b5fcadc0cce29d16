// Stand-in for Firebase Cloud Messaging (com.google.firebase.messaging.FirebaseMessaging): the token
// task completes at once with a fixed local token.
package com.google.firebase.messaging;

import com.google.android.gms.tasks.Task;

public class FirebaseMessaging {
    public static final String STAND_IN_TOKEN = "stand-in-fcm-token";
    private static final FirebaseMessaging instance = new FirebaseMessaging();
    private boolean autoInitEnabled;

    public static FirebaseMessaging getInstance() { return instance; }

    public boolean isAutoInitEnabled() { return autoInitEnabled; }

    public void setAutoInitEnabled(boolean enabled) { autoInitEnabled = enabled; }

    public Task<String> getToken() { return new Task<>(STAND_IN_TOKEN, null); }
}
