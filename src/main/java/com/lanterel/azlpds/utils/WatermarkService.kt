package com.lanterel.azlpds.utils

import android.app.Service
import android.content.Intent
import android.graphics.PixelFormat
import android.os.Build
import android.os.IBinder
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import com.lanterel.azlpds.R
import com.lanterel.azlpds.view.WatermarkView

/**
 * Shows a full-screen, untouchable [WatermarkView] overlay while it runs (so it is recorded with the
 * screen); the text comes from [EXTRA_TEXT], else the layout's. Needs the overlay permission.
 */
class WatermarkService : Service() {
    private var overlay: View? = null

    override fun onBind(intent: Intent?): IBinder? = null

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // A repeat start does nothing while the overlay is up. Without the overlay permission
        // nothing is shown, and the service just returns.
        if (overlay == null && Settings.canDrawOverlays(this)) {
            val view = LayoutInflater.from(this).inflate(R.layout.layout_watermark, null)
            intent?.getStringExtra(EXTRA_TEXT)?.let { (view as WatermarkView).text = it }
            // TYPE_APPLICATION_OVERLAY is required from Android O; earlier versions use
            // TYPE_PHONE.
            val type = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
            } else {
                @Suppress("DEPRECATION") WindowManager.LayoutParams.TYPE_PHONE
            }
            // Touches and focus pass through to the apps below. LAYOUT_IN_SCREEN lets the overlay
            // cover the whole screen area.
            val params = WindowManager.LayoutParams(
                WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.MATCH_PARENT,
                type,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE or
                        WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE or
                        WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN,
                PixelFormat.TRANSLUCENT
            )
            getSystemService(WindowManager::class.java).addView(view, params)
            overlay = view
        }
        // The system does not restart the service after killing it.
        return START_NOT_STICKY
    }

    override fun onDestroy() {
        // The view must be removed before the service ends, or its window outlives the service.
        overlay?.let { getSystemService(WindowManager::class.java).removeView(it) }
        overlay = null
        super.onDestroy()
    }

    companion object {
        const val EXTRA_TEXT = "watermark_text"
    }
}
