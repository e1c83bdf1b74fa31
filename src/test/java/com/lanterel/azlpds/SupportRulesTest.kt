/*
 * Checks the support helpers one at a time under Robolectric, with no server involved. Helpers
 * with exact rules are compared against Guava's LongMath over many inputs, including the limits.
 * File helpers work under a TemporaryFolder that JUnit creates for each test and deletes
 * afterwards, except the crash history, which is kept in FileStore's crash folder of the app.
 * Parcelables are written, read back and then written again, and the bytes are compared. This
 * proves that each creator reads exactly what writeToParcel writes.
 */
package com.lanterel.azlpds

import android.os.Bundle
import android.os.Looper
import android.os.Parcel
import android.os.Parcelable
import app.tasks.FileStore
import app.tasks.StatsUtils
import app.util.AppUtils
import com.garvevia.base.ad.AdConfigImpl
import com.garvevia.base.base.buyvip.OrderingComparator
import com.garvevia.base.data.bean.ChannelGroups
import com.garvevia.base.data.bean.StoreConfigBean
import com.garvevia.base.di.AdConfigFactory
import com.garvevia.commonbase.bean.MemberUserInfo
import com.garvevia.commonbase.plugin.login.ILoginPlugin.LoginType
import com.google.common.math.LongMath
import com.lanterel.azlpds.module.base.MyBaseViewModel
import com.nopever.viewx.data.DialogConfig
import core.ResourceTracker
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.lang.management.ManagementFactory
import java.math.RoundingMode
import java.nio.ByteBuffer
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.Dispatchers
import org.json.JSONObject
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import snow.player.appwidget.AppWidgetPlayerState
import snow.player.audio.MusicItem
import snow.player.playlist.Playlist
import sorting.SortableItem

/** The rules the support code rests on. */
@RunWith(RobolectricTestRunner::class)
class SupportRulesTest {

    /**
     * The annotation puts the rule on the getter, because JUnit needs a public rule.
     */
    @get:Rule val tmp = TemporaryFolder()

    /**
     * Without a cast, unlike the other test classes. Only the ad-config test casts to App.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    /**
     * Kind 0 orders ChannelGroups by sort_order, and kinds 1 and 2 give natural string order.
     * Kinds 3 and 4 put the newest file first. Kind 5 orders by primaryKey ascending, then by
     * secondaryKey descending.
     */
    @Test
    fun orderingComparatorKinds() {
        val goods = listOf(ChannelGroups(1, sort_order = 3), ChannelGroups(2), ChannelGroups(3, sort_order = 1))
        // ChannelGroups(2) is built without sort_order and comes before sort_order 1. That gives
        // ids 2, 3, 1.
        assertEquals(listOf(2, 3, 1), goods.sortedWith(OrderingComparator(0)).map { it.id })
        for (kind in 1..2) assertEquals(listOf("a", "b", "c"), listOf("c", "a", "b").sortedWith(OrderingComparator(kind)))
        // The times are 100, 300 and 200 seconds, given in milliseconds. Newest first is therefore
        // f300, f200, f100.
        val files = listOf(100L, 300L, 200L).map { t -> tmp.newFile("f$t").apply { setLastModified(t * 1000) } }
        for (kind in 3..4) {
            assertEquals("newest first", listOf("f300", "f200", "f100"), files.sortedWith(OrderingComparator(kind)).map { it.name })
        }
        val items = listOf(SortableItem(2, 9), SortableItem(1, 3), SortableItem(1, 5), SortableItem(1, 3))
        // Both (1,3) items are kept, and (1,5) comes before them because secondaryKey is
        // descending.
        assertEquals(listOf(1L to 5L, 1L to 3L, 1L to 3L, 2L to 9L),
            items.sortedWith(OrderingComparator(5)).map { it.primaryKey to it.secondaryKey })
    }

