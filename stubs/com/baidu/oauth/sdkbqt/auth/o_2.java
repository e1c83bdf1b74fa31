// Stands in for the Baidu OAuth SDK's obfuscated chrome client `o_2`: JS prompts of its web view go to the
// app's prompt handler (app.tasks.OauthPromptTask).
package com.baidu.oauth.sdkbqt.auth;

import android.webkit.JsPromptResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import app.tasks.OauthPromptTask;

public class o_2 extends WebChromeClient {
    /** The web view (i_2) this client serves. */
    public final Object b;

    public o_2(i_2 webView) {
        this.b = webView;
    }

    @Override
    public boolean onJsPrompt(WebView view, String url, String message, String defaultValue, JsPromptResult result) {
        new OauthPromptTask(this, message, result, new String[1]).run();
        return true;
    }
}
