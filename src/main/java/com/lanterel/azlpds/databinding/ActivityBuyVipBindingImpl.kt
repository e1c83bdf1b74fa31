/*
 * Binds the VIP purchase screen to a BaseBuyVipViewModel and a BuyVipActivity page. Setters and
 * LiveData callbacks OR bits into mDirtyFlags under a lock and request a rebind. executeBindings
 * then takes and clears those bits and pushes only the affected outputs: the selected goods'
 * price, the click action on the image view, and the goods list adapter. Two LiveData fields are
 * observed: goodsList as local id 0 and selectedGoods as local id 1.
 */
package com.lanterel.azlpds.databinding

import android.util.SparseIntArray
import android.view.View
import android.widget.CheckedTextView
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.NonNull
import androidx.annotation.Nullable
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.RecyclerView
import click.ClickBindingAdapter
import com.garvevia.base.base.buyvip.BaseBuyVipViewModel
import com.garvevia.base.data.bean.ChannelGroups
import com.garvevia.base.util.ViewBindingAdapter.setAdapter
import com.lanterel.azlpds.R
import com.lanterel.azlpds.module.main.BuyVipActivity
import format.PriceBindingAdapter
import java.math.BigDecimal

class ActivityBuyVipBindingImpl : ActivityBuyVipBinding {
    private var mPageFinishComNopeverViewxAdaptersOnClickActionX: ActionCallback? = null
    /**
     * Bits are 0x1 goodsList changed, 0x2 selectedGoods changed, 0x4 vm set, 0x8 page set and 0x10
     * full invalidation. The field starts with every bit set, and the constructor's invalidateAll
     * replaces that with 0x10.
     */
    private var mDirtyFlags: Long = -1

    @NonNull
    private val mboundView0: ConstraintLayout

    @NonNull
    private val mboundView3: ImageView

    constructor(
        @Nullable bindingComponent: DataBindingComponent?,
        @NonNull root: View
    ) : this(
        bindingComponent,
        root,
        mapBindings(
            bindingComponent,
            root,
            10,
            sIncludes,
            sViewsWithIds
        )
    ) {
    }

    /**
     * The 2 passed up is the count of observed local fields, matching ids 0 and 1 in
     * onFieldChange. The array indexes must match sViewsWithIds and the casts here; changing one
     * without the others breaks the casts.
     */
    private constructor(
        bindingComponent: DataBindingComponent?,
        root: View,
        bindings: Array<Any?>
    ) : super(
        bindingComponent,
        root,
        2,
        (bindings.get(5) as CheckedTextView),
        (bindings.get(2) as TextView),
        (bindings.get(7) as TextView),
        (bindings.get(9) as TextView),
        (bindings.get(8) as CheckedTextView),
        (bindings.get(6) as ConstraintLayout),
        (bindings.get(1) as RecyclerView),
        (bindings.get(4) as CheckedTextView)
    ) {
        // Tags left by mapBindings are cleared on the views this class drives, indexes 0 to 3.
        // invalidateAll then schedules the first full bind.
        this.buyPrice.setTag(null)
        this.mboundView0 = bindings.get(0) as ConstraintLayout
        this.mboundView0.setTag(null)
        this.mboundView3 = bindings.get(3) as ImageView
        this.mboundView3.setTag(null)
        this.recyclerView.setTag(null)
        setRootTag(root)
        invalidateAll()
    }

