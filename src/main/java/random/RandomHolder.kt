package random

import java.security.SecureRandom
import java.util.Random

/** One secure random generator per thread. */
object RandomHolder {
    /**
     * One instance per thread avoids contention on a single shared SecureRandom.
     */
    private val local = ThreadLocal.withInitial { SecureRandom() }

    @JvmStatic
    fun current(): Random = local.get()!!
}
