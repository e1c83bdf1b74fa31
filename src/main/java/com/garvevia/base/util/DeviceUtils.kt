package com.garvevia.base.util

import android.app.ActivityManager
import android.content.Context
import android.content.res.Configuration
import android.os.SystemClock
import androidx.lifecycle.LiveData
import com.garvevia.base.base.BaseApplication
import com.garvevia.commonbase.bean.MemberUserInfo
import common.CommonUtils

/** Facts about the device and the signed-in member. */
object DeviceUtils {

    /** The signed-in member's holder ([CommonUtil.userInfo]), looked up on first use. */
    @JvmField
    val lazyValue: Lazy<LiveData<MemberUserInfo?>> = lazy { CommonUtil.userInfo }

    /**
     * One value for every caller, so an accepted click anywhere blocks clicks everywhere for 500
     * ms.
     */
    private var lastClickTime = 0L

    /** The signed-in member, null for a guest. */
    @JvmStatic
    fun liveData(): LiveData<MemberUserInfo?> = lazyValue.value

    /**
     * A guest is a null value. A member whose membership has expired is still logged in.
     */
    @JvmStatic
    fun isLoggedIn(): Boolean = liveData().value != null

    /** Whether the signed-in member's membership is in force. */
    @JvmStatic
    fun isVip(): Boolean = liveData().value?.isVip == true

    /** A low-RAM device, or one with less than 3 GB of memory. */
    @JvmStatic
    fun isLowEndDevice(): Boolean {
        val am = BaseApplication.application.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        if (am.isLowRamDevice) return true
        val info = ActivityManager.MemoryInfo()
        am.getMemoryInfo(info)
        // 3 GB is 3,221,225,472 bytes and is itself excluded. A totalMem of 0 counts as not
        // low-end.
        return info.totalMem in 1 until 3L * 1024 * 1024 * 1024
    }

    /** A screen of the large size class or bigger. */
    @JvmStatic
    fun isTabletDevice(): Boolean {
        val layout = BaseApplication.application.resources.configuration.screenLayout
        // Infix and binds tighter than >=, so the size bits are masked first. LARGE and XLARGE
        // pass.
        return layout and Configuration.SCREENLAYOUT_SIZE_MASK >= Configuration.SCREENLAYOUT_SIZE_LARGE
    }

    /** True for a click within 500 ms of the previous one; records this click otherwise. */
    @JvmStatic
    fun isFastClick(): Boolean {
        val now = SystemClock.elapsedRealtime()
        // A rejected click does not move the window. With taps at 0, 300 and 600 ms, the first and
        // the last are accepted.
        if (now - lastClickTime < 500L) return true
        lastClickTime = now
        return false
    }

    /** The member is VIP (no watermark is shown for a VIP). */
    @JvmStatic
    fun isPrimaryFlagSet(): Boolean = isVip()

    /** The channel is under review ("auditing" in the channel config), which hides the watermark too. */
    @JvmStatic
    fun isSecondaryFlagSet(): Boolean = CommonUtils.sp(BaseApplication.application).getInt("auditing", 0) != 0
}
