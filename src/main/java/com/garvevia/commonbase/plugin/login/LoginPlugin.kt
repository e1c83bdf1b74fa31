package com.garvevia.commonbase.plugin.login

import android.content.Context

/**
 * A login plugin as the app holds it: set up before consent ([preInit]) and after it ([init]),
 * signed out from the account page.
 */
interface LoginPlugin : ILoginPlugin {
    /**
     * preInit runs before consent, init after it.
     */
    fun preInit()

    fun init()

    /**
     * This ends the service's session only. The stored member is not touched here.
     */
    fun logout(context: Context)
}
