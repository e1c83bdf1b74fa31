package com.garvevia.base.widget.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import app.inject.CallbackDispatcher
import com.garvevia.base.base.login.LoginDefaultActivity
import com.garvevia.base.util.DeviceUtils
import com.lanterel.azlpds.R

/**
 * The avatar row of the Mine page (its avatar and name are the layout's children, an arrow is
 * added after them). A guest's tap opens [avatarActivityClassName], the login page.
 */
class MineUserLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {

    var avatarActivityClassName: String = LoginDefaultActivity::class.java.name

    init {
        val open = CallbackDispatcher(5, this, context)
        // Login state is checked on each tap, so a member who signed in after the layout was made
        // opens nothing.
        setOnClickListener { if (!DeviceUtils.isLoggedIn()) open(it) }
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        // Inflated after the XML children, so this content comes after them.
        LayoutInflater.from(context).inflate(R.layout.view_mine_user, this, true)
    }
}
