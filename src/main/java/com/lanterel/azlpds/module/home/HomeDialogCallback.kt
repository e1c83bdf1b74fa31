/*
 * Two-argument callback that picks its behaviour by a case index and casts its target object to
 * whatever each case needs. In case 0 the second argument is a permission result for a
 * HomeFragment. When it is granted, a visible record float is hidden; otherwise
 * RecordFloatShowEvent is posted and a new record float is built and shown. When it is denied, a
 * toast is shown. Case 1 fills the speed dialog of a VideoPlayerActivity, creating its
 * SpeedAdapter only once, and any other index forwards both arguments to the target as a function.
 */
package com.lanterel.azlpds.module.home

import android.app.Application
import androidx.lifecycle.Observer
import androidx.viewbinding.ViewBinding
import com.garvevia.base.base.BaseAdapter
import com.lanterel.azlpds.R
import com.lanterel.azlpds.databinding.DialogSpeedBinding
import com.lanterel.azlpds.module.record.SpeedAdapter
import com.lanterel.azlpds.module.record.VideoPlayerActivity
import com.nopever.viewx.dialog.UniversalDialogFragment
import com.petterp.floatingx.assist.FxGravity
import com.petterp.floatingx.assist.FxScopeType
import app.device.AdapterHost
import app.inject.CallbackDispatcher
import event.RecordFloatShowEvent
import floatconfig.FloatingConfig
import floating.FloatingViewRegistry
import kotlin.jvm.internal.Ref
import org.greenrobot.eventbus.EventBus
import toast.ToastUtils
import app.tasks.FloatingBuilderFactory

class HomeDialogCallback(
    private val caseIndex: Int,
    private val target: Any
) : Function2<Any?, Any?, Any?> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?, p2: Any?): Any? {
        when (caseIndex) {
            0 -> {
                val fragment = target as HomeFragment
                // A second argument that is not a Boolean throws ClassCastException here; the
                // other casts fail the same way when the case index and the argument types
                // disagree.
                val granted = p2 as Boolean
                if (granted) {
                    val floatView = FloatingViewRegistry.entries["FX_DEFAULT_TAG"]
                    // Tapping while the record float is visible hides it instead of building a
                    // second one; a float that is registered but hidden falls through, and a new
                    // one is built.
                    if ((floatView != null) && floatView.state().isShow()) {
                        FloatingViewRegistry.controller("FX_DEFAULT_TAG").hide()
                    } else {
                        EventBus.getDefault().post(RecordFloatShowEvent())
                        // The ref starts empty. RecordFloatListener fills it in initView and reads
                        // it back in detached, so the observer it removes is the same one it
                        // added.
                        val observerRef = Ref.ObjectRef<Observer<Boolean>?>()
                        val builder = FloatingBuilderFactory.create()
                        val context = fragment.requireContext()
                        if (context is Application) {
                            builder.application = context
                        } else {
                            builder.application = context.applicationContext as Application
                        }
                        builder.layoutId = R.layout.layout_record_float
                        builder.scope = FxScopeType.SYSTEM_AUTO
                        // The float sits on the right edge, and the negative x offset below moves
                        // it 10 units inward.
                        builder.gravity = FxGravity.RIGHT_OR_CENTER
                        builder.offsetX = -10f
                        // Unlike the settings float, no tag is set here, so the config gets
                        // whatever tag the builder already holds.
                        builder.lifecycleListeners.add(RecordFloatListener(observerRef, fragment))
                        val application = builder.application
                            ?: throw IllegalStateException("context == null, please call AppHelper.setContext(context) to set context")
                        val config = FloatingConfig(
                            builder.tag,
                            application,
                            builder.includeList,
                            builder.excludeList,
                            builder.installAll,
                            builder.scope,
                            builder.safeArea
                        )
                        config.setEnabled(false)
                        config.layoutId = builder.layoutId
                        config.gravity = builder.gravity
                        config.displayMode = builder.displayMode
                        config.offsetX = builder.offsetX
                        config.offsetY = builder.offsetY
                        config.edgeOffset = builder.edgeOffset
                        config.configStorage = builder.configStorage
                        config.scrollListener = builder.scrollListener
                        config.debugLog = false
                        config.animator = builder.animator
                        config.lifecycleListeners = builder.lifecycleListeners
                        config.setEnabled(false)
                        if (builder.scope == FxScopeType.SYSTEM) {
                            config.setScopeTag("system")
                        } else {
                            config.setScopeTag("app")
                        }
                        FloatingViewRegistry.createAndRegister(config).show()
                    }
                } else {
                    // The message is a fixed string and is shown only when the permission result
                    // is false.
                    ToastUtils.showToast(
                        fragment,
                        "\u8bf7\u6388\u4e88\u9ea6\u514b\u98ce\u6743\u9650\u624d\u80fd\u4f7f\u7528\u6b64\u529f\u80fd"
                    )
                }
            }
            1 -> {
                val binding = p1 as DialogSpeedBinding
                val dialog = p2 as UniversalDialogFragment
                val rvSpeed = binding.rvSpeed
                val activity = target as VideoPlayerActivity
                // The adapter receives the activity's selected speed under key 4 of its variables
                // map.
                val variables = mapOf(4 to activity.selectedSpeed)
                val callback = CallbackDispatcher(3, activity, dialog)
                // An existing adapter is reused, so the setup below runs only on the first bind,
                // and later binds only submit the list again.
                var speedAdapter = rvSpeed.adapter as BaseAdapter<Any>?
                if (speedAdapter == null) {
                    val created = SpeedAdapter(R.layout.item_speed)
                    speedAdapter = created
                    speedAdapter.variables = variables
                    speedAdapter.itemClickListener = null
                    speedAdapter.extraItems = null
                    // Item clicks pass through AdapterHost to a CallbackDispatcher built with case
                    // 3, the activity and this dialog.
                    speedAdapter.itemClickListener = AdapterHost(callback, created)
                    rvSpeed.adapter = speedAdapter
                }
                // This runs on both paths, so a reused adapter still gets the activity's current
                // speed list.
                speedAdapter.submitList(activity.speedList)
            }
            else -> {
                val binding = p1 as ViewBinding
                val dialog = p2 as UniversalDialogFragment
                (target as Function2<ViewBinding, UniversalDialogFragment, Any?>).invoke(binding, dialog)
            }
        }
        // Every case returns Unit, including the forwarding case, whose own result is dropped.
        return Unit
    }
}
