/*
 * Collects static helpers for overflow-checked and rounded long arithmetic, crash-report files,
 * player error messages and statistics reporting. writeCrashReport saves a crash request as one
 * JSON line holding url, body, dump_file and encrypt. parseCrashRequest reads the same keys back
 * through readFileToString, and both file paths write through writeToFile. Each report method that
 * takes a StatsConfig returns at once when it is null and otherwise forwards to config.reporter.
 * stash and submitReport also need a Context and are @Synchronized, and of the two cache getters
 * only loadCachedValue can be switched off by RemoteConfig.
 */
package app.tasks

import android.content.Context
import android.text.TextUtils
import android.view.View
import cache.CachedValueLoader
import cache.ConfigValueSource
import cache.DeviceValueSource
import com.bumptech.glide.manager.u_2
import com.bytedance.sdk.component.utils.tu
import config.RemoteConfig
import executor.AsyncExecutor
import functions.TypedFunction
import java.io.BufferedReader
import java.io.File
import java.io.FileOutputStream
import java.io.FileReader
import java.io.IOException
import java.math.RoundingMode
import java.util.concurrent.TimeUnit
import org.json.JSONException
import org.json.JSONObject
import snow.player.R
import stats.StatsConfig
import strings.FormatUtil

object StatsUtils {
    @JvmField
    var statisticsEnabled: Boolean = false

    @JvmField
    var publicKey: String =
        "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQDENksAVqDoz5SMCZq0bsZwE+I3NjrANyTTwUVSf1+ec1PfPB4tiocEpYJFCYju9MIbawR8ivECbUWjpffZq5QllJg+19CB7V5rYGcEnb/M7CS3lFF2sNcRFJUtXUUAqyR3/l7PmpxTwObZ4DLG258dhE2vFlVGXjnuLs+FI2hg4QIDAQAB"

    /**
     * Computes value * 64 and passes c.f two conditions, each false only when the product
     * overflows. The sum of leading zeros of both operands and their complements estimates how
     * many bits the product needs; 64 contributes 57 + 0, so a value with more than 8 such zeros
     * returns at once. Example: value = 1000 gives 54 + 0 + 57 = 111 > 65, so 64000 is returned
     * without any check.
     */
    @JvmStatic
    fun multiplyBy64Exact(value: Long): Long {
        val high = java.lang.Long.numberOfLeadingZeros(value) +
                java.lang.Long.numberOfLeadingZeros(value.inv()) +
                java.lang.Long.numberOfLeadingZeros(64L) +
                java.lang.Long.numberOfLeadingZeros(64L.inv())

        if (high > 65) return value * 64L
        com.bumptech.glide.c.f(value, 64L, "checkedMultiply", high >= 64)
        val result = value * 64L
        // value == 0 is tested first so the division never divides by zero; dividing the wrapped
        // product back by value recovers 64 only when no overflow happened.
        com.bumptech.glide.c.f(value, 64L, "checkedMultiply", value == 0L || result / value == 64L)
        return result
    }

    /**
     * Divides p by q with the given rounding mode. Kotlin's / truncates toward zero, and the
     * remainder decides whether to move one step further away from zero. A zero q throws
     * ArithmeticException at the first division.
     */
    @JvmStatic
    fun divideRounded(p: Long, q: Long, mode: RoundingMode): Long {
        val div = p / q
        val rem = p - q * div // equal to p % q

        if (rem == 0L) return div

        // signum is the sign of the true quotient: the xor of the operands is negative when their
        // signs differ, the arithmetic shift turns that into -1, and or-ing with 1 leaves -1 or 1.
        // Example: p = -7, q = 2 gives div = -3, rem = -1 and signum = -1, so FLOOR increments the
        // result to -4.
        val signum = 1 or ((p xor q) shr (java.lang.Long.SIZE - 1)).toInt()
        val increment = when (mode) {
            RoundingMode.UNNECESSARY -> throw ArithmeticException("mode was UNNECESSARY, but rounding was necessary")
            RoundingMode.DOWN -> false
            RoundingMode.UP -> true
            RoundingMode.CEILING -> signum > 0
            RoundingMode.FLOOR -> signum < 0
            RoundingMode.HALF_DOWN, RoundingMode.HALF_UP, RoundingMode.HALF_EVEN -> {
                val absRem = Math.abs(rem)
                // Compares |rem| with half of |q| as |rem| - (|q| - |rem|) rather than 2 * |rem| -
                // |q|, so the remainder is never doubled. Example: p = 7, q = 2 gives div = 3, rem
                // = 1 and 1 - 1 = 0, a tie. HALF_EVEN then increments because 3 is odd and returns
                // 4, while HALF_DOWN returns 3.
                val cmpRemToHalfDivisor = absRem - (Math.abs(q) - absRem)
                if (cmpRemToHalfDivisor == 0L) {
                    (mode == RoundingMode.HALF_UP || (mode == RoundingMode.HALF_EVEN && (1L and div) != 0L))
                } else {
                    cmpRemToHalfDivisor > 0
                }
            }
        }
        return if (increment) {
            div + signum
        } else div
    }

