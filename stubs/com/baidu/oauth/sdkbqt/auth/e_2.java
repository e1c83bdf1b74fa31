// Stands in for the Baidu OAuth SDK's obfuscated JS action entry `e_2`: an action kind and the web view it acts on.
package com.baidu.oauth.sdkbqt.auth;

public class e_2 {
    /** Action kind, read by the prompt handler (app.tasks.OauthPromptTask). */
    public final int a;
    public final i_2 b;

    public e_2(int a, i_2 b) {
        this.a = a;
        this.b = b;
    }
}
