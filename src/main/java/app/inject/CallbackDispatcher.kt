/*
 * Packs several unrelated callbacks into one function object: kind picks the branch, and target
 * and extra carry what that branch needs. Branch 0 shows ads for a lifecycle owner, 1 and 2 feed
 * record lists and their empty views, 3 applies a playback speed, and any other kind opens the
 * avatar screen. Branch 4 drops only the first element equal to extra, because the shared flag
 * flips on that match: over a, b, a with extra a, it keeps b, a. Every branch returns Unit except
 * 4, which returns a Boolean.
 */
package app.inject

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.view.View

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.lifecycleScope

import ads.AdLauncher
import com.garvevia.base.ad.AdLoadCoroutine
import com.garvevia.base.ad.AdConfigImpl
import com.garvevia.base.base.BaseApplication
import com.garvevia.base.di.AdEntryPoint
import com.garvevia.base.util.ContextUtils
import com.garvevia.base.util.DeviceUtils
import com.garvevia.base.widget.view.MineUserLayout
import com.lanterel.azlpds.module.record.DownloadRecordAdapter
import com.lanterel.azlpds.module.record.DownloadRecordFragment
import com.lanterel.azlpds.module.record.RecordAdapter
import com.lanterel.azlpds.module.record.RecordFragment
import com.lanterel.azlpds.module.record.VideoPlayerActivity
import com.nopever.viewx.dialog.UniversalDialogFragment
import entry.EntryPointResolver

import kotlin.jvm.internal.Ref

import kotlinx.coroutines.CoroutineScope

class CallbackDispatcher(val kind: Int, val target: Any?, val extra: Any?) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? = when (kind) {
        0 -> {
            val owner = p1 as LifecycleOwner
            // Both maps are keyed by the owner's class. A class with no entry yields null and that
            // ad is skipped, and the interstitial and native lookups are independent of each
            // other.
            val interstitialKey = (target as Map<*, *>)[owner.javaClass] as String?
            if (interstitialKey != null) {
                AdLauncher.show(owner, interstitialKey)
            }
            val nativeKey = (extra as Map<*, *>)[owner.javaClass] as String?
            if (nativeKey != null) {
                BaseApplication.application.iAdConfig as AdConfigImpl
                if (AdConfigImpl.isAdEnabled(nativeKey)) {
                    val applicationContext = ContextUtils.getContext(owner).applicationContext
                    val entryPoint = EntryPointResolver.get(applicationContext, AdEntryPoint::class.java)
                    // launchWhenResumed runs the loader only while the owner is at least resumed,
                    // so an owner that is not yet resumed waits before loading.
                    @Suppress("UNCHECKED_CAST")
                    owner.lifecycleScope.launchWhenResumed(
                        AdLoadCoroutine(null, owner, "YOUR_AD_CODE_ID", entryPoint, null) as suspend CoroutineScope.() -> Unit
                    )
                }
            }
            Unit
        }
        1 -> {
            // A null list is passed to the adapter as is and, like an empty list, shows tvEmpty; a
            // list with one item hides it.
            @Suppress("UNCHECKED_CAST")
            val list = p1 as List<Nothing>?
            (target as DownloadRecordAdapter).submitList(list)
            (extra as DownloadRecordFragment).binding.tvEmpty.visibility =
                if (list.isNullOrEmpty()) View.VISIBLE else View.GONE
            Unit
        }
        2 -> {
            @Suppress("UNCHECKED_CAST")
            val list = p1 as List<Nothing>?
            (target as RecordAdapter).submitList(list)
            (extra as RecordFragment).binding.tvEmpty.visibility =
                if (list.isNullOrEmpty()) View.VISIBLE else View.GONE
            Unit
        }
        3 -> {
            val speed = p1 as Float
            val activity = target as VideoPlayerActivity
            activity.player?.setPlaybackSpeed(speed)
            // The speed value is stored even when player is null, and the dialog is dismissed in
            // either case.
            activity.playbackSpeed.value = speed
            (extra as UniversalDialogFragment).dismiss()
            Unit
        }
        // filter predicate of Sequence.minus(element)
        4 -> { val removed = target as Ref.BooleanRef; if (!removed.element && p1 == extra) { removed.element = true; false } else true }
        else -> {
            // Rapid repeat taps are ignored, and nothing starts when the view has no lifecycle
            // owner on its tree. The component name joins the context from extra with the layout's
            // activity class name.
            if (!DeviceUtils.isFastClick()) {
                val layout = target as MineUserLayout
                val lifecycleOwner = layout.findViewTreeLifecycleOwner()
                if (lifecycleOwner != null) {
                    val intent = Intent().setComponent(ComponentName(extra as Context, layout.avatarActivityClassName))
                    ContextUtils.startActivity(lifecycleOwner, intent, null)
                }
            }
            Unit
        }
    }
}
