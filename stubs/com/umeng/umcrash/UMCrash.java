// Stands in for Umeng's UMCrash (closed crash SDK): keeps its one setting; nothing is reported.
package com.umeng.umcrash;

public final class UMCrash {
    private UMCrash() {}

    private static volatile boolean killProcessAfterCrash = true;

    public static void enableKillProcessAfterCrash(boolean enable) {
        killProcessAfterCrash = enable;
    }
}
