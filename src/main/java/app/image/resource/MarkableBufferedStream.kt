package app.image.resource

import java.io.BufferedInputStream
import java.io.InputStream

/** A buffered stream whose mark limit and buffer are open to the decoder. */
class MarkableBufferedStream(input: InputStream, size: Int = 64 * 1024) : BufferedInputStream(input, size) {
    var markLimit: Int
        get() = marklimit
        set(value) {
            // Raising this protected limit lets a later reset go further back.
            marklimit = value
        }

    /**
     * The live internal array, not a copy.
     */
    val buffer: ByteArray
        get() = buf
}
