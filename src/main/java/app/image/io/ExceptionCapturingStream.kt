package app.image.io

import java.io.IOException
import java.io.InputStream

/**
 * Reads [source] and remembers the last read failure in [exception], so a decoder that swallows it
 * can still be failed afterwards.
 */
class ExceptionCapturingStream(private val source: InputStream) : InputStream() {
    @Volatile
    var exception: IOException? = null
        private set

    /**
     * The failure is still rethrown; a copy is only kept for checking afterwards.
     */
    private inline fun <T> capture(block: () -> T): T = try {
        block()
    } catch (e: IOException) {
        // Only the latest failure is kept; an earlier one is replaced.
        exception = e
        throw e
    }

    override fun read(): Int = capture { source.read() }
    override fun read(b: ByteArray, off: Int, len: Int): Int = capture { source.read(b, off, len) }
    override fun skip(n: Long): Long = capture { source.skip(n) }
    override fun available(): Int = capture { source.available() }
    override fun close() = capture { source.close() }
    /**
     * mark and markSupported throw no IOException, so they pass straight through.
     */
    override fun markSupported(): Boolean = source.markSupported()
    override fun mark(readlimit: Int) = source.mark(readlimit)
    override fun reset() = capture { source.reset() }
}