    /**
     * Saves body as a pending upload request in dir/fileName, replacing any earlier file of that
     * name, with encrypt set to true and an empty dump_file. JSON and IO failures go to tu.e, so
     * the path is returned whether or not the file was written. parseCrashRequest reads this
     * format back.
     */
    @JvmStatic
    fun writeCrashReport(dir: File, fileName: String, body: JSONObject?): String {
        if (!dir.exists()) dir.mkdirs()
        val out = File(dir, fileName)
        val request = JSONObject()

        try {
            request.put("url", "https://apmplus.volces.com/apm/collect/crash")
            request.put("body", body)
            request.put("dump_file", "")
            request.put("encrypt", true)
            writeToFile(request.toString(), out, false)
        } catch (e: JSONException) {
            tu.e(e)
        } catch (e: IOException) {
            tu.e(e)
        }

        return out.absolutePath
    }

    /**
     * Appends one line of the form '<epoch millis> <name> <message>' to crash_history in
     * FileStore's crash directory, writing the word null for a missing name or message. Only
     * IOException is caught; other exceptions reach the caller.
     */
    @JvmStatic
    fun appendCrashHistory(context: Context, exceptionName: String?, exceptionMessage: String?) {
        try {
            val logFile = File(FileStore.getCrashDir(context), "crash_history")
            val line =
                (System.currentTimeMillis().toString()) + " " +
                        (exceptionName ?: "null") + " " +
                        (exceptionMessage ?: "null") + "\n"
            writeToFile(line, logFile, true)
        } catch (e: IOException) {
            tu.e(e)
        }
    }

    /**
     * Writes content as UTF-8 bytes, Kotlin's default for toByteArray, after creating the parent
     * directories; append chooses between adding to the file and replacing it. Null or empty
     * content returns before any directory or file is created. The stream is closed in finally
     * even when write or flush throws, and the IOException still reaches the caller.
     */
    @JvmStatic
    @Throws(IOException::class)
    fun writeToFile(content: String?, target: File, append: Boolean) {
        if (TextUtils.isEmpty(content)) return
        target.parentFile.mkdirs()

        var os: FileOutputStream? = null
        try {
            os = FileOutputStream(target, append)
            os.write(content!!.toByteArray())
            os.flush()
        } finally {
            Closeables.closeQuietly(os)
        }
    }

    /**
     * Binary GCD: both inputs are first passed to c.g, a zero operand returns the other one, and
     * the shared power of two is restored at the end. Example: gcd(12, 18) strips the inputs to 3
     * (two twos) and 9 (one two), the loop reduces them to 3, and 3 shl min(2, 1) returns 6.
     */
    @JvmStatic
    fun gcd(first: Long, second: Long): Long {
        var a = first
        var b = second

        com.bumptech.glide.c.g("a", a)
        com.bumptech.glide.c.g("b", b)

        if (a == 0L) return b
        if (b == 0L) return a

        val aTwos: Int = java.lang.Long.numberOfTrailingZeros(a)
        a = a shr aTwos

        val bTwos: Int = java.lang.Long.numberOfTrailingZeros(b)
        b = b shr bTwos

        while (a != b) {
            val delta = a - b

            // minDeltaOrZero equals delta when a < b and 0 otherwise, so without branching a
            // becomes |a - b| and b becomes min(a, b). Both values stay odd, so the nonzero
            // difference is even and the shift removes at least one bit. In the example, delta = 3
            // - 9 = -6 gives a = 6 and b = 3, and the shift leaves a = 3, which ends the loop.
            val minDeltaOrZero = delta and (delta shr (java.lang.Long.SIZE - 1))

            a = delta - minDeltaOrZero - minDeltaOrZero

            b += minDeltaOrZero

            a = a shr java.lang.Long.numberOfTrailingZeros(a)
        }

        return a shl Math.min(aTwos, bTwos)
    }