    /**
     * divideRounded must return Guava's quotient for every rounding mode. Example: -7 / 2 is -4
     * with FLOOR and -3 with CEILING. UNNECESSARY on an inexact quotient must throw an
     * ArithmeticException, and the divisor list leaves out 0.
     */
    @Test
    fun roundedDivisionAndExactMultiplyAgreeWithGuava() {
        val values = listOf(-9L, -8L, -7L, -5L, -4L, -3L, -1L, 0L, 1L, 3L, 4L, 5L, 7L, 8L, 9L, Long.MAX_VALUE, Long.MIN_VALUE + 1)
        for (p in values) for (q in listOf(-4L, -3L, -2L, 2L, 3L, 4L, 7L)) for (mode in RoundingMode.values()) {
            val expected = runCatching { LongMath.divide(p, q, mode) }
            val actual = runCatching { StatsUtils.divideRounded(p, q, mode) }
            assertEquals("$p / $q $mode", expected.getOrNull(), actual.getOrNull())
            // The first assertion alone would pass if both sides gave null. This line requires the
            // two to fail together, and the failure to be an ArithmeticException.
            assertEquals(expected.isFailure, actual.exceptionOrNull() is ArithmeticException)
        }
        // 64 is 2^6, so the limit lies at 2^57. Example: (2^57 - 1) × 64 = 2^63 - 64 fits, while
        // 2^57 × 64 = 2^63 overflows. On the negative side, -2^57 × 64 = -2^63 fits, and one below
        // it overflows.
        for (v in listOf(0L, 1L, -1L, 1L shl 56, (1L shl 57) - 1, -(1L shl 57), 1L shl 57, -(1L shl 57) - 1, Long.MAX_VALUE, Long.MIN_VALUE)) {
            val expected = runCatching { LongMath.checkedMultiply(v, 64L) }
            val actual = runCatching { StatsUtils.multiplyBy64Exact(v) }
            assertEquals("$v * 64", expected.getOrNull(), actual.getOrNull())
            assertEquals(expected.isFailure, actual.exceptionOrNull() is ArithmeticException)
        }
    }

    @Test
    fun crashFilesAreWrittenAndReadBack() {
        val body = JSONObject().put("crash", "java.lang.IllegalStateException").put("time", 42)
        // The "reports/new" directory does not exist beforehand. The returned path is then handed
        // to the parser.
        val path = StatsUtils.writeCrashReport(File(tmp.root, "reports/new"), "crash_1", body)
        val request = StatsUtils.parseCrashRequest(path)!!
        // The request's field s holds the target the report is sent to, and field t holds the body
        // as written.
        assertEquals("https://apmplus.volces.com/apm/collect/crash", request.s)
        assertEquals(body.toString(), request.t.toString())
        assertTrue(request.r)
        assertNull("no file, no request", StatsUtils.parseCrashRequest(File(tmp.root, "none").path))

        // Each call appends one line of the form "<digits> <type> <message>" to crash_history, and
        // a null is written as "null".
        StatsUtils.appendCrashHistory(app, "NullPointerException", "oops")
        StatsUtils.appendCrashHistory(app, null, null)
        val lines = File(FileStore.getCrashDir(app), "crash_history").readLines()
        // Exactly two lines means that the history file was empty at the start of this test.
        assertEquals(2, lines.size)
        assertTrue(lines[0], lines[0].matches(Regex("\\d+ NullPointerException oops")))
        assertTrue(lines[1], lines[1].endsWith(" null null"))
        val empty = File(tmp.root, "empty")
        // An empty string with append off creates no file at all.
        StatsUtils.writeToFile("", empty, false)
        assertFalse("empty content writes nothing", empty.exists())
    }

    /**
     * The default values let the JSON tests leave out either field and still compare whole
     * objects.
     */
    data class Bean(val name: String? = null, val count: Int = 0)

