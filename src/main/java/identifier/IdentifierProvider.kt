/*
 * Bundles several unrelated interface implementations in one class whose kind field picks the
 * behaviour, plus shared helpers in the companion object. getInstance builds one process-wide
 * instance with kind 0. Once per process it also starts a HandlerThread with a WorkHandler, stores
 * the application context and reads a system property into supported. sendTypeMessage posts
 * requests to that work thread and blocks on lock for up to two seconds, using pendingId and
 * savedId to pass values back. getOAID picks one of three device-identifier sources by kind, and
 * the companion also holds a public-suffix binary search and HTTP response and header helpers.
 */
package identifier

import app.tasks.ViewClickUtils

import android.content.Context
import android.content.Intent
import android.database.Cursor
import android.net.NetworkInfo
import android.net.Uri
import android.os.Bundle
import android.os.HandlerThread
import android.os.Message
import android.os.SystemClock
import android.view.View

import androidx.core.graphics.Insets
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.FragmentManager

import com.bumptech.glide.manager.j_2
import com.bumptech.glide.manager.o_2
import com.bumptech.glide.manager.p
import com.google.gson.internal.ObjectConstructor

import identity.IdProvider

import insets.InsetsCallback

import logging.LogHandler

import matching.ValueMatcher

import meizu.IdCache
import meizu.OpenIdHelper
import meizu.QueryResult

import oaid.ReflectedIdProvider

import samsung.DeviceIdServiceStub
import samsung.IDeviceIdService

import service.BinderConnection

import java.nio.charset.StandardCharsets
import java.util.ArrayDeque
import java.util.LinkedHashMap
import java.util.TreeSet
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.ConcurrentSkipListMap
import java.util.logging.Level

import okhttp3.Response
import okhttp3.internal.publicsuffix.PublicSuffixDatabase

import worker.CacheHolder
import worker.WorkHandler

/**
 * kind selects the branch that accepts (15), construct (8–11) and getOAID (23, 24) take. Any other
 * value falls to the default branch of each; the insets and log methods ignore kind.
 */
