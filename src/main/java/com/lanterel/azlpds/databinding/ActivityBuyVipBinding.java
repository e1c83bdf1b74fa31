/*
 * Holds the views of the VIP purchase screen as final fields, together with two bindable
 * variables: a view model and the hosting page. The setters for those variables are abstract, so
 * an implementing subclass decides how a new value is stored and applied to the views. Callers get
 * an instance from the static inflate and then set both variables.
 */
package com.lanterel.azlpds.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.garvevia.base.base.buyvip.BaseBuyVipViewModel;
import com.lanterel.azlpds.R;
import com.lanterel.azlpds.module.main.BuyVipActivity;

/**
 * Binding for R.layout.activity_buy_vip: the goods list, the price to pay, the pay methods, the
 * agreement and the pay button; variables vm (BR 6) and page (BR 2).
 */
public abstract class ActivityBuyVipBinding extends ViewDataBinding {
    /**
     * Final and non-null: fixed once by the constructor and never reassigned.
     */
    @NonNull
    public final CheckedTextView aliPay;
    @NonNull
    public final TextView buyPrice;
    @NonNull
    public final TextView buyPriceLeft;
    @NonNull
    public final TextView checkVip;
    @NonNull
    public final CheckedTextView payAgreement;
    @NonNull
    public final ConstraintLayout payNow;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final CheckedTextView wechatPay;

    /**
     * Read back as is by getVm; it stays null until an implementing subclass writes it, since
     * nothing in this class assigns it.
     */
    @Nullable
    protected BaseBuyVipViewModel mVm;
    @Nullable
    protected BuyVipActivity mPage;

    /**
     * _localFieldCount goes to ViewDataBinding, which uses it to size its tracking of observable
     * fields. The view arguments are stored in the same order as they are declared.
     */
    public ActivityBuyVipBinding(@Nullable DataBindingComponent _bindingComponent, View _root,
            int _localFieldCount, CheckedTextView aliPay, TextView buyPrice, TextView buyPriceLeft,
            TextView checkVip, CheckedTextView payAgreement, ConstraintLayout payNow,
            RecyclerView recyclerView, CheckedTextView wechatPay) {
        super(_bindingComponent, _root, _localFieldCount);
        this.aliPay = aliPay;
        this.buyPrice = buyPrice;
        this.buyPriceLeft = buyPriceLeft;
        this.checkVip = checkVip;
        this.payAgreement = payAgreement;
        this.payNow = payNow;
        this.recyclerView = recyclerView;
        this.wechatPay = wechatPay;
    }

    /**
     * Abstract, so whether the binding re-renders after a call depends on the subclass.
     */
    public abstract void setVm(@Nullable BaseBuyVipViewModel vm);

    @Nullable
    public BaseBuyVipViewModel getVm() {
        return mVm;
    }

    public abstract void setPage(@Nullable BuyVipActivity page);

    /**
     * Returns the last stored page, or null if none has been stored yet.
     */
    @Nullable
    public BuyVipActivity getPage() {
        return mPage;
    }

    /**
     * Inflates R.layout.activity_buy_vip through ViewDataBinding.inflateInternal, passing the
     * app-wide default binding component so any binding adapters it defines apply.
     */
    @NonNull
    public static ActivityBuyVipBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<ActivityBuyVipBinding>inflateInternal(inflater, R.layout.activity_buy_vip, root,
                attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
