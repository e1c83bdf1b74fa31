package config

/** Switches of the statistics code that the server's settings may turn on; both start off. */
class RemoteConfig private constructor() {
    /**
     * Volatile so a switch set on one thread is seen by readers on other threads without locking.
     */
    @Volatile
    var stashAsync = false

    @Volatile
    var cachedValueEnabled = false

    /** Whether stashing a report for [scene] runs on the async executor instead of the caller's thread. */
    fun shouldStashAsync(scene: String?): Boolean = stashAsync

    companion object {
        private val instance = RemoteConfig()

        @JvmStatic
        fun getInstance(): RemoteConfig = instance
    }
}
