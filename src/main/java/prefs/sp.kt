package prefs

import android.content.Context
import android.content.SharedPreferences
import common.CommonUtils

/** The app's preferences (same store as [CommonUtils.sp]). */
fun sp(context: Context): SharedPreferences = CommonUtils.sp(context)
