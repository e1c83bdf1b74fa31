/*
 * Declares the Mine page's views as fields fixed at construction, plus its page variable, which
 * the concrete subclass sets through setPage.
 */
package com.lanterel.azlpds.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.databinding.DataBindingComponent
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.lanterel.azlpds.R
import com.lanterel.azlpds.module.main.MineFragment
import com.qmuiteam.qmui.widget.QMUIRadiusImageView

/** Binding of R.layout.fragment_mine: the avatar, the name, the open-VIP button and the ad slot; variable `page`. */
abstract class FragmentMineBinding(
    bindingComponent: DataBindingComponent?,
    root: View,
    localFieldCount: Int,
    @JvmField val logo: QMUIRadiusImageView,
    @JvmField val nativeAdView: FrameLayout,
    @JvmField val tvName: TextView,
    @JvmField val tvOpen: TextView
) : ViewDataBinding(bindingComponent, root, localFieldCount) {

    @JvmField
    protected var mPage: MineFragment? = null

    abstract fun setPage(page: MineFragment?)

    companion object {
        // Returns whatever binding DataBindingUtil creates for fragment_mine; attachToRoot true
        // adds the root to the given parent.
        @JvmStatic
        fun inflate(inflater: LayoutInflater, root: ViewGroup?, attachToRoot: Boolean): FragmentMineBinding =
            DataBindingUtil.inflate(inflater, R.layout.fragment_mine, root, attachToRoot)
    }
}
