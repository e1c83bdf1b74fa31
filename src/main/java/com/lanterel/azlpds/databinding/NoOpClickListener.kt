/*
 * Click handler that ignores every click; its fragment field is never read.
 */
package com.lanterel.azlpds.databinding

import android.view.View
import com.lanterel.azlpds.module.main.MineFragment

class NoOpClickListener : View.OnClickListener {
    lateinit var fragment: MineFragment
    override fun onClick(v: View) {}
}
