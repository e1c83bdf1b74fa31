/*
 * Bundles several unrelated callback roles into one class whose two untyped slots, primary and
 * secondary, hold whatever collaborators the chosen role needs: a log directory for upload and
 * trim, a Gson and TypeAdapter for Retrofit body conversion, a WebSocketSession and Request for
 * the OkHttp upgrade, an InstanceCreator and Type for Gson construction, and others. Each method
 * casts the slots to the types it expects, so an instance works only with the methods that match
 * the values it was built with, and any other call fails with a ClassCastException. The companion
 * holds a lazily created shared instance, the log upload routine and an animated WebP decoder,
 * while type picks the toString format.
 */
package app.multitype

import android.graphics.Bitmap
import android.graphics.ImageDecoder
import android.graphics.drawable.AnimatedImageDrawable
import android.text.TextUtils
import androidx.collection.ArrayMap
import app.common.TextUtil
import app.image.decode.ResizeHeaderListener
import app.image.io.ExceptionCapturingStream
import app.image.options.DecodeOptions
import app.image.pool.BitmapRecycler
import app.image.resource.DecodeCallbacks
import app.image.resource.MarkableBufferedStream
import app.image.resource.TypedResource
import app.logs.RpcLogUploader
import app.net.HttpUtils
import app.pay.LocalWebPayManager
import app.tasks.LogFileReader
import app.tasks.StatsUtils
import app.text.BuilderUtils
import app.util.FileDigest
import app.websocket.DeflateExtensions
import app.websocket.WebSocketSession
import com.bumptech.glide.d
import com.bumptech.glide.f_2
import com.bumptech.glide.manager.t
import com.garvevia.base.di.ExecutorCall
import com.google.common.reflect.m0_2
import com.google.gson.Gson
import com.google.gson.InstanceCreator
import com.google.gson.JsonIOException
import com.google.gson.TypeAdapter
import com.google.gson.internal.ObjectConstructor
import com.google.gson.stream.JsonToken
import com.qmuiteam.qmui.nestedScroll.QMUIContinuousNestedTopDelegateLayout
import java.io.File
import java.io.IOException
import java.io.Reader
import java.lang.reflect.Type
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Collections
import java.util.concurrent.atomic.AtomicReference
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Request
import okhttp3.Response
import okhttp3.ResponseBody
import org.json.JSONException
import org.json.JSONObject
import retrofit2.Converter

