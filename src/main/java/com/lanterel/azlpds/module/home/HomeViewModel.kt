/*
 * Holds the overlay-permission flag as LiveData, false until HomeFragment checks it.
 */
package com.lanterel.azlpds.module.home

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData

/**
 * 主页 ViewModel
 */
class HomeViewModel(app: Application) : AndroidViewModel(app) {
    val overlayGranted = MutableLiveData(false) // 悬浮窗权限

}