    @Test
    fun appUtilsJsonReadsAndWritesObjectsListsAndMaps() {
        /**
         * Surrounding whitespace is accepted. Arrays are read through the array class, a non-JSON
         * text read as String comes back unchanged, and an empty string gives null.
         */
        assertEquals(Bean("a", 2), AppUtils.fromJson(" {\"name\":\"a\",\"count\":2} ", Bean::class.java))
        val list = AppUtils.fromJson("[{\"name\":\"x\"},{\"count\":3}]", Array<Bean>::class.java) as Array<*>
        assertEquals(listOf(Bean("x"), Bean(null, 3)), list.toList())
        assertEquals("plain text", AppUtils.fromJson("plain text", String::class.java))
        assertNull(AppUtils.fromJson("", Bean::class.java))

        /**
         * The output is passed through JSONObject on both sides, so spacing does not matter. The
         * following lines compare exact strings, which fixes the layout for lists and maps.
         */
        assertEquals(JSONObject("{\"name\":\"b\",\"count\":5}").toString(), JSONObject(AppUtils.toJson(Bean("b", 5))!!).toString())
        assertEquals("[1,\"two\",{\"count\":1}]", AppUtils.toJson(listOf(1, "two", Bean(count = 1))))
        assertEquals("{\"k\":[1,2]}", AppUtils.toJson(mapOf("k" to listOf(1, 2))))
    }

    /**
     * The zip test checks that directory entries are made, that a file is written in full and that
     * an entry escaping the target fails. The concat test checks that empty arrays are skipped.
     * The xor tests check that a range past either array or a negative length is refused.
     */
    @Test
    fun unzipConcatAndXorKeepTheirBounds() {
        val zip = tmp.newFile("pack.zip")
        ZipOutputStream(FileOutputStream(zip)).use { out ->
            out.putNextEntry(ZipEntry("dir/")); out.closeEntry()
            out.putNextEntry(ZipEntry("dir/a.txt")); out.write(ByteArray(3000) { 'a'.code.toByte() }); out.closeEntry()
            out.putNextEntry(ZipEntry("b.txt")); out.write("bee".toByteArray()); out.closeEntry()
        }
        // The target "out/x" does not exist yet, so unzip has to create it and the entry's
        // subfolder.
        val dest = File(tmp.root, "out/x")
        AppUtils.unzip(zip.path, dest.path)
        assertEquals(3000, File(dest, "dir/a.txt").readText().length)
        assertEquals("bee", File(dest, "b.txt").readText())
        val evil = tmp.newFile("evil.zip")
        // The entry "../escaped.txt" would land in "out", next to the target. Unzip must throw an
        // IOException and must not write that file.
        ZipOutputStream(FileOutputStream(evil)).use { it.putNextEntry(ZipEntry("../escaped.txt")); it.write(1); it.closeEntry() }
        assertThrows(IOException::class.java) { AppUtils.unzip(evil.path, dest.path) }
        assertFalse(File(dest.parentFile, "escaped.txt").exists())

        assertArrayEquals(byteArrayOf(1, 2, 3), AppUtils.concat(byteArrayOf(1), byteArrayOf(), byteArrayOf(2, 3)))
        assertEquals(0, AppUtils.concat().size)

        val x = byteArrayOf(1, 2, 3, 4)
        val y = byteArrayOf(7, 7, 7, 7)
        // Three bytes of x from index 1 are XORed with y from index 0: 2^7 = 5, 3^7 = 4 and 4^7 =
        // 3. Offset 2 plus length 3 reaches index 5, which is past x's 4 bytes.
        assertArrayEquals(byteArrayOf(5, 4, 3), AppUtils.xorBytesWithOffset(x, 1, y, 0, 3))
        assertThrows(IllegalArgumentException::class.java) { AppUtils.xorBytesWithOffset(x, 2, y, 0, 3) }
        assertThrows(IllegalArgumentException::class.java) { AppUtils.xorBytesWithOffset(x, 0, y, 0, -1) }
        // Equal lengths give 1^7 = 6, 2^7 = 5, 3^7 = 4 and 4^7 = 3. Unequal lengths are refused.
        assertArrayEquals(byteArrayOf(6, 5, 4, 3), AppUtils.xorBytes(x, y))
        assertThrows(IllegalArgumentException::class.java) { AppUtils.xorBytes(x, byteArrayOf(1)) }
        val result = ByteBuffer.allocate(2)
        val bx = ByteBuffer.wrap(x)
        // A length of 3 exceeds result's capacity of 2, so the call throws, and the next line
        // checks that bx's position stays 0. A length of 2 fills result and moves bx forward by 2.
        assertThrows(IllegalArgumentException::class.java) { AppUtils.xorBuffers(result, bx, ByteBuffer.wrap(y), 3) }
        assertEquals("a failed call reads nothing", 0, bx.position())
        AppUtils.xorBuffers(result, bx, ByteBuffer.wrap(y), 2)
        assertArrayEquals(byteArrayOf(6, 5), result.array())
        assertEquals(2, bx.position())
    }