    /**
     * Maps player error codes to localized strings. Code 8 has no case, so it gets the
     * unknown-error text like any negative or unlisted code.
     */
    @JvmStatic
    fun getErrorMessage(context: Context, errorCode: Int): String {
        val resource = context.resources
        return when (errorCode) {
            0 -> resource.getString(R.string.snow_error_no_error)
            1 -> resource.getString(R.string.snow_error_only_wifi_network)
            2 -> resource.getString(R.string.snow_error_player_error)
            3 -> resource.getString(R.string.snow_error_network_error)
            4 -> resource.getString(R.string.snow_error_file_not_found)
            5 -> resource.getString(R.string.snow_error_data_load_failed)
            6 -> resource.getString(R.string.snow_error_get_url_failed)
            7 -> resource.getString(R.string.snow_error_out_of_memory)
            9 -> resource.getString(R.string.snow_error_prepare_music_item_failed)
            10 -> resource.getString(R.string.snow_error_play_position_out_of_bounds)
            else -> resource.getString(R.string.snow_error_unknown_error)
        }
    }

    /**
     * GONE, unlike INVISIBLE, also removes the hidden view from layout.
     */
    @JvmStatic
    fun setVisible(view: View, visible: Boolean) {
        view.visibility = if (visible) View.VISIBLE else View.GONE
    }

    /**
     * Multiplies p and q but returns Long.MAX_VALUE or Long.MIN_VALUE instead of a wrapped
     * product. The leading-zero sum is the same bit estimate as in multiplyBy64Exact, and above 65
     * the product surely fits. Example: p = -3, q = 5 gives 0 + 62 + 61 + 0 = 123, so -15 is
     * returned at once.
     */
    @JvmStatic
    fun multiplySaturated(p: Long, q: Long): Long {
        val high = java.lang.Long.numberOfLeadingZeros(p) +
                java.lang.Long.numberOfLeadingZeros(p.inv()) +
                java.lang.Long.numberOfLeadingZeros(q) +
                java.lang.Long.numberOfLeadingZeros(q.inv())

        if (high > 65) return p * q
        // limit is MAX_VALUE when the signs match. When they differ, the unsigned shift adds 1 and
        // the addition wraps to MIN_VALUE, the sign the true product would have.
        val limit =
            (java.lang.Long.MAX_VALUE + ((p xor q) ushr (java.lang.Long.SIZE - 1)))
        val result = p * q
        // The product is replaced by limit when the estimate is below 64, when dividing back does
        // not recover q, or when q is MIN_VALUE with a negative p. Example: p = 2^40, q = 2^30
        // gives 23 + 0 + 33 + 0 = 56, so MAX_VALUE stands in for 2^70.
        val safe = !((q == java.lang.Long.MIN_VALUE && p < 0) or (high < 64) || (p != 0L && result / p != q))
        return if (safe) result else limit
    }

    /**
     * Reads a file written by writeCrashReport and copies url, body and encrypt (false when
     * absent) into a new u_2(3) as s, t and r. Any Throwable yields null, including the one raised
     * when a null or empty path makes the text null.
     */
    @JvmStatic
    fun parseCrashRequest(path: String?): u_2? {
        return try {
            val text = readFileToString(path)
            val json = JSONObject(text!!)

            val request = u_2(3)
            request.s = json.optString("url")
            request.t = json.optJSONObject("body")
            request.r = json.optBoolean("encrypt", false)
            json.optString("dump_file")

            request
        } catch (t: Throwable) {
            null
        }
    }

    /**
     * Returns null for a null or empty path. Otherwise it concatenates all lines with their line
     * breaks dropped, which keeps the single-line JSON of writeCrashReport intact. A missing file
     * throws FileNotFoundException, which is an IOException.
     */
    @JvmStatic
    @Throws(IOException::class)
    fun readFileToString(path: String?): String? {
        if (TextUtils.isEmpty(path)) return null

        val f = File(path!!)
        val sb = StringBuilder()
        var br: BufferedReader? = null

        try {
            br = BufferedReader(FileReader(f))
            var line: String?
            while ((br.readLine().also { line = it }) != null) {
                sb.append(line)
            }
        } finally {
            Closeables.closeQuietly(br)
        }
        return sb.toString()
    }

    /**
     * Adds x and y and hands c.f a condition that is false exactly on overflow: operands of
     * different sign cannot overflow, and otherwise the sum must keep the sign of x. Example:
     * MAX_VALUE + 1 wraps to MIN_VALUE, both tests fail, and the condition is false.
     */
    @JvmStatic
    fun addExact(x: Long, y: Long): Long {
        val result = x + y
        com.bumptech.glide.c.f(x, y, "checkedAdd", ((x xor y) < 0) or ((x xor result) >= 0))
        return result
    }