class MultiTypeCallback : ObjectConstructor<Any?>, Callback, Converter<ResponseBody, Any?>,
    retrofit2.Callback<Any?>, DecodeCallbacks {
    companion object {
        /**
         * Volatile so that the unlocked read in getInstance sees a fully built instance published
         * by another thread.
         */
        @Volatile
        @JvmField
        var instance: MultiTypeCallback? = null

        /**
         * Lazily creates the shared instance with type 0 and empty slots; the outer null check
         * skips locking after the first call, and the inner one stops two racing threads from both
         * constructing.
         */
        @JvmStatic
        fun getInstance(): MultiTypeCallback {
            if (instance == null) {
                synchronized(MultiTypeCallback::class.java) {
                    if (instance == null) {
                        instance = MultiTypeCallback(0)
                    }
                }
            }
            return instance!!
        }

        @JvmStatic
        @Throws(JSONException::class)
        fun uploadAndTrimLogs(localLogMgr: MultiTypeCallback) {
            synchronized(localLogMgr) {
                // With no directory set, the method returns and nothing is uploaded or deleted.
                val logDir = localLogMgr.primary as File? ?: return
                // An empty directory ends the run, so names below always has at least one entry.
                if (!logDir.exists() || !logDir.isDirectory || logDir.list().isEmpty()) {
                    return
                }
                val names = ArrayList<String>()
                for (name in logDir.list()) {
                    names.add(name)
                }
                Collections.sort(names)
                var uploadLogName = names[names.size - 1]
                var deleteCount = names.size
                // Today's name uses the device's default time zone; for example, with a.log, b.log
                // and today's file, the upload target moves from today's file to b.log.
                if (uploadLogName == SimpleDateFormat("yyyyMMdd").format(Calendar.getInstance().time) + ".log") { // 当前日志文件
                    if (names.size < 2) { // 只有当日的日志
                        return
                    }
                    uploadLogName = names[names.size - 2] // 最新日志前一天的日志
                    // deleteCount counts files from the start of the sorted list to delete; today's
                    // file is still being written, so it stays out of that range.
                    deleteCount-- // 不删除当日的日志
                }
                val logText: String = LogFileReader.readFile(
                    logDir.absolutePath,
                    uploadLogName
                )
                val payload = JSONObject()
                // If building the payload throws, resultJson is empty and the run counts as a
                // failed upload.
                val resultJson: String = try {
                    payload.put("type", "id")
                    payload.put("error", logText)
                    payload.toString()
                } catch (e: Exception) {
                    ""
                }
                val rpcHolder = RpcLogUploader.rpcHolder
                val success: Boolean
                if (!TextUtil.isEmpty(resultJson)) {
                    val service = rpcHolder.bugTrackService
                    if (service != null) {
                        // Any throwable from the remote call is treated the same as an empty
                        // reply.
                        val response: String? = try {
                            service.logCollect(TextUtil.encode(resultJson))
                        } catch (e: Throwable) {
                            null
                        }
                        success = if (!TextUtil.isEmpty(response)) {
                            // A reply without a success field throws a JSONException out of the
                            // method here, before any file is deleted.
                            JSONObject(response).get("success") as Boolean
                        } else {
                            false
                        }
                    } else {
                        success = false
                    }
                } else {
                    success = false
                }

                // 上传失败，不删日志
                if (!success) {
                    // Keeps the file that was sent so it can be sent again. For example, 5 files
                    // with today's newest give deleteCount 4: success deletes the first 4, failure
                    // the first 3, and today's file stays either way.
                    deleteCount--
                }
                // A failed File.delete is ignored, so that file is simply listed again on the next
                // run.
                for (i in 0 until deleteCount) { // 删除文件
                    val fileName: String = names[i]
                    val file = File(logDir, fileName)
                    file.delete()
                }
            }
        }

        /** Uploads the older log files and trims them; see [uploadAndTrimLogs]. */
        @JvmStatic
        @Throws(JSONException::class)
        fun dispatch(localLogMgr: MultiTypeCallback) = uploadAndTrimLogs(localLogMgr)

        /**
         * Decodes through ImageDecoder with a header listener built from maxWidth, maxHeight and
         * options, and accepts only an AnimatedImageDrawable; any other drawable type throws
         * IOException instead of being wrapped in a TypedResource.
         */
        @JvmStatic
        @Throws(IOException::class)
        fun decodeAnimatedWebp(
            source: ImageDecoder.Source,
            maxWidth: Int,
            maxHeight: Int,
            options: DecodeOptions
        ): TypedResource {
            val listener = ResizeHeaderListener(maxWidth, maxHeight, options)
            val result = ImageDecoder.decodeDrawable(source, listener)
            if (result !is AnimatedImageDrawable) {
                throw IOException("Received unexpected drawable type for animated webp, failing: ${result}")
            }
            return TypedResource(2, result)
        }

    }

    // selects which of the merged behaviours toString uses
    @JvmField
    val type: Int
    /**
     * First collaborator slot; depending on the role it holds the log directory File, a Gson, a
     * WebSocketSession, an InstanceCreator, a MarkableBufferedStream and so on.
     */
    @JvmField
    var primary: Any? = null
    /**
     * Second slot paired with primary, for example the TypeAdapter for a Gson, the Request for a
     * WebSocketSession, the Type for an InstanceCreator, or the JSON text for parseJson.
     */
    @JvmField
    var secondary: Any? = null

    /**
     * Leaves both slots null; getInstance builds its shared instance this way.
     */
    constructor(type: Int) {
        this.type = type
    }

    constructor(type: Int, primary: Any?, secondary: Any?) {
        this.type = type
        this.primary = primary
        this.secondary = secondary
    }

    // takes the two values in the opposite order of the three-argument form
    constructor(type: Int, secondary: Any?, primary: Any?, swapped: Boolean) {
        this.type = type
        this.secondary = secondary
        this.primary = primary
    }

    /**
     * Creates type 16 with an empty AtomicReference in primary and an empty ArrayMap in secondary.
     */
    constructor() {
        type = 16
        primary = AtomicReference<Any>()
        secondary = ArrayMap<Any, Any>()
    }


    /**
     * Treats secondary as JSON text: a null or empty string gives null, and malformed text also
     * gives null after the exception is handed to f_2.e.
     */
    fun parseJson(): JSONObject? {
        val text = secondary as String?
        if (TextUtils.isEmpty(text)) {
            return null
        }
        var json: JSONObject? = null
        try {
            json = JSONObject(text)
        } catch (e: java.lang.Exception) {
            f_2.e(e)
        }
        return json
    }

    /**
     * True when secondary is non-null; the cast throws if secondary holds something other than a
     * Boolean.
     */
    fun hasSecondary() = (secondary as Boolean?) != null

    /**
     * Expects secondary to be the LocalWebPayManager and primary the package bean carrying the
     * expected SHA-256. Hashes the .zip in the loading directory and, only on a match, unzips it
     * there, passes the old local path to d.b and renames the loading directory onto the local
     * one. Caught errors are logged and reported, and updating is cleared at the end whether or
     * not the hash matched.
     */
    fun unzipAndVerify() {
        f_2.d("LocalWebPayManager", "checkAndUpdateLocalData downloadListener onSuccess")
        val manager: LocalWebPayManager = secondary as LocalWebPayManager
        val localWebPackageBean = primary as m0_2?
        if (localWebPackageBean != null) {
            val sha256: String? = localWebPackageBean.s_3 as String?
            f_2.d("LocalWebPayManager", "unzipAndCheckSHA256 dataSHA256:$sha256")
            try {
                val listFiles = File(manager.loadingPath).listFiles()
                var zipFile: File? = null
                // Keeps the last .zip in the order listFiles returns, which is not necessarily the
                // newest.
                for (i_ in listFiles.indices) {
                    if (listFiles[i_].name.endsWith(".zip")) {
                        zipFile = listFiles[i_]
                    }
                }
                val fileSHA256: String? = FileDigest.sha256(zipFile)
                f_2.d("LocalWebPayManager", "unzipAndCheckSHA256 fileSha256:$fileSHA256")
                // On a mismatch nothing is unzipped or renamed, and the downloaded files stay in
                // the loading directory.
                if (TextUtils.equals(fileSHA256, sha256)) {
                    f_2.d("LocalWebPayManager", "unzipAndCheckSHA256 unzip")
                    val zipPath: String? = zipFile?.absolutePath
                    val outputDirectory: String = manager.loadingPath
                    app.util.AppUtils.unzip(zipPath as String, outputDirectory)
                    val localDir = File(manager.localPath)
                    val loadingDir = File(manager.loadingPath)
                    // The rename result is only written to the log, never checked.
                    if (localDir.exists()) {
                        d.b(manager.localPath)
                    }
                    f_2.d("LocalWebPayManager", "unzipAndCheckSHA256 resultReNameTo:" + loadingDir.renameTo(localDir))
                }
            } catch (th: Throwable) {
                f_2.e(th)
                StatsUtils.reportException(manager.context, "biz", "LocalWebPayManager.unzipAndCheckSHA256Error", th)
            }
        }
        (secondary as LocalWebPayManager).updating = false
    }

    /**
     * Sends the object in primary a JSON object with success, random taken from secondary, code
     * and status; a JSONException while building it is swallowed, so nothing is sent.
     */
    fun sendResult(success: Boolean, code: JSONObject?, statusCode: String?) {
        try {
            (primary as t).a(
                JSONObject().put("success", success)
                    .put("random", secondary as String?)
                    .put("code", code)
                    .put("status", statusCode)
            )
        } catch (e: JSONException) {

        }
    }

    /**
     * Rethrows any exception that the wrapped stream captured while decoding, first returning a
     * decoded bitmap to callback so it is not kept; with no captured exception the bitmap is left
     * with the caller.
     */
    override fun onBitmapLoaded(resource: Bitmap?, callback: BitmapRecycler) {
        val exception = (secondary as ExceptionCapturingStream).exception
        if (exception != null) {
            if (resource != null) {
                callback.recycle(resource)
            }
            throw exception
        }
    }

    /**
     * Sets the stream's mark limit to its current buffer length while holding the stream's own
     * lock.
     */
    override fun resetSize() {
        val stream = (primary as MarkableBufferedStream)
        synchronized(stream) {
            stream.markLimit = stream.buffer.size
        }
    }

    /**
     * Reads one value with the TypeAdapter in secondary from a JsonReader made by the Gson in
     * primary, and rejects anything after it: a body like {"a":1}{"b":2} throws JsonIOException.
     * The body is closed in every case, including when reading throws.
     */
    @Throws(IOException::class)
    override fun convert(body: ResponseBody): Any? {
        val reader: Reader = body.charStream()
        val jsonReader = (primary as Gson).newJsonReader(reader)
        try {
            val result = (secondary as TypeAdapter<*>).read(jsonReader)
            if (jsonReader.peek() != JsonToken.END_DOCUMENT) {
                throw JsonIOException("JSON document was not fully consumed.")
            }
            return result
        } finally {
            body.close()
        }
    }

    /**
     * Posts a task, built with this object, the delegate in primary and the throwable, to the
     * callback executor of the ExecutorCall in secondary, and does nothing else on the calling
     * thread.
     */
    override fun onFailure(call: retrofit2.Call<Any?>, t: Throwable) {
        (((secondary as ExecutorCall).callbackExecutor).execute(
            androidx.media3.common.util.d(
                9, this, primary as retrofit2.Callback<*>?, t
            )
        ))
    }

    /**
     * Same hand-off as onFailure, passing the response instead of the throwable and 8 instead of
     * 9.
     */
    override fun onResponse(call: retrofit2.Call<Any?>, response: retrofit2.Response<Any?>) {
        (((secondary as ExecutorCall).callbackExecutor).execute(
            androidx.media3.common.util.d(
                8, this, primary as retrofit2.Callback<*>?, response
            )
        ))
    }

    /**
     * Gson object construction: asks the InstanceCreator in primary for an instance of the Type
     * held in secondary.
     */
    override fun construct(): Any? = (primary as InstanceCreator<*>).createInstance(secondary as Type)

    /**
     * Reads the delegate layout's current scroll and offset range, then passes the call on to the
     * MultiTypeCallback held in primary.
     */
    fun syncScroll() {
        val delegate = (secondary as QMUIContinuousNestedTopDelegateLayout)
        delegate.currentScroll
        delegate.scrollOffsetRange
        (this.primary as MultiTypeCallback).syncScroll()
    }

    /**
     * A failed connection attempt fails the WebSocketSession in primary with no response attached.
     */
    override fun onFailure(call: Call, e: IOException) {
        (primary as WebSocketSession).fail(e, null)
    }

    /**
     * Completes the WebSocket upgrade: checks the handshake, gets streams from the exchange,
     * parses the negotiated permessage-deflate parameters, closes with code 1010 when the check
     * below holds, then starts the reader loop.
     */
    override fun onResponse(call: Call, response: Response) {
        // Gets the response's exchange by calling its exchange method through reflection.
        val exchange = Response::class.java.getMethod("exchange").invoke(response) as okhttp3.internal.connection.Exchange?
        val streams = try {
            (primary as WebSocketSession).checkUpgrade(
                response,
                exchange
            )
            exchange!!.newWebSocketStreams()
        } catch (e: IOException) {
            // On a failed check the exchange is told, if there is one, and the session fails with
            // the response, which is closed before returning.
            exchange?.webSocketUpgradeFailed()
            (primary as WebSocketSession).fail(e, response)
            HttpUtils.closeQuietly(response)
            return
        }
        val headers = response.headers
        var i = 0
        val size = headers.size
        // These flags gather results across all Sec-WebSocket-Extensions headers; unknownValues is
        // set for any repeat, bad number, unexpected value or unrecognised name.
        var perMessageDeflate = false
        var clientNoContextTakeover = false
        var unknownValues = false
        var clientMaxWindowBits: Int? = null
        var serverNoContextTakeover = false
        var serverMaxWindowBits: Int? = null

        // parse the permessage-deflate parameters the server agreed to
        while (i < size) {
            if (headers.name(i).equals("Sec-WebSocket-Extensions", ignoreCase = true)) {
                val value = headers.value(i)
                var pos = 0
                while (pos < value.length) {
                    // limit ends the current extension at the next comma, and nameEnd ends
                    // its name at the first ';' inside it.
                    val limit = HttpUtils.indexOfDelimiter(value, ',', pos, 0, 4)
                    // For the value "permessage-deflate; client_max_window_bits=10, x", limit
                    // stops at the comma and nameEnd at the first ';', which gives the name
                    // permessage-deflate, and pos then moves past the ';'.
                    val nameEnd = HttpUtils.delimiterOffset(value, pos, limit, ';')
                    val extensionName: String = HttpUtils.trimmedSubstring(pos, nameEnd, value)
                    pos = nameEnd + 1
                    if (extensionName.equals("permessage-deflate", ignoreCase = true)) {
                        // A second permessage-deflate entry, in the same header or a later one, is
                        // flagged as unknown.
                        if (perMessageDeflate) unknownValues = true
                        while (pos < limit) {
                            val parameterEnd = HttpUtils.delimiterOffset(value, pos, limit, ';')
                            val equalsIndex = HttpUtils.delimiterOffset(value, pos, parameterEnd, '=')
                            val name = HttpUtils.trimmedSubstring(pos, equalsIndex, value)
                            val parameterValue: String? = if (equalsIndex < parameterEnd) {
                                // Quoted values are accepted: server_max_window_bits="10" yields
                                // 10.
                                HttpUtils.trimmedSubstring(equalsIndex + 1, parameterEnd, value).removeSurrounding("\"")
                            } else {
                                null
                            }
                            pos = parameterEnd + 1
                            if (name.equals("client_max_window_bits", ignoreCase = true)) {
                                if (clientMaxWindowBits != null) unknownValues = true
                                // A missing or non-numeric value, such as
                                // client_max_window_bits=abc, leaves null and sets unknownValues.
                                clientMaxWindowBits = if (parameterValue == null) null else parameterValue.toIntOrNull()
                                if (clientMaxWindowBits == null) unknownValues = true
                            } else if (name.equals("client_no_context_takeover", ignoreCase = true)) {
                                if (clientNoContextTakeover) unknownValues = true
                                // The no_context_takeover parameters must be bare names; any
                                // =value sets unknownValues.
                                if (parameterValue != null) unknownValues = true
                                clientNoContextTakeover = true
                            } else if (name.equals("server_max_window_bits", ignoreCase = true)) {
                                if (serverMaxWindowBits != null) unknownValues = true
                                serverMaxWindowBits = if (parameterValue == null) null else parameterValue.toIntOrNull()
                                if (serverMaxWindowBits == null) unknownValues = true
                            } else if (name.equals("server_no_context_takeover", ignoreCase = true)) {
                                if (serverNoContextTakeover) unknownValues = true
                                if (parameterValue != null) unknownValues = true
                                serverNoContextTakeover = true
                            } else {
                                unknownValues = true
                            }
                        }
                        // Set only after the parameter loop, so the repeat check above fires only
                        // on a later permessage-deflate entry.
                        perMessageDeflate = true
                    } else {
                        // Any extension other than permessage-deflate sets unknownValues.
                        unknownValues = true
                    }
                }
            }
            i++
        }
        (primary as WebSocketSession).extensions =
            DeflateExtensions(
                perMessageDeflate,
                clientMaxWindowBits,
                clientNoContextTakeover,
                serverMaxWindowBits,
                serverNoContextTakeover,
                unknownValues
            )
        // When this holds, the session's message queue is cleared and the session is closed with
        // code 1010 under its own lock; the streams are still set up below.
        if (unknownValues || (clientMaxWindowBits != null || serverMaxWindowBits != null && serverMaxWindowBits !in 8..15)) {
            val webSocket = primary as WebSocketSession
            synchronized(webSocket) {
                webSocket.messageQueue.clear()
                webSocket.close(1010, "unexpected Sec-WebSocket-Extensions in response header")
            }
        }
        // The stream name joins the user agent and the request URL after redact(); any exception
        // while setting up, notifying the listener or running loopReader fails the session with no
        // response.
        try {
            val name = HttpUtils.userAgent + " WebSocket " + (secondary as Request).url.redact()
            (primary as WebSocketSession).initStreams(
                name,
                streams
            )
            val webSocket = primary as WebSocketSession
            webSocket.listener.onOpen(
                webSocket,
                response
            )
            (primary as WebSocketSession).loopReader()
        } catch (e: Exception) {
            (primary as WebSocketSession).fail(e, null)
        }
    }

    /**
     * Only type 10 has its own form, built as "<Letter envelop=" plus primary plus " body=" with
     * secondary and ">" passed to appendTail; every other type falls back to Object's toString.
     */
    override fun toString(): String {
        return when (type) {
            10 -> {
                BuilderUtils.appendTail(
                    StringBuilder("<Letter envelop=").append(primary as String?).append(" body="),
                    secondary as String?,
                    ">"
                )
            }
            else -> {
                super.toString()
            }
        }
    }
}