    /**
     * Returns the raw bytes of a fresh parcel holding only the value, and recycles the parcel.
     */
    private fun bytes(value: Parcelable) = Parcel.obtain().run { value.writeToParcel(this, 0); marshall().also { recycle() } }

    /** [value] written, then read back by its [creator] with a string after it: the copy and the string left. */
    private fun roundTrip(value: Parcelable, creator: Parcelable.Creator<*>): Pair<Parcelable, String?> =
        Parcel.obtain().run {
            // The string written after the value is read back only if the creator consumed exactly
            // the value's bytes.
            value.writeToParcel(this, 0); writeString("end"); setDataPosition(0)
            (creator.createFromParcel(this) as Parcelable to readString()).also { recycle() }
        }

    @Test
    fun parcelCreatorReadsBackEachKind() {
        // Every field is set, including a Bundle and the flags, so the written form includes each
        // optional part.
        val item = MusicItem(0).apply { q = "q"; r = "r"; v = "v"; w = 120; x = true; y = Bundle().apply { putString("k", "e") }; z = true }
        val values = mapOf(
            MemberUserInfo(7, 1, "昵称", LoginType.WECHAT, "oid", "a.png", 2, "2030-01-02 03:04:05", "tok", "vivo", 0, "2024") to MemberUserInfo.CREATOR,
            DialogConfig(3, "cls", 80, 10, 20, 0.5f, 0.25f, 0.3f, 0.1f, 0.2f, false, true, 9, true, false, -5, 6) to DialogConfig.CREATOR,
            item to MusicItem.CREATOR,
            AppWidgetPlayerState(true, 42L, item, "err") to AppWidgetPlayerState.CREATOR,
            Playlist("list", listOf(item, MusicItem(0)), true) to Playlist.CREATOR,
        )
        for ((value, creator) in values) {
            val (copy, rest) = roundTrip(value, creator)
            assertEquals(value.javaClass, copy.javaClass)
            // The copy must produce the same bytes when written again, so every field survived the
            // round trip.
            assertArrayEquals(value.javaClass.simpleName, bytes(value), bytes(copy))
            assertEquals("end", rest)
        }
        // A MusicItem of the older form (no "v1" trailer): the reader rewinds and leaves what follows.
        val old = Parcel.obtain()
        // The older form written here is six strings, an int, a byte and a null parcelable,
        // followed by "next", which the reader must not consume.
        repeat(6) { old.writeString("t$it") }
        old.writeInt(5); old.writeByte(1); old.writeParcelable(null, 0); old.writeString("next")
        old.setDataPosition(0)
        val oldItem = MusicItem.CREATOR.createFromParcel(old) as MusicItem
        // q is the first string and v the sixth. w is the int, x is the byte 1 read as true, and z
        // is false because the older form has no data for it.
        assertEquals(listOf("t0", "t5", 5, true, false), listOf(oldItem.q, oldItem.v, oldItem.w, oldItem.x, oldItem.z))
        assertEquals("next", old.readString())
        old.recycle()
    }

