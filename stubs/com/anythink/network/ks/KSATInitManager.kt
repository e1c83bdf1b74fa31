// Stand-in for TopOn's Kuaishou network init manager com.anythink.network.ks.KSATInitManager: keeps the app's
// privacy controller for that network; no network SDK is loaded.
package com.anythink.network.ks

class KSATInitManager private constructor() {
    /** The privacy controller the app handed over. */
    var customController: Any? = null
        private set

    fun setKSATCustomController(controller: Any) {
        customController = controller
    }

    companion object {
        private val instance = KSATInitManager()

        @JvmStatic
        fun getInstance() = instance
    }
}
