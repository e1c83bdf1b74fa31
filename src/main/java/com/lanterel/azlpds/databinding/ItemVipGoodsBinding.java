/*
 * Declares the data-binding class for one VIP goods card. The views found in the inflated layout
 * are kept as final fields. Two variables are kept in protected fields: the card's own goods item,
 * and a LiveData holding the current selection. The getters only return those fields, and the
 * abstract setters are left to subclasses. Both fields start out null until something assigns
 * them.
 */
package com.lanterel.azlpds.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ReactiveGuide;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.garvevia.base.data.bean.ChannelGroups;

/**
 * Binding for R.layout.item_vip_goods, one goods card: variables item (BR 1) and selectedItem (BR 3),
 * the selection the card marks itself against.
 */
public abstract class ItemVipGoodsBinding extends ViewDataBinding {
    @NonNull
    public final ConstraintLayout clPrice;
    @NonNull
    public final ReactiveGuide guideLine;
    @NonNull
    public final TextView itemBottom;
    @NonNull
    public final TextView itemOriginal;
    @NonNull
    public final TextView itemPrice;
    @NonNull
    public final TextView itemPriceUnit;
    @NonNull
    public final TextView itemTag;

    @Nullable
    protected ChannelGroups mItem;
    @Nullable
    protected LiveData<ChannelGroups> mSelectedItem;

    /**
     * Only stores the views it is given. _localFieldCount goes straight to ViewDataBinding, which
     * uses it to size the slots for the fields it observes.
     */
    public ItemVipGoodsBinding(@Nullable DataBindingComponent _bindingComponent, View _root,
            int _localFieldCount, ConstraintLayout clPrice, ReactiveGuide guideLine, TextView itemBottom,
            TextView itemOriginal, TextView itemPrice, TextView itemPriceUnit, TextView itemTag) {
        super(_bindingComponent, _root, _localFieldCount);
        this.clPrice = clPrice;
        this.guideLine = guideLine;
        this.itemBottom = itemBottom;
        this.itemOriginal = itemOriginal;
        this.itemPrice = itemPrice;
        this.itemPriceUnit = itemPriceUnit;
        this.itemTag = itemTag;
    }

    public abstract void setItem(@Nullable ChannelGroups item);

    @Nullable
    public ChannelGroups getItem() {
        return mItem;
    }

    public abstract void setSelectedItem(@Nullable LiveData<ChannelGroups> selectedItem);

    @Nullable
    public LiveData<ChannelGroups> getSelectedItem() {
        return mSelectedItem;
    }
}