    /**
     * An id matches only as a whole entry of the comma-separated list. Example: "1,13,25" does not
     * contain 3, even though 13 includes the digit. Spaces after commas are accepted, and an empty
     * list contains nothing.
     */
    @Test
    fun storeConfigMatchesWholeTrackingEventIds() {
        fun bean(events: String) = StoreConfigBean(1, "a", 2, 3, 4, events, 0, 0, 0, 0, 1)
        assertTrue(bean("1,3,25").containsTrackingEvent(25))
        assertFalse(bean("1,13,25").containsTrackingEvent(3))
        assertFalse(bean("1,13,25").containsTrackingEvent(2))
        assertTrue(bean("1, 3, 25").containsTrackingEvent(3))
        assertFalse(bean("").containsTrackingEvent(3))
    }

    @Test
    fun resourceTrackerThreadBlocksAgainAfterAnInterrupt() {
        // The thread is found by the difference between the live threads before and after the
        // constructor, together with its name.
        val before = Thread.getAllStackTraces().keys
        ResourceTracker()
        val thread = (Thread.getAllStackTraces().keys - before).single { it.name == "resource-tracker" }
        thread.interrupt()
        // The pause gives the thread time to handle the interrupt before its CPU time is sampled.
        Thread.sleep(50)
        val cpu = ManagementFactory.getThreadMXBean()
        val start = cpu.getThreadCpuTime(thread.id)
        Thread.sleep(300)
        // Less than 30 ms of CPU time (30,000,000 ns) across a 300 ms sleep means the thread is
        // waiting, not looping.
        assertTrue("blocked on its queue, not spinning", cpu.getThreadCpuTime(thread.id) - start < 30_000_000)
    }

    @Test
    fun launchKeyedCancelsTheOlderJobOfTheSameKey() {
        // An empty subclass is used to reach launchKeyed and loadingFlow.
        val vm = object : MyBaseViewModel(app) {}
        val looper = shadowOf(Looper.getMainLooper())
        val outcomes = ArrayList<String>()
        val firstGate = CompletableDeferred<String>()
        val secondGate = CompletableDeferred<String>()
        val otherGate = CompletableDeferred<String>()
        // The job runs on the main dispatcher, so nothing runs before the looper is idled. The
        // callbacks are therefore set before the job's body starts.
        vm.launchKeyed(Dispatchers.Main, true, "load") { firstGate.await() }.apply {
            onSuccess = { outcomes += "first $it" }; onError = { outcomes += "first error" }
        }
        vm.launchKeyed(Dispatchers.Main, false, "other") { otherGate.await() }.onSuccess = { outcomes += "other $it" }
        looper.idle()
        assertTrue(vm.loadingFlow.value)
        // A new "load" job cancels the first. The "other" job has a different key and continues,
        // and loading stays on until the last loading job ends.
        vm.launchKeyed(Dispatchers.Main, true, "load") { secondGate.await() }.onSuccess = { outcomes += "second $it" }
        looper.idle()
        firstGate.complete("1"); otherGate.complete("o"); secondGate.complete("2")
        looper.idle()
        // "first" never reports, neither as success nor as error, so a cancelled job calls neither
        // callback. Sorting makes the order in which the jobs finished irrelevant.
        assertEquals(listOf("other o", "second 2"), outcomes.sorted())
        assertFalse("loading ends with the last job", vm.loadingFlow.value)

        // A body that throws reaches onError with its message, and it still ends the loading
        // state.
        vm.launchKeyed(Dispatchers.Main, true, "load") { throw IllegalStateException("bad") }.onError = { outcomes += "error ${it.message}" }
        looper.idle()
        assertEquals("error bad", outcomes.last())
        assertFalse(vm.loadingFlow.value)
    }

    @Test
    fun adConfigFallsBackToTheAppsOwnWithoutThePlugin() {
        // When no plugin is given, the factory returns the app's own AdConfigImpl, and
        // App.adConfig returns the same type.
        assertTrue(AdConfigFactory.createAdConfig(null) is AdConfigImpl)
        assertTrue((app as App).adConfig() is AdConfigImpl)
    }
}
