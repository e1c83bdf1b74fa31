// Stands in for Umeng's UMUtils (closed analytics SDK): reads the channel the manifest declares.
package com.umeng.commonsdk.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

public final class UMUtils {
    private UMUtils() {}

    /** The manifest meta-data "UMENG_CHANNEL", else "CHANNEL"; "" when neither is declared. */
    public static String getChannelByXML(Context context) {
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            Bundle meta = info.metaData;
            if (meta == null) {
                return "";
            }
            Object channel = meta.get("UMENG_CHANNEL");
            if (channel == null) {
                channel = meta.get("CHANNEL");
            }
            return channel == null ? "" : channel.toString();
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
