/*
 * Makes daemon threads, numbered from 1 for each factory: prefix io gives io-1, io-2.
 */
package threads

import java.util.concurrent.ThreadFactory
import java.util.concurrent.atomic.AtomicInteger

/** Makes daemon threads named "<prefix>-<n>". */
class ThreadFactoryHolder(private val prefix: String) : ThreadFactory {
    private val count = AtomicInteger()

    override fun newThread(r: Runnable): Thread =
        Thread(r, "$prefix-${count.incrementAndGet()}").apply { isDaemon = true }
}
