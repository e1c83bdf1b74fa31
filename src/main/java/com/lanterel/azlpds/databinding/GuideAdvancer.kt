/*
 * Moves the guide forward one page per advance call. On page 3 it turns the SP_GUIDE flag off,
 * opens MainActivity and finishes the host activity.
 */
package com.lanterel.azlpds.databinding

import android.content.Intent
import android.content.SharedPreferences
import action.ActionCallback
import com.garvevia.base.util.ContextUtils
import com.lanterel.azlpds.module.guide.GuideFragment
import com.lanterel.azlpds.module.main.MainActivity
import prefs.sp

// 实现ActionCallback接口
class GuideAdvancer : ActionCallback {

    // 定义一个属性，名为guideFragment，类型为GuideFragment
    lateinit var guideFragment: GuideFragment

    override fun advance() {
        // 获取guideFragment的当前页码
        val currentPage = guideFragment.viewModel.value.currentPage.value

        // 判断当前页码是否为3
        if (currentPage != null && currentPage == 3) {
            // 如果当前页码为3，则获取SharedPreferences的editor对象
            val preferences: SharedPreferences = sp(guideFragment.requireContext())
            // apply() updates the in-memory preferences at once and writes to disk in the
            // background.
            preferences.edit().run {
                // 将标识改为false
                putBoolean("SP_GUIDE", false)
                // 提交修改
                apply()
            }

            guideFragment.startActivity(
                Intent(ContextUtils.contextOf(guideFragment),
                    MainActivity::class.java), null)
            // Finishing after the start removes the guide from the back stack. If the fragment is
            // detached, activity is null and nothing is finished.
            guideFragment.activity?.finish()
        }
        // 如果当前页码不为3，则将当前页码加1
        else {
            // When the page value is null, plus is skipped and the value stays null.
            guideFragment.viewModel.value.currentPage.value =
                guideFragment.viewModel.value.currentPage.value?.plus(1)
        }
    }
}