    override fun invalidateAll() {
        synchronized(this) {
            // This assigns rather than ORs. 0x10 alone satisfies every mask in executeBindings, so
            // every output is recomputed.
            mDirtyFlags = 0x10L
        }
        requestRebind()
    }

    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            if (mDirtyFlags != 0L) {
                return true
            }
        }
        return false
    }

    /**
     * Ids 6 and 2 are the ones passed to notifyPropertyChanged in setVm and setPage. Any other id
     * returns false, telling the caller the variable is not part of this layout.
     */
    override fun setVariable(variableId: Int, @Nullable variable: Any?): Boolean {
        var variableSet = true
        if (6 == variableId) {
            vm = variable as BaseBuyVipViewModel?
        } else if (2 == variableId) {
            setPage(variable as BuyVipActivity?)
        } else {
            variableSet = false
        }
        return variableSet
    }

    override fun setVm(@Nullable Vm: BaseBuyVipViewModel?) {
        this.mVm = Vm
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x4L
        }
        notifyPropertyChanged(6)
        super.requestRebind()
    }

    override fun setPage(@Nullable Page: BuyVipActivity?) {
        this.mPage = Page
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x8L
        }
        notifyPropertyChanged(2)
        super.requestRebind()
    }

    override fun onFieldChange(
        localFieldId: Int,
        `object`: Any, fieldId: Int
    ): Boolean {
        when (localFieldId) {
            0 -> return onChangeVmGoodsList(`object` as MutableLiveData<List<ChannelGroups>>?, fieldId)
            1 -> return onChangeVmSelectedGoods(`object` as MutableLiveData<ChannelGroups?>?, fieldId)
        }
        return false
    }

    private fun onChangeVmGoodsList(
        VmGoodsList: MutableLiveData<List<ChannelGroups>>?,
        fieldId: Int
    ): Boolean {
        // Only fieldId 0, the whole-value change a LiveData reports, marks the list dirty.
        // Returning true lets the base class schedule a rebind.
        if (fieldId != 0) {
            return false
        }
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x1L
        }
        return true
    }

    private fun onChangeVmSelectedGoods(
        VmSelectedGoods: MutableLiveData<ChannelGroups?>?,
        fieldId: Int
    ): Boolean {
        if (fieldId != 0) {
            return false
        }
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x2L
        }
        return true
    }

    override fun executeBindings() {
        var dirtyFlagsLocal = 0L
        // Flags are copied and cleared under the lock. Bits set by a change that arrives mid-bind
        // therefore survive for the next pass.
        synchronized(this) {
            dirtyFlagsLocal = mDirtyFlags
            mDirtyFlags = 0
        }
        val vm: BaseBuyVipViewModel? = mVm
        val page: BuyVipActivity? = mPage
        var vmMapChList: Map<*, *>? = null
        var vmGoodsList: List<ChannelGroups>? = null
        var actualPrice: BigDecimal? = null
        // 0x1d covers list, vm, page and full invalidation; 0x16 covers selectedGoods, vm and full
        // invalidation. Example: only 0x2 set skips the list block, updates the price, and leaves
        // the click and adapter untouched.
        if (dirtyFlagsLocal and 0x1fL != 0L) {
            if (dirtyFlagsLocal and 0x1dL != 0L) {
                vmMapChList = vm?.mapChList
                val vmGoodsListData = vm?.goodsList
                // Re-registering moves the observer to the current vm's LiveData; with a null vm,
                // null is registered and the list stays null.
                updateLiveDataRegistration(0, vmGoodsListData)
                vmGoodsList = vmGoodsListData?.value
            }
            if (dirtyFlagsLocal and 0x16L != 0L) {
                val vmSelectedGoodsData = vm?.selectedGoods
                updateLiveDataRegistration(1, vmSelectedGoodsData)
                val vmSelectedGoods: ChannelGroups? = vmSelectedGoodsData?.value
                // A null selection leaves actualPrice null, and that null is still passed to
                // setPrice.
                if (vmSelectedGoods != null) {
                    actualPrice = vmSelectedGoods.actual_price
                }
            }
        }
        val listChanged = dirtyFlagsLocal and 0x1dL != 0L
        var pageFinishComNopeverViewxAdaptersOnClickActionX: ActionCallback? = null
        // Whenever 0x8 or 0x10 is set, listChanged is also true, so this depends on those bits and
        // a non-null page. With a null page, the click action receives null. The callback is
        // cached, and only its page is reassigned.
        if (listChanged && dirtyFlagsLocal and 0x18L != 0L && page != null) {
            pageFinishComNopeverViewxAdaptersOnClickActionX =
                mPageFinishComNopeverViewxAdaptersOnClickActionX
            if (pageFinishComNopeverViewxAdaptersOnClickActionX == null) {
                pageFinishComNopeverViewxAdaptersOnClickActionX =
                    ActionCallback()
                mPageFinishComNopeverViewxAdaptersOnClickActionX =
                    pageFinishComNopeverViewxAdaptersOnClickActionX
            }
            pageFinishComNopeverViewxAdaptersOnClickActionX.page = page
        }
        if (dirtyFlagsLocal and 0x16L != 0L) {
            PriceBindingAdapter.setPrice(this.buyPrice, actualPrice)
        }
        if (dirtyFlagsLocal and 0x18L != 0L) {
            ClickBindingAdapter.setOnClickAction(
                this.mboundView3,
                pageFinishComNopeverViewxAdaptersOnClickActionX
            )
        }
        // The adapter is rebuilt on vm or page changes too, since the page is passed alongside the
        // list and map.
        if (listChanged) {
            this.recyclerView.setAdapter(R.layout.item_vip_goods, vmGoodsList, vmMapChList, page, null)
        }
    }

    companion object {
        private val sIncludes: ViewDataBinding.IncludedLayouts? = null
        /**
         * Views with ids but no expressions, mapped to their slots in the bindings array. Each
         * index must match the type cast in the private constructor.
         */
        private val sViewsWithIds: SparseIntArray = SparseIntArray()

        init {
            sViewsWithIds.put(R.id.pay_now, 6)
            sViewsWithIds.put(R.id.wechat_pay, 4)
            sViewsWithIds.put(R.id.ali_pay, 5)
            sViewsWithIds.put(R.id.buy_price_left, 7)
            sViewsWithIds.put(R.id.pay_agreement, 8)
            sViewsWithIds.put(R.id.check_vip, 9)
        }
    }
}
