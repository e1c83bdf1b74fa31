package holder

import java.io.IOException

/** Reads image header bytes from a stream or buffer, big-endian. */
interface Holder {
    /** Two bytes as an unsigned 16-bit value. */
    @Throws(IOException::class)
    fun readUInt16(): Int

    /** Up to [count] bytes into [array] from index 0; the number read, or -1 when nothing remains. */
    @Throws(IOException::class)
    fun read(array: ByteArray?, count: Int): Int

    /** One unsigned byte. */
    @Throws(IOException::class)
    fun readByte(): Short

    /**
     * Returns the number actually skipped. Compare it with byteCount to find a source that ended
     * early.
     */
    @Throws(IOException::class)
    fun skip(byteCount: Long): Long

    /** Thrown when the source ends before a needed byte. */
    class EndOfFileException : IOException("Unexpectedly reached end of a file")
}
