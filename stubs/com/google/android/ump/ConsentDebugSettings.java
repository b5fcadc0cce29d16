// Stand-in for Google UMP (com.google.android.ump.ConsentDebugSettings).
package com.google.android.ump;

import android.content.Context;
import java.util.ArrayList;
import java.util.List;

public class ConsentDebugSettings {
    final int geography;
    final List<String> testDevices;

    ConsentDebugSettings(int geography, List<String> testDevices) {
        this.geography = geography;
        this.testDevices = testDevices;
    }

    public static class Builder {
        private int geography;
        private final List<String> testDevices = new ArrayList<>();

        public Builder(Context context) { }

        /**
         * Stored only: the consent answers here ignore it, whereas UMP simulates this region for
         * test devices.
         */
        public Builder setDebugGeography(int geography) {
            this.geography = geography;
            return this;
        }

        public Builder addTestDeviceHashedId(String id) {
            testDevices.add(id);
            return this;
        }

        public ConsentDebugSettings build() { return new ConsentDebugSettings(geography, testDevices); }
    }
}
