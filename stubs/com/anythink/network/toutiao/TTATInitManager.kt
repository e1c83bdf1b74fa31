// Stand-in for TopOn's Pangle (Toutiao) network init manager com.anythink.network.toutiao.TTATInitManager: keeps the app's
// privacy controller for that network; no network SDK is loaded.
package com.anythink.network.toutiao

class TTATInitManager private constructor() {
    /** The privacy controller the app handed over. */
    var customController: Any? = null
        private set

    fun setTtCustomController(controller: Any) {
        customController = controller
    }

    companion object {
        private val instance = TTATInitManager()

        @JvmStatic
        fun getInstance() = instance
    }
}
