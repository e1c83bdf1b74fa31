/*
 * Collects order status updates after a membership purchase. Each emission closes the tip dialog
 * and then reacts to pay_status.
 */
package com.garvevia.base.base.buyvip;

import com.garvevia.base.data.bean.OrderCreate;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.FlowCollector;

import toast.ToastUtils;

/**
 * @Description 会员订单事件收集
 */
public final class BuyVipOrderCollector implements FlowCollector<OrderCreate.OrderStatus> {

    public final QMUITipDialog tipDialog;

    public final BaseBuyVipActivity activity;

    public BuyVipOrderCollector(QMUITipDialog tipDialog, BaseBuyVipActivity activity) {
        this.tipDialog = tipDialog;
        this.activity = activity;
    }

    @Override
    public final Object emit(OrderCreate.OrderStatus orderStatus, Continuation<? super Unit> continuation) {
        tipDialog.dismiss();
        // A status of 1 shows a toast and then finishes the host activity. A status of 0 shows a
        // pending notice and keeps the page open. Any other value only dismisses the dialog.
        if (orderStatus.getPay_status() == 1) {
            ToastUtils.show(activity, "您已成功支付");
            activity.requireActivity().finish();
        } else if (orderStatus.getPay_status() == 0) {
            ToastUtils.show(activity, "如您已支付，稍后会为您添加会员权益");
        }
        // Returns Unit directly, so emit never suspends.
        return Unit.INSTANCE;
    }
}
