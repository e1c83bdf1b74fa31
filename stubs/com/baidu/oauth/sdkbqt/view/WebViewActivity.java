// Stands in for the Baidu OAuth SDK's authorization page. No run contacts Baidu: the page answers cancelled,
// unless a test's own call set nextResultJson, which it answers as the OAuth result.
package com.baidu.oauth.sdkbqt.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.baidu.oauth.sdkbqt.auth.i_2;

public class WebViewActivity extends Activity {
    public static final String EXTRA_RESULT = "extra_oauth_result_json";
    public static final String EXTRA_ERROR = "extra_oauth_error_code";
    /** Error code of a sign-in the user did not complete. */
    public static final int ERROR_CANCELLED = -204;

    /** Test-only: result JSON the next page answers with; null (default) answers cancelled. */
    public static String nextResultJson;

    public i_2 s;
    /** Whether the login form was shown. */
    public boolean u;

    /** Builds the result intent of a failed authorization. */
    public static Intent e(WebViewActivity activity, int errorCode) {
        return new Intent().putExtra(EXTRA_ERROR, errorCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        s = new i_2(this);
        setContentView(s);
        String result = nextResultJson;
        nextResultJson = null;
        if (result != null) {
            setResult(RESULT_OK, new Intent().putExtra(EXTRA_RESULT, result));
        } else {
            setResult(RESULT_CANCELED, e(this, ERROR_CANCELLED));
        }
        finish();
    }
}
