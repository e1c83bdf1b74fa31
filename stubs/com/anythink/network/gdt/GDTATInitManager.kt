// Stand-in for TopOn's Tencent GDT network init manager com.anythink.network.gdt.GDTATInitManager: keeps the app's
// privacy controller for that network; no network SDK is loaded.
package com.anythink.network.gdt

class GDTATInitManager private constructor() {
    /** The privacy controller the app handed over. */
    var customController: Any? = null
        private set

    fun setGDTATCustomController(controller: Any) {
        customController = controller
    }

    companion object {
        private val instance = GDTATInitManager()

        @JvmStatic
        fun getInstance() = instance
    }
}
