/*
 * A click listener for the Mine page's name. It starts the login activity from minePage only when
 * no user is logged in; for a logged-in user a click does nothing. minePage is lateinit, so it
 * must be set before the first click.
 */
package com.lanterel.azlpds.databinding

import android.content.Intent
import android.view.View
import com.garvevia.base.base.login.LoginDefaultActivity
import com.garvevia.base.util.ContextUtils
import com.garvevia.base.util.DeviceUtils
import com.lanterel.azlpds.module.main.MineFragment

/** The Mine page's name: a guest's tap opens the login page. */
class LoginClickAction : View.OnClickListener {
    lateinit var minePage: MineFragment

    override fun onClick(v: View) {
        if (!DeviceUtils.isLoggedIn()) {
            minePage.startActivity(Intent(ContextUtils.contextOf(minePage), LoginDefaultActivity::class.java), null)
        }
    }
}
