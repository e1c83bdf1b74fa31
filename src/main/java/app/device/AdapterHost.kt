/*
 * Bundles many unrelated roles into one class: the constructor picks a `kind` and a matching
 * `value`, and each override casts `value` to the type its role needs, so calling a method meant
 * for another role fails at the cast. Kind 25 wraps a big-endian ByteBuffer, while other kinds
 * fall through to a path that reads from an InputStream; readUInt16, read, readByte and skip each
 * branch on that kind. Other roles forward to a held object: the Retrofit callback resumes a
 * coroutine continuation, the splash listener reports ad shows to a config store, and item clicks
 * go to a callback dispatcher. The companion gathers device facts as strings, most of them turning
 * failures into empty or zero defaults, and assembles a byte packet from fixed-size segments.
 */
package app.device

import android.Manifest
import android.app.KeyguardManager
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.AssetManager
import android.content.res.Configuration
import android.media.CamcorderProfile
import android.os.BatteryManager
import android.os.Environment
import android.os.IBinder
import android.os.RemoteException
import android.os.StatFs
import android.os.SystemClock
import android.telephony.TelephonyManager
import android.util.DisplayMetrics
import android.view.View
import android.view.WindowManager
import app.inject.CallbackDispatcher
import com.alipay.sdk.app.PayTask
import com.anythink.core.api.ATAdInfo
import com.anythink.core.api.AdError
import com.anythink.splashad.api.ATSplashAdExtraInfo
import com.anythink.splashad.api.ATSplashAdListener
import com.bumptech.glide.load.resource.bitmap.DefaultImageHeaderParser
import com.bumptech.glide.manager.RequestManagerFragment
import com.bumptech.glide.manager.SupportRequestManagerFragment
import com.bumptech.glide.manager.o_2
import com.garvevia.base.base.OnItemActionListener
import com.garvevia.base.config.ConfigStore
import com.github.gzuliyujiang.oaid.OAIDException
import com.google.common.base.Function
import com.google.common.collect.ImmutableMap
import com.google.common.collect.qb
import com.google.common.collect.rb
import com.google.common.reflect.f_2
import com.google.common.reflect.g_2
import com.google.common.reflect.j_2
import com.google.common.reflect.k0_2
import com.google.common.reflect.p0_2
import com.hbisoft.hbrecorder.ScreenRecordService
import crypto.Dismissible
import crypto.KeyProvider
import crypto.KeySpec
import factory.Factory
import holder.Holder
import kotlinx.coroutines.CancellableContinuation
import loader.AssetFetcher
import loader.Fetcher
import loader.LoadOptions
import loader.Loader
import loader.Resolver
import oaid.Listener
import oaid.OaidProvider
import org.json.JSONObject
import packet.Seed
import random.RandomHolder
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import threads.ThreadFactoryHolder
import util.FormatUtil
import tasks.Size
import java.io.File
import java.io.IOException
import java.io.InputStream
import java.io.PrintWriter
import java.io.Serializable
import java.io.UnsupportedEncodingException
import java.lang.reflect.Type
import java.lang.reflect.TypeVariable
import java.nio.Buffer
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.security.NoSuchAlgorithmException
import java.util.ArrayDeque
import java.util.Arrays
import java.util.Locale
import java.util.TimeZone
import java.util.concurrent.SynchronousQueue
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit
import javax.crypto.NoSuchPaddingException
import kotlin.math.min

