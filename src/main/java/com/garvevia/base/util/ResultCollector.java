/*
 * Flow collector whose emit reacts to each value according to kind. Kind 0 treats the value as a
 * Boolean and runs target when true, or the optional owner callback when false. The other kinds
 * dismiss the QMUITipDialog in target and, when a non-null MemberUserInfo arrives, set RESULT_OK
 * and finish an activity. emit never suspends and always returns Unit.
 */
package com.garvevia.base.util;

import android.app.Activity;

import androidx.activity.ComponentActivity;

import com.garvevia.commonbase.bean.MemberUserInfo;
import com.garvevia.login.qq.QqLoginManager;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function0;

import kotlinx.coroutines.flow.FlowCollector;

/**
 * 按 kind 处理收集到的值：布尔值决定执行哪个回调；
 * 收到会员信息后关闭提示框，并以成功结果结束页面。
 */
public final class ResultCollector implements FlowCollector {
    /**
     * 0 selects the Boolean branch and 1 the QQ login callback activity; any other value uses
     * owner as the activity.
     */
    public final int kind;
    public final Object target;
    public final Object owner;

    public ResultCollector(int kind, Object target, Object owner) {
        this.kind = kind;
        this.target = target;
        this.owner = owner;
    }

    @Override
    public final Object emit(Object value, Continuation continuation) {
        Unit result;
        switch (this.kind) {
            case 0: {
                // Unboxing means a null emission throws NullPointerException here.
                boolean shouldGrant = ((Boolean) value);
                if (shouldGrant) {
                    ((Function0<Object>) this.target).invoke();
                } else {
                    Function0<Unit> listener = (Function0<Unit>) this.owner;
                    if (listener != null) {
                        listener.invoke();
                    }
                }
                result = Unit.INSTANCE;
                return result;
            }
            case 1: {
                MemberUserInfo userInfo = (MemberUserInfo)value;
                ((QMUITipDialog) this.target).dismiss();
                if (userInfo != null) {
                    QqLoginManager manager = (QqLoginManager) this.owner;
                    // callbackActivity is read again before finish and each read is null-checked,
                    // so a null callback only skips that step.
                    Activity resultActivity = manager.callbackActivity;
                    if(resultActivity != null)
                    resultActivity.setResult(Activity.RESULT_OK);
                    Activity finishActivity = manager.callbackActivity;
                    if(finishActivity != null)
                    finishActivity.finish();
                }
                result = Unit.INSTANCE;
                return result;
            }
            default: {
                MemberUserInfo userInfo = (MemberUserInfo)value;
                ((QMUITipDialog) this.target).dismiss();
                if (userInfo != null) {
                    // Owner must be a non-null ComponentActivity here.
                    Activity activity = (ComponentActivity) this.owner;
                    activity.setResult(Activity.RESULT_OK);
                    activity.finish();
                }
                result = Unit.INSTANCE;
                return result;
            }
        }
    }
}
