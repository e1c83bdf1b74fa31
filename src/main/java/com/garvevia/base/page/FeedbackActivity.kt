/*
 * Collects the feedback text and builds a form body with the member id (0 for a guest), the device
 * id and the channel. It posts the body in a coroutine tied to the view's lifecycle. The page
 * closes only after the server accepts the feedback.
 */
package com.garvevia.base.page

import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.garvevia.base.base.BaseApplication
import com.garvevia.base.data.net.BaseApiService
import com.garvevia.base.util.CommonUtil
import com.lanterel.azlpds.databinding.ActivityFeedbackBinding
import kotlinx.coroutines.launch
import util.ToastUtils

/** The feedback page, hosted in FragmentAttachActivity: sends the text to the app's server. */
class FeedbackActivity : Hilt_FeedbackActivity<ActivityFeedbackBinding>() {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.btnBack.setOnClickListener { requireActivity().finish() }
        binding.btnSubmit.setOnClickListener { submit() }
    }

    private fun submit() {
        val content = binding.etFeedback.text.toString().trim()
        if (content.isEmpty()) return ToastUtils.show(this, "请输入反馈内容")
        // The button stays disabled while the request runs, so repeated taps cannot send the text
        // twice. Both outcomes enable it again.
        binding.btnSubmit.isEnabled = false
        val body = mapOf(
            "content" to content,
            "user_id" to (CommonUtil.userInfo.value?.user_id ?: 0).toString(),
            "device_id" to BaseApiService.deviceId,
            "channel" to BaseApplication.application.getChannel(),
        )
        viewLifecycleOwner.lifecycleScope.launch {
            // Any exception, such as an HTTP error or a network failure, counts as not sent. The
            // returned map is ignored.
            val sent = runCatching { CommonUtil.apiService(requireContext()).feedback(body) }.isSuccess
            binding.btnSubmit.isEnabled = true
            if (sent) {
                ToastUtils.show(this@FeedbackActivity, "感谢您的反馈，我们会尽快处理")
                requireActivity().finish()
            } else {
                ToastUtils.show(this@FeedbackActivity, "提交失败，请稍后再试")
            }
        }
    }
}
