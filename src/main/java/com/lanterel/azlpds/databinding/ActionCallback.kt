package com.lanterel.azlpds.databinding

import android.view.View
import com.lanterel.azlpds.module.main.BuyVipActivity

/** The close icon of the buy-VIP page: closes [page]. */
class ActionCallback : View.OnClickListener {
    /**
     * Must be set before the first click, or onClick throws UninitializedPropertyAccessException.
     */
    lateinit var page: BuyVipActivity

    override fun onClick(v: View) {
        page.finish()
    }
}
