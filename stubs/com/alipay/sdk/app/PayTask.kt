// Stand-in for the Alipay SDK's com.alipay.sdk.app.PayTask. It contacts no Alipay host: payV2 answers
// resultStatus "6001" (the user left the cashier), so nothing is paid, unless a test sets `testPayer`.
package com.alipay.sdk.app

import android.app.Activity

class PayTask(val activity: Activity) {
    /** Whether the cashier's loading view is up. */
    var isLoading = false
        private set

    /** Pays [orderInfo] (the server-signed pay string); answers resultStatus, result and memo. */
    fun payV2(orderInfo: String, isShowPayLoading: Boolean): Map<String, String> {
        // Only a flag here; Alipay's PayTask shows a loading view.
        isLoading = isShowPayLoading
        val status = testPayer?.invoke(orderInfo) ?: "6001"
        dismissLoading()
        val memo = if (status == "9000") "支付成功" else "用户中途取消"
        return mapOf("resultStatus" to status, "result" to if (status == "9000") orderInfo else "", "memo" to memo)
    }

    fun dismissLoading() {
        isLoading = false
    }

    companion object {
        /**
         * Test-only: pays in the user's place. Gets the order string, answers the resultStatus ("9000" paid);
         * a test that pays also tells its server, as Alipay notifies the merchant's server.
         */
        @JvmStatic
        @Volatile
        var testPayer: ((orderInfo: String) -> String)? = null
    }
}
