// Stand-in for the Alipay SDK's result page com.alipay.sdk.app.PayResultActivity: there is no Alipay result to
// show here, so it closes at once.
package com.alipay.sdk.app

import android.app.Activity
import android.os.Bundle

class PayResultActivity : Activity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        finish()
    }
}
