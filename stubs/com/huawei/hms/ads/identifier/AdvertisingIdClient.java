// Stands in for the Huawei HMS ads identifier SDK. The id service is a device feature: without it the query
// fails with IOException, unless a test's own call set nextInfo.
package com.huawei.hms.ads.identifier;

import android.content.Context;

import java.io.IOException;

public final class AdvertisingIdClient {
    /** Test-only: the info the next query answers; null (default) means no HMS id service. */
    public static Info nextInfo;

    private AdvertisingIdClient() {
    }

    public static Info getAdvertisingIdInfo(Context context) throws IOException {
        if (nextInfo == null) {
            throw new IOException("HMS ads identifier service not available");
        }
        return nextInfo;
    }

    public static final class Info {
        private final String id;
        private final boolean limitAdTracking;

        public Info(String id, boolean limitAdTracking) {
            this.id = id;
            this.limitAdTracking = limitAdTracking;
        }

        public String getId() {
            return id;
        }

        public boolean isLimitAdTrackingEnabled() {
            return limitAdTracking;
        }
    }
}