    /**
     * Saves the report of config's reporter under source, and does nothing, not even logging,
     * without a context or config. When RemoteConfig asks for async stashing, this method only
     * hands a StashTask to AsyncExecutor, so the finish log can come before the report is stored.
     * Otherwise buildReport and FileStore.stash run on the calling thread, and any Throwable goes
     * to f_2.e.
     */
    @JvmStatic
    @Synchronized
    fun stash(context: Context?, appId: String?, source: String?, config: StatsConfig?) {
        if (context == null || config == null) return

        com.bumptech.glide.f_2.d("mspl", "StatisticManager stash start")

        if (RemoteConfig.getInstance().shouldStashAsync(null)) {
            AsyncExecutor.execute(StashTask(context, appId, source, config))
        } else {
            try {
                FileStore.stash(
                    context,
                    config.reporter.buildReport(appId), source
                )
            } catch (e: Throwable) {
                com.bumptech.glide.f_2.e(e)
            }
        }

        com.bumptech.glide.f_2.d("mspl", "StatisticManager stash finish")
    }

    @JvmStatic
    @Synchronized
    fun submitReport(context: Context?, appId: String?, source: String?, config: StatsConfig?) {
        if (context == null || config == null) return
        // Forwards config's reporter to DialogHelper.submit; a null context or config drops the
        // call.
        DialogHelper.submit(context, config.reporter, appId, source)
    }

    @JvmStatic
    fun reportBiz(config: StatsConfig?, value: String?) {
        if (config == null) return
        config.reporter.putEvent("biz", value)
    }

    @JvmStatic
    fun reportPair(
        config: StatsConfig?,
        action: String?,
        sourceFormat: String?,
        displayFormat: String?
    ) {
        if (config == null) return
        // The value joins the two formats with '|', and a null part is written as the text null,
        // so ("mp3", null) gives "mp3|null".
        config.reporter.putEvent(action, "$sourceFormat|$displayFormat")
    }

    @JvmStatic
    fun reportEvent(config: StatsConfig?, scene: String?, action: String?, detail: String?) {
        if (config == null) return
        config.reporter.putError(scene, action, detail)
    }

    @JvmStatic
    fun reportBizError(config: StatsConfig?, appKey: String?, th: Throwable?, prefix: String?) {
        if (config == null) return
        // The detail reads '<prefix>: <stack trace of th>' and is filed under scene biz with
        // appKey in the action position.
        config.reporter.putError("biz", appKey, FormatUtil.concat(prefix, ": ", StatsReporter.stackTraceOf(th)))
    }

    @JvmStatic
    fun reportError(config: StatsConfig?, appKey: String?, appId: String?, th: Throwable?) {
        if (config == null) return
        config.reporter.putError(appKey, appId, StatsReporter.stackTraceOf(th))
    }

    /** Reports [th] as an error of [scene] and [key] with the app's own statistics config. */
    @JvmStatic
    fun reportException(context: Context?, scene: String?, key: String?, th: Throwable?) {
        // Without a context no config can be built, so the error is dropped.
        if (context == null) return
        reportError(StatsConfig.of(context), scene, key, th)
    }

    @JvmStatic
    fun loadCachedValue(context: Context?, config: StatsConfig?): String? {
        // When RemoteConfig disables cached values this returns an empty string without calling
        // the loader, unlike getCachedSetting, which has no such switch.
        if (!RemoteConfig.getInstance().cachedValueEnabled) return ""

        val cache = CachedValueLoader.cache
        // Loads through a DeviceValueSource on the application context and passes 200 ms where
        // getCachedSetting passes 3 s. A null context gives the source a null context.
        return CachedValueLoader.load(
            1,
            1L,
            TimeUnit.DAYS,
            TypedFunction(15),
            DeviceValueSource(context?.applicationContext),
            true,
            200L,
            TimeUnit.MILLISECONDS,
            config,
            true
        ) as String?
    }

    @JvmStatic
    fun getCachedSetting(context: Context?, config: StatsConfig?): String? {
        val cache = CachedValueLoader.cache
        return CachedValueLoader.load(
            3,
            1L,
            TimeUnit.DAYS,
            TypedFunction(16),
            ConfigValueSource(context?.applicationContext, config),
            true,
            3L,
            TimeUnit.SECONDS,
            config,
            false
        ) as String?
    }
}
