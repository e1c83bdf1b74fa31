package logging

import java.util.logging.Level

/** A sink for log messages with a level. */
interface LogHandler {
    /**
     * Use this overload only when there is a throwable to attach.
     */
    fun log(level: Level?, message: String?, throwable: Throwable)

    fun log(level: Level?, message: String?)
}
