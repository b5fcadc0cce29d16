// Stand-in for Tencent Bugly (com.tencent.bugly.crashreport.CrashReport): records the app id and
// user id; nothing is uploaded.
package com.tencent.bugly.crashreport;

import android.content.Context;

public class CrashReport {
    private static String appId;
    private static String userId;

    public static void initCrashReport(Context context, String appId, boolean debug) {
        CrashReport.appId = appId;
    }

    public static void setUserId(String id) { userId = id; }
}
