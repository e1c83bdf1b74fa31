package com.garvevia.base.data.net

import com.garvevia.base.base.BaseApplication
import common.CommonUtils
import identifier.IdentifierProvider
import java.util.UUID

/** The device's id as the app's server knows it. */
object DeviceInfo {

    /**
     * The id saved at first use: the device's OAID when its vendor service gives one
     * (through [IdentifierProvider]), else a random id. Read only after the user agreed.
     */
    val deviceId: String by lazy {
        // lazy: computed once per process, on first read.
        val app = BaseApplication.application
        val sp = CommonUtils.sp(app)
        // Once saved, the id never changes, even if an OAID becomes available later.
        sp.getString(KEY, null) ?: run {
            val oaid = IdentifierProvider.getInstance(app).getOAID(app)
            // A blank OAID counts as none.
            val id = if (oaid.isNullOrBlank()) UUID.randomUUID().toString() else oaid
            sp.edit().putString(KEY, id).apply()
            id
        }
    }

    private const val KEY = "device_id"
}
