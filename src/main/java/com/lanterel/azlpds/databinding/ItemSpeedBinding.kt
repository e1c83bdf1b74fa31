package com.lanterel.azlpds.databinding

import android.view.View
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding

/**
 * Binding for R.layout.item_speed: one playback speed (variable `item`), marked when it equals the
 * chosen speed (variable `selectedSpeed`, a value or a LiveData of it).
 */
abstract class ItemSpeedBinding(
    bindingComponent: DataBindingComponent?,
    root: View,
) : ViewDataBinding(bindingComponent, root, 0) {

    /**
     * Typed Any so either a plain speed or a LiveData of it can be passed. The match uses equals,
     * so both values need the same boxed type.
     */
    abstract var item: Any?
    abstract var selectedSpeed: Any?
}
