// Stands in for the Baidu OAuth SDK's obfuscated UI runnable `f_2`: kind 0 reloads the page, kind 1 stops loading.
package com.baidu.oauth.sdkbqt.auth;

public class f_2 implements Runnable {
    private final int kind;
    private final e_2 action;

    public f_2(int kind, e_2 action) {
        this.kind = kind;
        this.action = action;
    }

    @Override
    public void run() {
        if (kind == 0) {
            action.b.reload();
        } else {
            action.b.stopLoading();
        }
    }
}
