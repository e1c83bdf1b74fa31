// Stands in for Umeng's UMConfigure (closed analytics SDK): accepts pre-init and init and keeps their
// values; nothing is sent.
package com.umeng.commonsdk;

import android.content.Context;

public final class UMConfigure {
    private UMConfigure() {}

    public static final int DEVICE_TYPE_PHONE = 1;

    private static volatile String appKey;
    private static volatile String channel;
    private static volatile boolean logEnabled;
    private static volatile boolean initialized;

    /** Pre-initialisation, allowed before the user agreed: only keeps the key and channel. */
    public static void preInit(Context context, String appKey, String channel) {
        UMConfigure.appKey = appKey;
        UMConfigure.channel = channel;
    }

    public static void setLogEnabled(boolean enabled) {
        logEnabled = enabled;
    }

    /** Full initialisation, after the user agreed. */
    public static void init(Context context, int deviceType, String pushSecret) {
        // Only sets a flag; Umeng starts its SDK here.
        initialized = true;
    }
}
