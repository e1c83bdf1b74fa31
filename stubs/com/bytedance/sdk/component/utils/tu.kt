// Stands in for the Pangle SDK's obfuscated internal logger (`com.bytedance.sdk.component.utils.tu`);
// errors go to the Android log.
package com.bytedance.sdk.component.utils

import android.util.Log

object tu {
    @JvmStatic
    fun e(th: Throwable?) {
        Log.e("tu", th?.message ?: "error", th)
    }
}
