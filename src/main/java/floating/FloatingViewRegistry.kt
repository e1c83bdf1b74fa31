package floating

import floatapi.FloatingEntry
import floatconfig.FloatingConfig
import floatcontrol.FloatingController

/**
 * The app's floats by tag. A tag with no float gets a controller of nothing, so hiding or dismissing
 * a float that was never made is harmless.
 */
object FloatingViewRegistry {
    /**
     * A LinkedHashMap keeps creation order. It is not synchronized, so use it from one thread.
     */
    val entries: MutableMap<String, FloatingEntry> = LinkedHashMap()

    private val none = object : FloatingController {
        override fun show() {}
        override fun hide() {}
        override fun dismiss() {}
        override fun state() = FloatingController.State { false }
    }

    fun controller(tag: String): FloatingController = entries[tag] ?: none

    /** Makes the float [config] describes, replacing (and dismissing) one of the same tag. */
    fun createAndRegister(config: FloatingConfig): FloatingController {
        // The old float is dismissed first, so its window is gone before the new one can show. Its
        // unregister still finds it mapped and removes it, and the new entry is put in afterwards.
        entries[config.tag]?.dismiss()
        val entry = FloatingEntry(config)
        entries[config.tag] = entry
        return entry
    }

    fun unregister(entry: FloatingEntry) {
        // The identity check stops a replaced entry's dismiss from removing its successor.
        if (entries[entry.config.tag] === entry) entries.remove(entry.config.tag)
    }
}