class IdentifierProvider(val kind: Int) :
    o_2,
    ObjectConstructor<Any>,
    LogHandler,
    InsetsCallback,
    ValueMatcher,
    IdProvider,
    OnApplyWindowInsetsListener {

    /**
     * Ignores both arguments and always builds kind 6, which matches no special branch, so every
     * kind-dependent method takes its default.
     */
    constructor(source: j_2, fragmentManager: FragmentManager) : this(6)

    companion object {
        // A non-null retriever marks that the work thread has been started; getInstance reads it
        // outside the lock, hence @Volatile.
        @Volatile
        var retriever
                : p? = null

        // Set from context.applicationContext in getInstance and also handed to retriever.
        var appContext: Context? = null

        // Result of checkSystemIdSupport; stays false until getInstance has run that check.
        var supported = false
        var cacheHolder: CacheHolder? = null

        // Created and started once in getInstance; workHandler runs on this thread's looper.
        var workThread: HandlerThread? = null
        var workHandler: WorkHandler? = null

        // sendTypeMessage reads and resets these after its wait; code 0 moves pendingId into
        // savedId.
        var pendingId: String? = null
        var savedId: String? = null

        @Volatile
        var instance: IdentifierProvider? = null

        // Monitor that sendTypeMessage waits on; wait releases it, so whatever wakes the caller
        // must notify while holding this same object.
        val lock = Object()

        // Two separate double-checked blocks: the first creates the kind-0 instance and the second
        // starts the work thread and the support check. Each runs at most once per process, even
        // under concurrent calls.
        fun getInstance(context: Context): IdentifierProvider {
            if (instance == null) {
                // The null check is repeated inside the lock, so racing callers share one instance.
                synchronized(IdentifierProvider::class.java) {
                    appContext = context.applicationContext
                    if (instance == null) instance = IdentifierProvider(0)
                }
            }

            if (retriever == null) {
                synchronized(IdentifierProvider::class.java) {
                    // Another caller may have started the work thread while this one waited.
                    if (retriever != null) return instance!!
                    appContext = context.applicationContext
                    // The handler is built inside apply after start(), because a HandlerThread has
                    // a looper only once it has started.
                    workThread = HandlerThread("SqlWorkThread").apply {
                        start()
                        workHandler = WorkHandler(looper, 1)
                    }
                    retriever = p(4).apply { r = appContext }
                    // Runs inside the same locked block, so supported is computed at most once per
                    // process.
                    checkSystemIdSupport()
                }
            }
            return instance!!
        }

        // Posts the request to the work thread and waits up to two seconds for its answer
        fun sendTypeMessage(code: Int) {
            // Precondition: getInstance must have run first, otherwise workHandler!! throws
            // NullPointerException.
            val handler = workHandler!!
            synchronized(lock) {
                // obtainMessage ties the message to this handler, so sendMessage delivers what 11,
                // with the type in its bundle, to the work thread.
                val message: Message = handler.obtainMessage()
                message.what = 11
                val bundle = Bundle()
                bundle.putInt("type", code)
                // Types 1 and 2 also carry an "appid" key, here always null.
                if (code == 1 || code == 2) {
                    bundle.putString("appid", null)
                }
                message.data = bundle
                handler.sendMessage(message)
                // startTime is taken after posting, so the elapsed check below measures only the
                // wait.
                val startTime = SystemClock.uptimeMillis()
                try {
                    lock.wait(2000L)
                } catch (e: InterruptedException) {
                    e.printStackTrace()
                }
                // Elapsed time under 2000 ms means the wait ended by a notify or an interrupt
                // rather than a timeout, and only then is pendingId consumed. Example: woken after
                // 300 ms with code 0, savedId takes pendingId and pendingId becomes null; on a
                // timeout both stay unchanged. Code 3 and any other code leave both untouched.
                if (SystemClock.uptimeMillis() - startTime < 2000L) {
                    when (code) {
                        0 -> {
                            savedId = pendingId
                            pendingId = null
                        }
                        1 -> {
                            if (pendingId != null) pendingId = null
                        }
                        2 -> {
                            if (pendingId != null) pendingId = null
                            pendingId = null
                        }
                        4 -> pendingId = null
                    }
                }
            }
        }

        // Binary search over the newline-separated suffix list for the given labels
        fun findPublicSuffix(bytes: ByteArray, labels: Array<ByteArray>, labelIndex: Int): String? {
            val suffixData = PublicSuffixDatabase.Companion
            // Precondition: bytes holds sorted entries, each ending in byte 10 (newline); the
            // scans below run past the array if the last entry lacks one. labels are compared from
            // labelIndex onward and joined with '.', so ["a","co","uk"] with labelIndex 1 is
            // matched as "co.uk".
            var hi = bytes.size
            var lo = 0
            while (lo < hi) {
                var mid = (lo + hi) / 2
                // mid lands somewhere inside an entry; stepping back to the preceding newline, or
                // to -1 at the very start, makes start the first byte of that entry.
                while (mid > -1 && bytes[mid] != 10.toByte()) {
                    mid--
                }
                val start = mid + 1
                // end starts at 1, which assumes every entry holds at least one byte. After the
                // loop end is the entry length, which publicSuffixLength takes, since start + end
                // - start equals end.
                var end = 1
                while (bytes[start + end] != 10.toByte()) {
                    ++end
                }
                val publicSuffixLength = start + end - start
                var currentLabel = labelIndex
                var expectDot = false
                var labelByteIndex = 0
                var suffixByteIndex = 0
                var compare = 0
                // Compares byte by byte and stops at the first difference, at the end of the
                // entry, or when the last label runs out.
                while (true) {
                    val labelByte: Int
                    // Between labels, a '.' (byte 46) is compared instead of a label byte.
                    if (expectDot) {
                        expectDot = false
                        labelByte = 46
                    } else {
                        // and 0xff reads bytes as unsigned 0–255, so bytes above 127 do not
                        // compare as negative.
                        labelByte = labels[currentLabel][labelByteIndex].toInt() and 0xff
                    }
                    compare = labelByte - (bytes[start + suffixByteIndex].toInt() and 0xff)
                    if (compare != 0) {
                        break
                    }
                    ++suffixByteIndex
                    ++labelByteIndex
                    if (suffixByteIndex == publicSuffixLength) {
                        break
                    }
                    if (labels[currentLabel].size == labelByteIndex) {
                        if (currentLabel == labels.size - 1) {
                            break
                        } else {
                            ++currentLabel
                            expectDot = true
                            // Set to -1 because the ++labelByteIndex after the dot step brings it
                            // to 0, the new label's first byte.
                            labelByteIndex = -1
                        }
                    }
                }
                // compare < 0 means the labels sort before this entry, so the lower half is
                // searched; compare > 0 skips past this entry's newline into the upper half.
                if (compare < 0) {
                    hi = mid
                } else if (compare > 0) {
                    lo = start + end + 1
                } else {
                    // All compared bytes matched, so the remaining lengths decide the direction,
                    // and only equal lengths are a hit. The label count excludes the dots between
                    // labels. Example: ["co","uk"] against entry "co" leaves 0 entry bytes and 2
                    // label bytes, so the search moves up.
                    val suffixBytesLeft = publicSuffixLength - suffixByteIndex
                    var labelBytesLeft = labels[currentLabel].size - labelByteIndex
                    for (next in currentLabel + 1 until labels.size) {
                        labelBytesLeft += labels[next].size
                    }
                    if (labelBytesLeft < suffixBytesLeft) {
                        hi = mid
                    } else if (labelBytesLeft > suffixBytesLeft) {
                        lo = start + end + 1
                    } else {
                        return String(bytes, start, publicSuffixLength, StandardCharsets.UTF_8)
                    }
                }
            }
            // null when the range empties without an exact-length match.
            return null
        }

        // When a body is present, returns a copy built with body set to null; a null response or
        // one without a body comes back as given.
        fun stripResponseBody(response: Response?): Response? {
            return if (response?.body != null) response
                .newBuilder()
                .body(null)
                .build() else response
        }

        fun checkSystemIdSupport() {
            // If the reflection fails, supportedValue stays "0", which leaves supported false. Only
            // the exact property value "1" enables support.
            var supportedValue = "0"
            try {
                try {
                    val cls = Class.forName("android.os.SystemProperties")
                    // The default "unknown" covers a missing property, which also leaves supported
                    // false.
                    supportedValue = cls
                        .getMethod("get", String::class.java, String::class.java)
                        .invoke(
                            cls,
                            "persist.sys.identifierid.supported",
                            "unknown"
                        ) as String
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            } catch (e: Throwable) {
            }
            supported = "1" == supportedValue
        }

        // True unless the name is one of eight hop-by-hop headers, compared ignoring case.
        // Example: "keep-alive" gives false, "Content-Type" gives true.
        fun isEndToEndHeader(headerName: String): Boolean {
            return !("Connection".equals(headerName, ignoreCase = true)) &&
                    !("Keep-Alive".equals(headerName, ignoreCase = true)) &&
                    !("Proxy-Authenticate".equals(headerName, ignoreCase = true)) &&
                    !("Proxy-Authorization".equals(headerName, ignoreCase = true)) &&
                    !("TE".equals(headerName, ignoreCase = true)) &&
                    !("Trailers".equals(headerName, ignoreCase = true)) &&
                    !("Transfer-Encoding".equals(headerName, ignoreCase = true)) &&
                    !("Upgrade".equals(headerName, ignoreCase = true))
        }

    }

    /**
     * null passes for every kind; kind 15 accepts NetworkInfo, every other kind accepts String.
     */
    override fun accepts(tag: Any?): Boolean {
        return when (kind) {
            15 -> tag is NetworkInfo || tag == null
            else -> tag is String || tag == null
        }
    }

    /**
     * Kinds 8–11 map to specific collections. Every other kind, including 0 from getInstance,
     * yields a ConcurrentSkipListMap, which rejects null keys.
     */
    override fun construct(): Any {
        return when (kind) {
            8 -> ConcurrentHashMap<Any, Any>()
            9 -> LinkedHashMap<Any, Any>()
            10 -> TreeSet<Any>()
            11 -> ArrayDeque<Any>()

            else -> {
                ConcurrentSkipListMap<Any, Any>()
            }
        }
    }

    override fun getOAID(ctx: Context?): String? {
        var oaid: String? = null
        when (kind) {
            23 -> {
                var result: String? = null
                var currentApplication: Context? = null
                if (ctx != null) {
                    try {
                        // The reflected ActivityThread.currentApplication method is cached in a
                        // shared static, so reflection repeats only until it first succeeds. If it
                        // fails, currentApplication stays null and this branch returns null.
                        if (ViewClickUtils.currentApplicationMethod == null) {
                            ViewClickUtils.currentApplicationMethod =
                                Class.forName("android.app.ActivityThread").getMethod("currentApplication")
                            ViewClickUtils.currentApplicationMethod.isAccessible = true
                        }
                        currentApplication = ViewClickUtils.currentApplicationMethod.invoke(null) as Context
                    } catch (e: Exception) {
                        e.toString()
                    }
                }
                // The support check uses the process's Application, while the query below uses
                // ctx.applicationContext.
                if (currentApplication != null && OpenIdHelper.getInstance().isSupported(currentApplication, false)) {
                    val helper: OpenIdHelper = OpenIdHelper.getInstance()
                    val applicationContext: Context = ctx!!.applicationContext
                    val idCache: IdCache = helper.cache
                    // A cached value whose expiresAt is still ahead of currentTimeMillis is
                    // returned without querying.
                    if (idCache.expiresAt > System.currentTimeMillis()) {
                        result = idCache.value
                    } else {
                        if (helper.isSupported(applicationContext, true)) {
                            // Only selectionArgs, holding the cache's queryKey, is passed;
                            // projection, selection and sort order are null.
                            val uri: Uri = Uri.parse("content://com.meizu.flyme.openidsdk/")
                            val selectionArgs = arrayOf<String?>(idCache.queryKey)
                            var query: Cursor? = null
                            try {
                                query = applicationContext.contentResolver.query(
                                    uri,
                                    null,
                                    null,
                                    selectionArgs,
                                    null
                                )
                                if (query != null) {
                                    // Value and expiry are written to the cache before code is
                                    // checked, so they are stored and returned even when code is
                                    // not 1000.
                                    val queryResult: QueryResult = OpenIdHelper.parseCursor(query)
                                    result = queryResult.value as String?
                                    idCache.value = result
                                    idCache.expiresAt = queryResult.expiresAt
                                    if (queryResult.code != 1000) {
                                        helper.updateSupport(applicationContext)
                                        if (!helper.isSupported(applicationContext, false)) {
                                            val message = StringBuilder()
                                            message.append("not support, forceQuery isSupported: ")
                                            message.append(helper.isSupported(applicationContext, true))
                                        }
                                    }
                                } else if (helper.isSupported(applicationContext, false)) {
                                    val message = StringBuilder()
                                    message.append("forceQuery isSupported : ")
                                    message.append(helper.isSupported(applicationContext, true))
                                }
                            } catch (e: Exception) {
                                e.message
                            } finally {
                                // Closing in finally releases the cursor both on success and after
                                // a caught exception.
                                if (query != null) {
                                    query.close()
                                }
                            }
                        }
                    }
                }
                oaid = result
            }
            24 -> {
                // ctx!! throws if ctx is null. unbindService runs only when bindService returned
                // true, and any exception from the binder call leaves result null.
                val connection = BinderConnection(1)
                val intent = Intent()
                intent.setClassName(
                    "com.samsung.android.deviceidservice",
                    "com.samsung.android.deviceidservice.DeviceIdService"
                )
                var result: String? = null
                if (ctx!!.bindService(intent, connection, Context.BIND_AUTO_CREATE)) {
                    try {
                        val service = DeviceIdServiceStub.asInterface(connection.obtainBinder()) as IDeviceIdService
                        result = service.getOAID()
                    } catch (e: Exception) {
                    } finally {
                        ctx.unbindService(connection)
                    }
                }
                oaid = result
            }
            else -> {
                // The default branch needs ctx plus the reflected class and instance; a missing
                // getOaidMethod also yields null.
                if (ctx == null || ReflectedIdProvider.targetClass == null || ReflectedIdProvider.instance == null) {
                    return null
                }
                try {
                    val result: String? = if (ReflectedIdProvider.instance != null && ReflectedIdProvider.getOaidMethod != null) {
                        // A non-String return throws ClassCastException, which the catch below
                        // turns into null.
                        ReflectedIdProvider.getOaidMethod.invoke(ReflectedIdProvider.instance, ctx) as String?
                    } else null
                    return result
                } catch (ignored: Exception) {
                }
                return null
            }
        }
        return oaid

    }

    /**
     * Replaces all four existing padding values with the insets, so padding set elsewhere is lost.
     */
    override fun applyInsets(view: View, insets: Insets) {
        view.setPadding(insets.left, insets.top, insets.right, insets.bottom)
    }

    override fun onApplyWindowInsets(
        view: View,
        insets: WindowInsetsCompat
    ): WindowInsetsCompat {
        // Returns the insets unchanged; nothing is consumed here.
        return insets
    }

    /**
     * Writes the line and then the stack trace to standard output; a null level or message prints
     * as "null".
     */
    override fun log(level: Level?, message: String?, throwable: Throwable) {
        println("[$level] $message")
        throwable.printStackTrace(System.out)
    }

    override fun log(level: Level?, message: String?) {
        println("[$level] $message")
    }

}
