/*
 * Click handler that flips the checked state of one CenterDrawableCheckedTv on every call,
 * whatever case index it was built with.
 */
package com.lanterel.azlpds.module.home

import android.view.View
import com.lanterel.azlpds.view.CenterDrawableCheckedTv

class CheckToggleClickListener(
    private val toggleView: CenterDrawableCheckedTv,
    private val caseIndex: Int
) : (View) -> Unit {
    override fun invoke(p1: View): Unit {
        when (caseIndex) {
            0 -> {
                toggleView.toggle()
            }
            else -> {
                toggleView.toggle()
            }
        }
    }
}
