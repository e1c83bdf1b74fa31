// Stands in for Tencent Bugly's CrashReport (closed crash-reporting SDK): accepts its setup and keeps
// it; no report leaves the device.
package com.tencent.bugly.crashreport;

import android.content.Context;

public final class CrashReport {
    private CrashReport() {}

    private static volatile String appId;
    private static volatile boolean debug;
    private static volatile UserStrategy strategy;
    private static volatile boolean developmentDevice;

    /**
     * Stores the values only, unlike Bugly, which starts capturing crashes here.
     */
    public static void initCrashReport(Context context, String appId, boolean isDebug, UserStrategy strategy) {
        CrashReport.appId = appId;
        CrashReport.debug = isDebug;
        CrashReport.strategy = strategy;
    }

    public static void setIsDevelopmentDevice(Context context, boolean isDevelopmentDevice) {
        developmentDevice = isDevelopmentDevice;
    }

    /** Settings of the reports (the channel they are tagged with). */
    public static class UserStrategy {
        private final Context context;
        private String appChannel;

        public UserStrategy(Context context) {
            this.context = context;
        }

        public UserStrategy setAppChannel(String appChannel) {
            this.appChannel = appChannel;
            return this;
        }
    }
}