// Shared holder for several roles; `kind` selects which one an instance plays and `value` holds its state.
class AdapterHost(
    val kind: Int,
    @JvmField var value: Any?
) : o_2,
    ATSplashAdListener,
    Function<Any?, Any?>,
    OnItemActionListener,
    Factory,
    Loader,
    Resolver,
    Dismissible,
    Callback<Any?>,
    Holder,
    Listener {

    /**
     * Only valid when value holds a PayTask; hides that task's loading indicator.
     */
    override fun dismiss() {
        (value as PayTask).dismissLoading()
    }

    override fun apply(key: Any?): Any? {
        // Reaches two levels into value (its t, then that object's t) and returns the column view
        // for the key; any other value type fails at the first cast.
        var typeTable = ((value as qb).t as rb)
        return typeTable.t.column(key)
    }

    @Throws(IOException::class)
    override fun readUInt16(): Int {
        // Both branches combine two bytes big-endian with the first byte high, e.g. 0x12 then 0x34
        // gives 0x1234 = 4660; readByte yields 0..255, so the result stays in 0..65535, and a
        // missing second byte throws from readByte.
        when (kind) {
            25 -> return ((readByte().toInt() shl 8) or readByte().toInt())
        }
        return ((readByte().toInt() shl 8) or readByte().toInt())
    }

    @Throws(RemoteException::class)
    override fun callRemote(service: IBinder?): String {
        // OAIDException and RemoteException pass through unchanged and any other Exception is
        // wrapped in OAIDException, so callers only need to handle those two exception types.
        try {
            var loadProvider = value as OaidProvider
            return loadProvider.queryId(service)
        } catch (e: OAIDException) {
            throw e
        } catch (e: RemoteException) {
            throw e
        } catch (e: Exception) {
            throw OAIDException(e)
        }
    }

    @Throws(IOException::class)
    override fun read(array: ByteArray?, count: Int): Int {
        when (kind) {
            25 -> {
                var byteBuffer = value as ByteBuffer
                // Bytes always land from array index 0.
                // Returns -1 only when nothing remains (or count is 0), never a short read of zero.
                val len = min(count, byteBuffer.remaining())
                if (len == 0) {
                    return -1
                } else {
                    byteBuffer.get(array, 0, len)
                    return len
                }
            }
        }
        // The stream path loops because one read may return fewer bytes than asked. A result below
        // count means the stream ended partway.
        var read: Int = 0
        var bytesRead: Int = 0
        while (read < count) {
            // Each call asks only for the bytes still missing and writes them after those already
            // read.
            bytesRead = (value as InputStream).read(array, read, count - read)
            if (bytesRead == -1) {
                break
            }
            read += bytesRead
        }
        // End of file is thrown only when the stream was already exhausted before any byte
        // arrived. If count is 0 or negative the loop never runs and 0 is returned.
        if (read == 0 && bytesRead == -1) {
            throw Holder.EndOfFileException()
        }
        return read
    }

    @Throws(IOException::class)
    override fun readByte(): Short {
        // Both paths throw EndOfFileException rather than returning a sentinel; the buffer path
        // masks with 255 so a byte 0xFF reads as 255, not -1, and the stream's read() already
        // returns 0..255.
        when (kind) {
            25 -> {
                var byteBuffer = value as ByteBuffer
                if (byteBuffer.remaining() >= 1) {
                    return ((byteBuffer.get().toInt() and 255).toShort())
                } else {
                    throw Holder.EndOfFileException()
                }
            }
        }
        val ch1 = (value as InputStream).read()
        if (ch1 == -1) {
            throw Holder.EndOfFileException()
        }
        return ch1.toShort()
    }

    @Throws(NoSuchAlgorithmException::class, NoSuchPaddingException::class)
    override fun createCipher(name: String): Any? {
        // Delegates to the KeyProvider held in value, passing null as the second argument.
        return (value as KeyProvider).getInstance(name, null)
    }

    override fun onFailure(call: Call<Any?>, t: Throwable) {
        (value as CancellableContinuation<Any?>).resumeWith(Result.failure(t))
    }

    override fun onResponse(call: Call<Any?>, response: Response<Any?>) {
        (value as CancellableContinuation<Any?>).resumeWith(Result.success(response))
    }

    override fun createAssetFetcher(manager: AssetManager?, str: String?): com.bumptech.glide.load.data.DataFetcher<*> {
        // Builds a fetcher from the manager and path given here; value is not consulted.
        return com.bumptech.glide.load.data.k_2(manager, str, 1)
    }

    override fun createLoader(opts: LoadOptions): Fetcher {
        // opts is unused; the fetcher gets the AssetManager held in value plus this instance.
        var assetManager = value as AssetManager
        return AssetFetcher(assetManager, this)
    }

    /**
     * Only onAdShow does work; clicks, dismissals, timeouts, loads and no-fill errors are ignored
     * by the empty callbacks.
     */
    override fun onAdClick(entity: ATAdInfo) {
    }

    override fun onAdDismiss(entity: ATAdInfo?, extra: ATSplashAdExtraInfo?) {
    }

    override fun onAdLoadTimeout() {
    }

    override fun onAdLoaded(moveToFront: Boolean) {
    }

    override fun onAdShow(entity: ATAdInfo) {
        // Records the show under the store's own adKey, then passes the same ad info to
        // handleShow; both are static calls with the held store passed in.
        ConfigStore.trackShow((value as ConfigStore), (value as ConfigStore).adKey, entity)
        ConfigStore.handleShow((value as ConfigStore), entity)
    }

    override fun onNoAdError(error: AdError?) {
    }

    fun println(obj: Serializable) {
        (value as PrintWriter).println(obj)
    }

    fun computeVideoSize(): Size {
        val service = (value as ScreenRecordService)
        val realMetrics = DisplayMetrics()
        (service.getSystemService("window") as WindowManager).getDefaultDisplay().getRealMetrics(realMetrics)
        val displayWidth = realMetrics.widthPixels
        val displayHeight = realMetrics.heightPixels
        val isLandscape = service.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE
        // The high-quality profile supplies the largest size the encoder is asked for; a null
        // profile leaves both sides at -1.
        val camcorderProfile = CamcorderProfile.get(CamcorderProfile.QUALITY_HIGH)
        val videoWidth = if (camcorderProfile != null) camcorderProfile.videoFrameWidth else -1
        val videoHeight = if (camcorderProfile != null) camcorderProfile.videoFrameHeight else -1
        // Multiplying then dividing by 100 leaves the size unchanged, so the display size is used
        // at full scale.
        val width = (displayWidth * 100) / 100
        val height = (displayHeight * 100) / 100
        // No profile available: record at the display's own size.
        if (videoWidth == -1 && videoHeight == -1) {
            return Size(width, height)
        }
        // In portrait, the profile's width and height are swapped before comparing them with the
        // screen.
        var requestedVideoWidth = if (isLandscape) videoWidth else videoHeight
        var requestedVideoHeight = if (isLandscape) videoHeight else videoWidth
        // When the profile covers the display in both directions, the display size itself is
        // returned.
        if (requestedVideoWidth >= width && requestedVideoHeight >= height) {
            return Size(width, height)
        }
        // Otherwise one side keeps the profile's value and the other is derived from the display's
        // aspect ratio with integer division. Example: portrait 1440x3200 with a 1920x1080 profile
        // gives requested 1080x1920, then height 3200*1080/1440 = 2400, so 1080x2400; landscape
        // 3200x1440 gives width 3200*1080/1440 = 2400, so 2400x1080.
        if (isLandscape) {
            requestedVideoWidth = width * requestedVideoHeight / height
        } else {
            requestedVideoHeight = height * requestedVideoWidth / width
        }
        return Size(requestedVideoWidth, requestedVideoHeight)
    }

    @Throws(IOException::class)
    override fun skip(byteCount: Long): Long {
        when (kind) {
            25 -> {
                val byteBuffer = value as ByteBuffer
                // The buffer path advances the position by at most the remaining bytes and reports
                // how far it moved.
                val len: Int = min(byteBuffer.remaining().toLong(), byteCount).toInt()
                (byteBuffer as Buffer).position((byteBuffer.position() + len))
                return len.toLong()
            }
        }
        // A negative count skips nothing on the stream path.
        if (byteCount < 0) {
            return 0
        }
        var remainingSkip: Long = byteCount
        while (remainingSkip > 0) {
            var input = (value as InputStream)
            val skippedBytes: Long = input.skip(remainingSkip)
            if (skippedBytes > 0) {
                remainingSkip -= skippedBytes
            } else {
                val nextByte: Int = input.read()
                if (nextByte == -1) {
                    break
                }
                remainingSkip -= 1
            }
        }
        // The number actually skipped; below byteCount only when the stream ended first.
        return byteCount - remainingSkip
    }

    override fun toString(): String {
        // Kinds 3 and 4 append their wrapped fragment to the default identity string; every other
        // kind returns just the default.
        when (kind) {
            3 -> return super.toString() + "{fragment=" + ((value as RequestManagerFragment)) + "}"
            4 -> return super.toString() + "{fragment=" + ((value as SupportRequestManagerFragment)) + "}"
        }
        return super.toString()
    }

    fun resolveTypeVariable(typeVariable: TypeVariable<*>, runtimeType: f_2): Type {
        val v = g_2(typeVariable)
        // Looks up the variable, wrapped by g_2, in the ImmutableMap held in value; a hit is
        // passed to j_2(runtimeType).b and returned.
        val mappedType = (value as ImmutableMap<Any, Type>)[v]
        if (mappedType == null) {
            // With no mapping, an unbounded variable is returned as is; otherwise its bounds go
            // through j_2(runtimeType).c, the original is kept when k0_2.a is set and the bounds
            // come back equal, and p0_2.e is called with the same declaration, name and new
            // bounds.
            val bounds = typeVariable.getBounds()
            if (bounds.isEmpty()) {
                return typeVariable
            }
            val substitutedBounds = j_2(runtimeType).c(bounds)
            if (k0_2.a && (Arrays.equals(bounds, substitutedBounds))) {
                return typeVariable
            }
            return p0_2.e(typeVariable.getGenericDeclaration(), typeVariable.getName(), substitutedBounds)
        }
        return j_2(runtimeType).b(mappedType)
    }

    companion object {
        @JvmField
        val EMPTY = AdapterHost(18, false)

        @JvmStatic
        @Throws(UnsupportedEncodingException::class)
        fun assemble(publisher: String, timestamp: Long, region: Seed, version: Short, signature: KeySpec): AdapterHost {
            // Packet layout in order: header 0x01, two publisher chars, an 8-byte timestamp, 2
            // random bytes, region flag, region type, region data, a 2-byte version, 2 random
            // bytes, key-id length 0, an empty key id and 4 random bytes, giving 24 bytes plus the
            // region data length.
            val header = 0x01.toByte()
            // publisher needs at least two chars or indexing throws; each char keeps only its low
            // 8 bits.
            val publisherBytes = byteArrayOf(publisher[0].code.toByte(), publisher[1].code.toByte())
            // Little-endian: 0x0102030405060708 is stored as 08 07 06 05 04 03 02 01.
            val timestampBytes = byteArrayOf(
                (timestamp shr 0).toByte(), (timestamp shr 8).toByte(), (timestamp shr 16).toByte(),
                (timestamp shr 24).toByte(), (timestamp shr 32).toByte(), (timestamp shr 40).toByte(),
                (timestamp shr 48).toByte(), (timestamp shr 56).toByte()
            )
            val rnd2 = ByteArray(2).also { RandomHolder.current().nextBytes(it) }
            // Called before the region's flag, type and data are read, so those reads see whatever
            // prepare leaves in place.
            region.prepare()
            val regionCode = region.flag
            val regionType = byteArrayOf(region.type)
            val regionData = region.data.clone()
            // Also little-endian: version 0x0102 is stored as 02 01.
            val ver = byteArrayOf((version.toInt() shr 0).toByte(), (version.toInt() shr 8).toByte())
            val rnd3 = ByteArray(2).also { RandomHolder.current().nextBytes(it) }
            val padding = ByteArray(0)
            val keyIdLength = 0x00.toByte()
            val keyId = padding.clone()
            val rnd4 = ByteArray(4).also { RandomHolder.current().nextBytes(it) }

            val segments = arrayOf(
                byteArrayOf(header),
                publisherBytes,
                timestampBytes,
                rnd2,
                byteArrayOf(regionCode),
                regionType,
                regionData,
                ver,
                rnd3,
                byteArrayOf(keyIdLength),
                keyId,
                rnd4
            )
            val totalSize = segments.sumOf { it.size }

            var result: ByteArray? = null
            var offset = 0
            // The first segment is copied into an array already sized to totalSize, which becomes
            // the output; each later segment is appended at the running offset.
            for (seg in segments) {
                if (result == null) {
                    result = seg.copyOf(totalSize)
                    offset = seg.size
                } else {
                    System.arraycopy(seg, 0, result, offset, seg.size)
                    offset += seg.size
                }
            }
            // The finished packet is stored as the value of a kind-29 instance.
            return AdapterHost(29, result)
        }

        /**
         * Volatile so a value written on one thread is visible to readers on other threads without
         * locking.
         */
        @Volatile
        @JvmStatic
        var sInstance: AdapterHost? = null

        @JvmStatic
        fun isPermissionDenied(context: Context, name: String): Boolean {
            // True for any result other than PERMISSION_GRANTED, checked against this app's own
            // package name.
            return !(context.getPackageManager().checkPermission(name, context.getPackageName()) == PackageManager.PERMISSION_GRANTED)
        }

        @JvmStatic
        fun getDataFreeSpace(): String {
            var value: Long = 0
            try {
                val statFs = StatFs(Environment.getDataDirectory().getPath())
                // Both int counts are widened to Long before multiplying, so 1,000,000 blocks of
                // 4096 bytes yields 4,096,000,000 instead of overflowing Int; any failure leaves
                // 0.
                value = statFs.getAvailableBlocks().toLong() * statFs.getBlockSize().toLong()
            } catch (th: Throwable) {
                // ignore failure
            }
            return FormatUtil.join("", value)
        }

        @JvmStatic
        fun getSdcardFreeSpace(): String {
            var value: Long = 0
            try {
                // Same calculation for the fixed /sdcard path; a missing or unreadable path leaves
                // 0.
                val statFs = StatFs("/sdcard")
                value = statFs.getBlockSize().toLong() * statFs.getAvailableBlocks().toLong()
            } catch (th: Throwable) {
                // ignore failure
            }
            return FormatUtil.join("", value)
        }

        @JvmStatic
        fun getAirplaneMode(context: Context?): String {
            var value = 0
            try {
                // Defaults to 0 when the setting is absent; a null context or any failure also
                // yields "0", and only exactly 1 reports "1".
                value = android.provider.Settings.System.getInt(context?.getContentResolver(), android.provider.Settings.System.AIRPLANE_MODE_ON, 0)
            } catch (th: Throwable) {
                // ignore failure
            }
            return if (value == 1) "1" else "0"
        }

        @JvmStatic
        fun getVolumeInfo(context: Context?): String {
            // Six string-valued entries; ringermode is 1 only for RINGER_MODE_SILENT, so vibrate
            // counts as 0. A null context fails the cast and returns {}, and a failure partway
            // keeps the entries already put.
            val result = JSONObject()
            try {
                val audioManager = context?.getSystemService(Context.AUDIO_SERVICE) as android.media.AudioManager
                val isSilence = if (audioManager.getRingerMode() == android.media.AudioManager.RINGER_MODE_SILENT) 1 else 0
                val callVolume = audioManager.getStreamVolume(android.media.AudioManager.STREAM_VOICE_CALL)
                val systemVolume = audioManager.getStreamVolume(android.media.AudioManager.STREAM_SYSTEM)
                val ringVolume = audioManager.getStreamVolume(android.media.AudioManager.STREAM_RING)
                val musicVolume = audioManager.getStreamVolume(android.media.AudioManager.STREAM_MUSIC)
                val alarmVolume = audioManager.getStreamVolume(android.media.AudioManager.STREAM_ALARM)
                result.put("ringermode", "" + isSilence)
                result.put("call", "" + callVolume)
                result.put("system", "" + systemVolume)
                result.put("ring", "" + ringVolume)
                result.put("music", "" + musicVolume)
                result.put("alarm", "" + alarmVolume)
            } catch (th: Throwable) {
                // ignore failure
            }
            return result.toString()
        }

        @JvmStatic
        fun getCpuInfo(): String {
            var fileReader: java.io.FileReader? = null
            var reader: java.io.BufferedReader? = null
            var cpuInfo = ""
            try {
                fileReader = java.io.FileReader("/proc/cpuinfo")
                reader = java.io.BufferedReader(fileReader)
                // Only the first line is read and split once on a colon followed by whitespace, so
                // "processor\t: 0" gives "0"; a missing file, null line or line without that
                // separator leaves "".
                val parts = reader.readLine().split(":\\s+".toRegex(), 2)
                if (parts.size > 1) {
                    cpuInfo = parts[1]
                }
            } catch (th: Throwable) {
                // ignore failure
            }
            try {
                // Both readers are closed separately, each ignoring its own failure.
                fileReader?.close()
            } catch (th: Throwable) {
                // ignore failure
            }
            try {
                reader?.close()
            } catch (th: Throwable) {
                // ignore failure
            }
            return cpuInfo
        }

        @JvmStatic
        fun getLocale(): String {
            var value: String? = ""
            try {
                // Locale.toString form such as en_US; empty on failure.
                value = Locale.getDefault().toString()
            } catch (th: Throwable) {
                // ignore failure
            }
            return value ?: ""
        }

        @JvmStatic
        fun getTimeZone(): String {
            var value: String? = ""
            try {
                // Short standard-time name of the default zone, ignoring daylight saving; empty on
                // failure.
                value = TimeZone.getDefault().getDisplayName(false, TimeZone.SHORT)
            } catch (th: Throwable) {
                // ignore failure
            }
            return value ?: ""
        }

        @JvmStatic
        fun getBootTime(): String {
            var value = ""
            try {
                // Wall-clock time minus time since boot, rounded down to a whole second:
                // 10,000,500 minus 2,000,000 gives 8,000,500, stored as "8000000".
                val bootTime = System.currentTimeMillis() - SystemClock.elapsedRealtime()
                value = "" + (bootTime - bootTime % 1000)
            } catch (th: Throwable) {
                // ignore failure
            }
            return value
        }

        @JvmStatic
        fun getNetworkType(context: Context): String? {
            // Empty when the permission is missing; null when there is no active network, it is
            // neither Wi-Fi nor mobile, or a failure occurs.
            if (isPermissionDenied(context, Manifest.permission.ACCESS_NETWORK_STATE)) {
                return ""
            }
            var value: String? = null
            try {
                val activeNetInfo = (context.getSystemService(Context.CONNECTIVITY_SERVICE) as android.net.ConnectivityManager).getActiveNetworkInfo()
                if (activeNetInfo != null) {
                    if (activeNetInfo.getType() == android.net.ConnectivityManager.TYPE_WIFI) {
                        value = "WIFI"
                    } else if (activeNetInfo.getType() == android.net.ConnectivityManager.TYPE_MOBILE) {
                        val subType = activeNetInfo.getSubtype()
                        // Mobile subtypes map to 2G, 3G or 4G by fixed lists; any subtype not
                        // listed returns "UNKNOW".
                        if (subType == TelephonyManager.NETWORK_TYPE_GPRS || subType == TelephonyManager.NETWORK_TYPE_EDGE || subType == TelephonyManager.NETWORK_TYPE_CDMA || subType == TelephonyManager.NETWORK_TYPE_1xRTT || subType == TelephonyManager.NETWORK_TYPE_IDEN) {
                            value = "2G"
                        } else if (subType == TelephonyManager.NETWORK_TYPE_UMTS || subType == TelephonyManager.NETWORK_TYPE_EVDO_0 || subType == TelephonyManager.NETWORK_TYPE_EVDO_A || subType == TelephonyManager.NETWORK_TYPE_HSDPA || subType == TelephonyManager.NETWORK_TYPE_HSUPA || subType == TelephonyManager.NETWORK_TYPE_HSPA || subType == TelephonyManager.NETWORK_TYPE_EVDO_B || subType == TelephonyManager.NETWORK_TYPE_EHRPD || subType == TelephonyManager.NETWORK_TYPE_HSPAP) {
                            value = "3G"
                        } else if (subType == TelephonyManager.NETWORK_TYPE_LTE) {
                            value = "4G"
                        } else {
                            value = "UNKNOW"
                        }
                    }
                }
            } catch (th: Throwable) {
                // ignore failure
            }
            return value
        }

        @JvmStatic
        fun getLockTime(context: Context): String {
            try {
                // "0:0" when the keyguard is not secure; otherwise "1:" plus the newest
                // modification time found, and "" only if an outer step throws.
                if (!(context.getSystemService(Context.KEYGUARD_SERVICE) as KeyguardManager).isKeyguardSecure()) {
                    return "0:0"
                }
                val paths = arrayOf(
                    "/data/system/password.key",
                    "/data/system/gesture.key",
                    "/data/system/gatekeeper.password.key",
                    "/data/system/gatekeeper.gesture.key",
                    "/data/system/gatekeeper.pattern.key"
                )
                var lockTime: Long = 0
                for (path in paths) {
                    var t: Long = -1
                    try {
                        // File.lastModified returns 0 for a file that is missing or unreadable, so
                        // the result can be "1:0".
                        t = File(path).lastModified()
                    } catch (th: Throwable) {
                        // ignore failure
                    }
                    // t starts at -1 and lockTime at 0, so a failed read never lowers the maximum.
                    lockTime = Math.max(t, lockTime)
                }
                return "1:" + lockTime
            } catch (th: Throwable) {
                return ""
            }
        }

        @JvmStatic
        fun getBatteryStatus(context: Context): String {
            try {
                // Registering a null receiver returns the last sticky battery intent without
                // subscribing; on API 33 and above the not-exported flag is passed.
                val intentFilter = android.content.IntentFilter(Intent.ACTION_BATTERY_CHANGED)
                var batteryStatus: Intent? = if (android.os.Build.VERSION.SDK_INT >= 33) {
                    context.registerReceiver(null, intentFilter, Context.RECEIVER_NOT_EXPORTED)
                } else {
                    // noinspection UnspecifiedRegisterReceiverFlag
                    context.registerReceiver(null, intentFilter)
                }
                // Result is "1:level" when charging or full and "0:level" otherwise, with level -1
                // if the extra is missing; a null intent throws at !! and returns "".
                val rawlevel = batteryStatus!!.getIntExtra("level", -1)
                var isCharging = false
                val status = batteryStatus.getIntExtra("status", -1)
                isCharging = status == BatteryManager.BATTERY_STATUS_CHARGING || status == BatteryManager.BATTERY_STATUS_FULL
                return if (isCharging) "1:" + rawlevel else "0:" + rawlevel
            } catch (th: Throwable) {
                return ""
            }
        }
    }

    override fun onItemClick(root: View, v: View, data: Any?, position: Int) {
        (value as CallbackDispatcher)(data)
    }

    /**
     * flag is ignored and value starts null.
     */
    constructor(kind: Int, flag: Boolean) : this(kind, null)

    /**
     * Type 17 holds an instance of p built from context and 3; any other type wraps the context in
     * ContextHolder.
     */
    constructor(context: Context, type: Int) : this(type, kotlin.run {
         when (type) {
            17 -> com.bumptech.glide.manager.p(context, 3)
            else -> ContextHolder(context)
        }
    }) {
}
    constructor(kind: Int) : this(kind, null) {
        // Kind 16 gets an empty ArrayDeque and kind 19 tries a service lookup; every other kind
        // gets an empty ImmutableMap, the type resolveTypeVariable casts value to.
        when (kind) {
            16 -> value = ArrayDeque<Any>()
            19 ->
            try {
                    // Both platform classes are reached by reflection; the qikuid service is
                    // fetched only when ro.build.uiversion contains 360UI, and any failure leaves
                    // value null.
                    var classType = Class.forName("android.os.SystemProperties")
                var method = classType.getMethod("get", String::class.java, String::class.java)
                var uiVersion = method.invoke(classType, "ro.build.uiversion", "") as String
                if (uiVersion.contains("360UI")) {
                    classType = Class.forName("android.os.ServiceManager")
                    method = classType.getDeclaredMethod("getService", String::class.java)
                    if (null != method) {
                        value = method.invoke(null, "qikuid") as IBinder?
                    }
                }
            } catch (ignored: java.lang.Exception) {
                }
            else -> value = com.google.common.collect.ImmutableMap.of<Any?, Any?>()
        }
    }

    /**
     * No core threads and no thread limit: SynchronousQueue hands each task straight to an idle
     * thread or a new one, and idle threads end after 60 seconds.
     */
    constructor(threadFactory: ThreadFactoryHolder): this(
        28, ThreadPoolExecutor(0, Int.MAX_VALUE, 60L, TimeUnit.SECONDS, SynchronousQueue(), threadFactory))

    /**
     * adapter is ignored; kind 11 holds the dispatcher used by onItemClick.
     */
    constructor(dispatcher: CallbackDispatcher, adapter: Any?): this(11, dispatcher)

    constructor(buffer: ByteBuffer): this(25, buffer) {
        // order changes the caller's buffer itself; the reads here take single bytes, so they do
        // not depend on it.
        buffer.order(ByteOrder.BIG_ENDIAN)
    }

}
