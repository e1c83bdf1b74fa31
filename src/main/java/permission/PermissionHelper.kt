/*
 * Checks which permissions are missing and, when some are, shows a rationale dialog that cannot be
 * dismissed. Its positive button registers a one-shot launcher with the activity's result
 * registry, asks the system, and reports which permissions were granted and which were denied. The
 * dialog needs a ComponentActivity, found by unwrapping the context.
 */
package permission

import android.app.AlertDialog
import android.content.Context
import android.content.ContextWrapper
import android.content.pm.PackageManager
import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import java.util.concurrent.atomic.AtomicInteger

/**
 * Runtime permissions: answers at once when all are held; otherwise shows the rationale and, when
 * the user goes on, asks the system. The callback gets (all granted, granted, denied).
 */
object PermissionHelper {
    /**
     * Gives each launcher registration its own key, so overlapping requests never share a registry
     * entry.
     */
    private val nextKey = AtomicInteger()

    fun request(
        context: Context,
        rationale: String,
        permissions: List<String>,
        callback: (allGranted: Boolean, granted: List<String>, denied: List<String>) -> Unit
    ) {
        val missing = permissions.filter { !isGranted(context, it) }
        val activity = findActivity(context)
        // Without an activity no dialog can be shown, so every permission still missing is
        // reported as denied at once.
        if (missing.isEmpty() || activity == null) {
            callback(missing.isEmpty(), permissions - missing.toSet(), missing)
            return
        }
        AlertDialog.Builder(activity)
            .setTitle("权限申请")
            .setMessage(rationale)
            .setCancelable(false)
            .setNegativeButton("取消") { _, _ -> callback(false, permissions - missing.toSet(), missing) }
            .setPositiveButton("去授权") { _, _ -> ask(activity, permissions, callback) }
            .show()
    }

    private fun ask(
        activity: ComponentActivity,
        permissions: List<String>,
        callback: (Boolean, List<String>, List<String>) -> Unit
    ) {
        // Declared before registering so that the result callback can unregister the very launcher
        // it belongs to; a launcher registered without a lifecycle owner stays registered until
        // then.
        var launcher: ActivityResultLauncher<Array<String>>? = null
        launcher = activity.activityResultRegistry.register(
            "permission#" + nextKey.getAndIncrement(),
            ActivityResultContracts.RequestMultiplePermissions()
        ) { result ->
            launcher?.unregister()
            // Permissions that were already held when the user was asked also count as granted.
            val granted = permissions.filter { result[it] == true || isGranted(activity, it) }
            val denied = permissions - granted.toSet()
            callback(denied.isEmpty(), granted, denied)
        }
        launcher.launch(permissions.toTypedArray())
    }

    private fun isGranted(context: Context, permission: String) =
        ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED

    private fun findActivity(context: Context): ComponentActivity? {
        var current: Context? = context
        // Follows baseContext down the wrapper chain until it reaches an activity or a context
        // that is not a wrapper.
        while (current is ContextWrapper) {
            if (current is ComponentActivity) return current
            current = current.baseContext
        }
        return null
    }
}
