// Stand-in for the Alipay SDK's H5 cashier page com.alipay.sdk.app.H5PayActivity: no Alipay page is loaded
// here; it closes at once, leaving the order unpaid.
package com.alipay.sdk.app

import android.app.Activity
import android.os.Bundle

class H5PayActivity : Activity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setResult(RESULT_CANCELED)
        finish()
    }
}
