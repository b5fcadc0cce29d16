// Stand-in for com.facebook.ads.AdSettings (keeps the data processing options set).
package com.facebook.ads;

public class AdSettings {
    private static String[] dataProcessingOptions = new String[0];

    public static void setDataProcessingOptions(String[] options) {
        dataProcessingOptions = options;
    }

    /**
     * Drops country and state, which the real call records.
     */
    public static void setDataProcessingOptions(String[] options, int country, int state) {
        dataProcessingOptions = options;
    }

    public static String[] getDataProcessingOptions() {
        return dataProcessingOptions;
    }
}
