// Stands in for the Baidu OAuth SDK's obfuscated web view `i_2`: registered JS actions, the page title host,
// the result callback holder and the prompt kept for a later answer.
package com.baidu.oauth.sdkbqt.auth;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.webkit.JsPromptResult;
import android.webkit.WebView;

import java.util.HashMap;
import java.util.Map;

import eventbus.Holder;
import ui.WebPage;

public class i_2 extends WebView {
    /** JS prompt kept unanswered for the "oauth_sso_hash" action. */
    public JsPromptResult F;
    /** Registered JS actions by name. */
    public final Map<String, e_2> q = new HashMap<>();
    public WebPage r;
    /** Holds the OAuth web callback (ui.OauthWebCallback). */
    public Holder E;

    public i_2(Context context) {
        super(context);
        setWebChromeClient(new o_2(this));
    }

    /** Loads the url with the given query parameters. */
    public void e(String url, Map<String, String> params) {
        Uri.Builder builder = Uri.parse(url).buildUpon();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            builder.appendQueryParameter(entry.getKey(), entry.getValue());
        }
        loadUrl(builder.build().toString());
    }

    /** Closes the page: finishes the hosting activity. */
    public void j() {
        if (getContext() instanceof Activity) {
            ((Activity) getContext()).finish();
        }
    }

    /** Cancels the prompt kept for a later answer, if any. */
    public void i() {
        if (F != null) {
            F.cancel();
            F = null;
        }
    }
}
