package cache

import app.tasks.StatsUtils
import functions.TypedFunction
import java.util.concurrent.Callable
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit
import stats.StatsConfig

/** Values loaded from slow sources, kept per key until their time to live ends. */
class CachedValueLoader private constructor() {
    class Entry(@JvmField val value: Any?, @JvmField val expiresAt: Long)

    companion object {
        @JvmField
        val cache = ConcurrentHashMap<Int, Entry>()

        /**
         * Daemon threads, so a stuck source does not keep the process alive.
         */
        private val executor = Executors.newCachedThreadPool { r -> Thread(r, "value-loader").apply { isDaemon = true } }

        /**
         * The value under [key]: the cached one while fresh (when [useCache]), otherwise [source]'s
         * value passed through [transform], waited for at most [wait] and then cached for [ttl]. A
         * failure or time-out gives the stale cached value (or null) and, when [reportFailure], is
         * reported as an error of [config].
         */
        @JvmStatic
        fun load(
            key: Int, ttl: Long, ttlUnit: TimeUnit, transform: TypedFunction, source: Callable<*>,
            useCache: Boolean, wait: Long, waitUnit: TimeUnit, config: StatsConfig?, reportFailure: Boolean
        ): Any? {
            val now = System.currentTimeMillis()
            val cached = cache[key]
            // With useCache false the check is skipped, but the loaded value still refreshes the
            // cache.
            if (useCache && cached != null && cached.expiresAt > now) return cached.value
            val future = executor.submit(source)
            return try {
                val value = transform(future.get(wait, waitUnit))
                // Expiry counts from the start of the call, not from when the value arrived.
                cache[key] = Entry(value, now + ttlUnit.toMillis(ttl))
                value
            } catch (e: Exception) {
                // Interrupts a source still running once the wait ran out.
                future.cancel(true)
                if (reportFailure) StatsUtils.reportError(config, "cache", "load$key", e)
                // On failure a stale or skipped cached value is still preferred to null.
                cached?.value
            }
        }
    }
}
