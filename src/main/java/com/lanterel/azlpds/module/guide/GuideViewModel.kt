/*
 * Holds the guide's current page number as LiveData, starting at 1.
 */
package com.lanterel.azlpds.module.guide

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData

class GuideViewModel(app: Application) : AndroidViewModel(app) {

    val currentPage = MutableLiveData<Int>(1)

}
