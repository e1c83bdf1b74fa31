// Stands in for the Honor ads identifier SDK. The id service is a device feature: no id (null info) unless a
// test's own call set nextInfo.
package com.hihonor.ads.identifier;

import android.content.Context;

public final class AdvertisingIdClient {
    /** Test-only: the info the next query answers; null (default) means no id service. */
    public static Info nextInfo;

    private AdvertisingIdClient() {
    }

    public static Info getAdvertisingIdInfo(Context context) {
        return nextInfo;
    }

    public static final class Info {
        public String id;
        public boolean isLimit;

        public Info(String id, boolean isLimit) {
            this.id = id;
            this.isLimit = isLimit;
        }
    }
}
