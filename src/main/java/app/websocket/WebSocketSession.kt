package app.websocket

import app.tasks.Closeables
import java.io.IOException
import java.net.ProtocolException
import java.util.ArrayDeque
import okhttp3.Request
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import okhttp3.internal.connection.Exchange
import okhttp3.internal.ws.RealWebSocket
import okhttp3.internal.ws.WebSocketReader
import okhttp3.internal.ws.WebSocketWriter
import okio.ByteString
import okio.ByteString.Companion.encodeUtf8
import random.RandomHolder

/**
 * A client web socket for [request], sent with Sec-WebSocket-Key [key], over an upgraded HTTP
 * exchange. Frames are read on the thread that runs [loopReader]; sends are written at once under the
 * session's lock, or wait in [messageQueue] until [initStreams] opens the streams.
 */
class WebSocketSession(
    private val request: Request,
    @JvmField val listener: WebSocketListener,
    private val key: String
) : WebSocket, WebSocketReader.FrameCallback {
    /**
     * Set before initStreams to use the negotiated deflate; it is read only there.
     */
    var extensions: DeflateExtensions? = null

    /** Texts, byte strings and a close waiting for the streams. */
    val messageQueue = ArrayDeque<Any>()

    private class Close(val code: Int, val reason: String?)

    private var name: String? = null
    private var streams: RealWebSocket.Streams? = null
    private var reader: WebSocketReader? = null
    private var writer: WebSocketWriter? = null
    private var closeSent = false
    private var receivedCloseCode = -1
    private var failed = false

    /** Fails unless [response] is a valid 101 upgrade answering [key] over a real [exchange]. */
    @Throws(IOException::class)
    fun checkUpgrade(response: Response, exchange: Exchange?) {
        if (response.code != 101) {
            throw ProtocolException("Expected HTTP 101 response but was '${response.code} ${response.message}'")
        }
        val connection = response.header("Connection")
        if (!"Upgrade".equals(connection, ignoreCase = true)) {
            throw ProtocolException("Expected 'Connection' header value 'Upgrade' but was '$connection'")
        }
        val upgrade = response.header("Upgrade")
        if (!"websocket".equals(upgrade, ignoreCase = true)) {
            throw ProtocolException("Expected 'Upgrade' header value 'websocket' but was '$upgrade'")
        }
        val accept = response.header("Sec-WebSocket-Accept")
        // The accept value is Base64 of SHA-1 over the key plus the fixed GUID; it shows the
        // server read this key.
        val expected = (key + ACCEPT_MAGIC).encodeUtf8().sha1().base64()
        if (expected != accept) {
            throw ProtocolException("Expected 'Sec-WebSocket-Accept' header value '$expected' but was '$accept'")
        }
        if (exchange == null) throw ProtocolException("Web Socket exchange missing: bad interceptor?")
    }

    /** Opens the writer and reader of connection [name] on [streams] and writes what was queued. */
    fun initStreams(name: String, streams: RealWebSocket.Streams) {
        // No negotiated extensions means defaults, with compression off.
        val ext = extensions ?: DeflateExtensions()
        synchronized(this) {
            this.name = name
            this.streams = streams
            writer = WebSocketWriter(
                streams.client, streams.sink, RandomHolder.current(), ext.perMessageDeflate,
                ext.noContextTakeover(streams.client), MINIMUM_DEFLATE_SIZE
            )
            // Queued messages go out in order under the lock, before any new send reaches the
            // writer; a write failure stops the drain.
            while (messageQueue.isNotEmpty() && !failed) write(messageQueue.poll()!!)
        }
        // The reader is set outside the lock, so loopReader must not run before initStreams
        // returns.
        reader = WebSocketReader(streams.client, streams.source, this, ext.perMessageDeflate, ext.noContextTakeover(!streams.client))
    }

    /** Reads frames until the peer closes or the session fails; a read failure is thrown. */
    @Throws(IOException::class)
    fun loopReader() {
        // Stops once a close frame arrived or fail ran.
        while (receivedCloseCode == -1 && !failed) reader!!.processNextFrame()
    }

    /** Ends the session once: its streams are closed and the listener told of [e]. */
    fun fail(e: Exception, response: Response?) {
        val toClose = synchronized(this) {
            // A second failure returns here, so the listener hears only the first.
            if (failed) return
            failed = true
            // Cleared under the lock and closed outside it, so a later cancel finds nothing to
            // close.
            streams.also { streams = null }
        }
        try {
            listener.onFailure(this, e, response)
        } finally {
            // The streams close even if the listener throws.
            Closeables.closeQuietly(toClose)
        }
    }

    override fun request(): Request = request

    /**
     * Counts only messages waiting for the streams; once the writer exists, sends skip the queue.
     */
    @Synchronized
    override fun queueSize(): Long = messageQueue.size.toLong()

    override fun send(text: String): Boolean = enqueue(text)

    override fun send(bytes: ByteString): Boolean = enqueue(bytes)

    override fun close(code: Int, reason: String?): Boolean = enqueue(Close(code, reason))

    override fun cancel() {
        // Closes the streams without a close frame; the flags stay as they are.
        Closeables.closeQuietly(synchronized(this) { streams })
    }

    @Synchronized
    private fun enqueue(message: Any): Boolean {
        // Nothing is accepted after a failure or once a close is queued; the caller sees false.
        if (failed || closeSent) return false
        // A close counts as sent once queued, so later sends are refused even before it is
        // written.
        if (message is Close) closeSent = true
        if (writer == null) messageQueue.add(message) else write(message)
        return true
    }

    private fun write(message: Any) {
        val out = writer ?: return
        try {
            when (message) {
                is String -> out.writeMessageFrame(OPCODE_TEXT, message.encodeUtf8())
                is ByteString -> out.writeMessageFrame(OPCODE_BINARY, message)
                is Close -> out.writeClose(message.code, message.reason?.encodeUtf8())
            }
        } catch (e: IOException) {
            // A write failure ends the session; messages after it are not written.
            fail(e, null)
        }
    }

    override fun onReadMessage(text: String) = listener.onMessage(this, text)

    override fun onReadMessage(bytes: ByteString) = listener.onMessage(this, bytes)

    @Synchronized
    override fun onReadPing(payload: ByteString) {
        // No pong after a failure.
        if (failed) return
        try {
            writer?.writePong(payload)
        } catch (e: IOException) {
            fail(e, null)
        }
    }

    override fun onReadPong(payload: ByteString) {
    }

    /** The peer closed: the listener may answer with [close]; once both sides closed, the streams end. */
    override fun onReadClose(code: Int, reason: String) {
        // Set before the listener runs, so the read loop stops after this frame.
        receivedCloseCode = code
        listener.onClosing(this, code, reason)
        // The streams end here only if this side's close was already sent; otherwise they stay
        // open and onClosed is not called here.
        val toClose = synchronized(this) { if (closeSent) streams.also { streams = null } else null } ?: return
        Closeables.closeQuietly(toClose)
        listener.onClosed(this, code, reason)
    }

    /**
     * The connection name once the streams open; before that, the default text.
     */
    override fun toString(): String = name ?: super.toString()

    private companion object {
        // The fixed GUID of the WebSocket handshake.
        const val ACCEPT_MAGIC = "258EAFA5-E914-47DA-95CA-C5AB0DC85B11"
        const val OPCODE_TEXT = 0x1
        const val OPCODE_BINARY = 0x2
        // Messages under 1024 bytes go out uncompressed even with deflate on.
        const val MINIMUM_DEFLATE_SIZE = 1024L
    }
}
