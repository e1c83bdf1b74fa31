/*
 * Binds one VIP product row to a ChannelGroups item and to a shared LiveData holding the selected
 * item. The setters and the LiveData callback only set dirty bits and request a rebind.
 * executeBindings then clears the bits and refreshes the texts, price, tag visibility and
 * selection. A row counts as selected only when the LiveData's value is the very same object as
 * its item.
 */
package com.lanterel.azlpds.databinding

import android.graphics.Paint
import android.text.TextUtils
import android.util.SparseIntArray
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ReactiveGuide
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.databinding.adapters.TextViewBindingAdapter
import androidx.lifecycle.LiveData
import com.garvevia.base.data.bean.ChannelGroups
import com.lanterel.azlpds.BR
import com.lanterel.azlpds.R
import price.PriceBindingAdapter
import java.math.BigDecimal

/**
 * The base class receives slots 7, 9, 5, 4, 2, 8 and 6. Slots 7, 8 and 9 come from the ids in
 * sViewsWithIds. The 1 is the single observed field: the selected-item LiveData at local id 0.
 */
class ItemVipGoodsBindingImpl private constructor(
    bindingComponent: DataBindingComponent?,
    root: View,
    bindings: Array<Any?>
) : ItemVipGoodsBinding(
    bindingComponent, root, 1,
    bindings[7] as ConstraintLayout,
    bindings[9] as ReactiveGuide,
    bindings[5] as TextView,
    bindings[4] as TextView,
    bindings[2] as TextView,
    bindings[8] as TextView,
    bindings[6] as TextView
) {

    // views
    private val mboundView0: ConstraintLayout
    /**
     * Views without an id are held by their slot. mboundView1 carries the selected state.
     */
    private val mboundView1: ConstraintLayout
    private val mboundView3: TextView

    // dirty flag: 0x1 selected item, 0x2 item, 0x4 full rebind
    private var mDirtyFlags = -1L

    /**
     * mapBindings fills 10 slots from the tagged views and the three registered ids.
     */
    constructor(bindingComponent: DataBindingComponent?, root: View) : this(
        bindingComponent, root,
        ViewDataBinding.mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds)
    )

    /**
     * Clears the locating tags and tags the root with this binding. invalidateAll then sets 0x4,
     * so the first pass also applies the strike-through.
     */
    init {
        itemBottom.setTag(null)
        itemOriginal.setTag(null)
        itemPrice.setTag(null)
        itemTag.setTag(null)
        mboundView0 = bindings[0] as ConstraintLayout
        mboundView0.setTag(null)
        mboundView1 = bindings[1] as ConstraintLayout
        mboundView1.setTag(null)
        mboundView3 = bindings[3] as TextView
        mboundView3.setTag(null)
        setRootTag(root)
        invalidateAll()
    }

    /**
     * 0x4 lies inside every mask used later (0x6, 0x7 and 0x4), so a full rebind refreshes all
     * views.
     */
    override fun invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x4L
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
     * Handles BR.item and BR.selectedItem, and returns false for other ids. A value of the wrong
     * type fails on the cast.
     */
    @Suppress("UNCHECKED_CAST")
    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        var variableSet = true
        if (BR.item == variableId) {
            setItem(variable as ChannelGroups?)
        } else if (BR.selectedItem == variableId) {
            setSelectedItem(variable as LiveData<ChannelGroups>?)
        } else {
            variableSet = false
        }
        return variableSet
    }

    /**
     * Bit 0x2 refreshes the texts, price and tag, and also recomputes selection, because selection
     * compares against the item.
     */
    override fun setItem(Item: ChannelGroups?) {
        this.mItem = Item
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x2L
        }
        notifyPropertyChanged(BR.item)
        super.requestRebind()
    }

    /**
     * Registers the LiveData at local id 0 first, so its later value changes reach
     * onChangeSelectedItem.
     */
    override fun setSelectedItem(SelectedItem: LiveData<ChannelGroups>?) {
        updateLiveDataRegistration(0, SelectedItem)
        this.mSelectedItem = SelectedItem
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x1L
        }
        notifyPropertyChanged(BR.selectedItem)
        super.requestRebind()
    }

    @Suppress("UNCHECKED_CAST")
    override fun onFieldChange(localFieldId: Int, obj: Any?, fieldId: Int): Boolean {
        when (localFieldId) {
            0 -> return onChangeSelectedItem(obj as LiveData<ChannelGroups>?, fieldId)
        }
        return false
    }

    /**
     * Sets only 0x1, so the next pass recomputes selection without touching the texts or price.
     */
    private fun onChangeSelectedItem(SelectedItem: LiveData<ChannelGroups>?, fieldId: Int): Boolean {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x1L
            }
            return true
        }
        return false
    }

    /**
     * Example: another row becomes selected and the flags are 0x1. The 0x6 block is skipped,
     * selectedItem.value !== item yields false, and only mboundView1.isSelected is rewritten.
     */
    override fun executeBindings() {
        var dirtyFlags = 0L
        synchronized(this) {
            dirtyFlags = mDirtyFlags
            mDirtyFlags = 0L
        }
        val item = mItem
        val selectedItem = mSelectedItem
        var itemLowerText: String? = null
        var itemGroupName: String? = null
        var selectedItemGetValueItem = false
        var itemOriginalPriceBigDecimalString: String? = null
        var itemUpperText: String? = null
        var itemActualPrice: BigDecimal? = null
        var itemTagVisibility = 0

        if ((dirtyFlags and 0x7L) != 0L) {
            if ((dirtyFlags and 0x6L) != 0L) {
                var itemOriginalPrice: BigDecimal? = null
                if (item != null) {
                    itemLowerText = item.lower_text
                    itemActualPrice = item.actual_price
                    itemUpperText = item.upper_text
                    itemOriginalPrice = item.original_price
                    itemGroupName = item.group_name
                }
                // TextUtils.isEmpty is true for both a null and an empty upper_text.
                val itemUpperTextIsEmpty = TextUtils.isEmpty(itemUpperText)
                // String concatenation turns a null price into the text null after the fixed
                // prefix character. A price of 98 gives that prefix followed by 98.
                itemOriginalPriceBigDecimalString = "\uFFE5" + itemOriginalPrice
                if ((dirtyFlags and 0x6L) != 0L) {
                    if (itemUpperTextIsEmpty) {
                        dirtyFlags = dirtyFlags or 0x10L
                    } else {
                        dirtyFlags = dirtyFlags or 0x8L
                    }
                }
                // INVISIBLE keeps the tag's space, so rows without upper text keep the same
                // layout.
                itemTagVisibility = if (itemUpperTextIsEmpty) View.INVISIBLE else View.VISIBLE
            }
            val selectedItemGetValue: ChannelGroups? = selectedItem?.value
            // This uses reference equality. An equal but distinct instance leaves the row
            // unselected, and a null selection with a null item counts as selected.
            selectedItemGetValueItem = selectedItemGetValue === item
        }

        if ((dirtyFlags and 0x6L) != 0L) {
            TextViewBindingAdapter.setText(this.itemBottom, itemLowerText)
            TextViewBindingAdapter.setText(this.itemOriginal, itemOriginalPriceBigDecimalString)
            PriceBindingAdapter.setPrice(this.itemPrice, itemActualPrice)
            TextViewBindingAdapter.setText(this.itemTag, itemUpperText)
            this.itemTag.visibility = itemTagVisibility
            TextViewBindingAdapter.setText(this.mboundView3, itemGroupName)
        }
        // Assigning paint.flags replaces every flag the paint held with these two. It runs only on
        // a full rebind.
        if ((dirtyFlags and 0x4L) != 0L) {
            val viewItemOriginal: TextView = this.itemOriginal
            // strike through the original price
            viewItemOriginal.paint.flags = Paint.STRIKE_THRU_TEXT_FLAG or Paint.ANTI_ALIAS_FLAG
        }
        // Runs on any bit, because selection depends on both the item and the selected value.
        if ((dirtyFlags and 0x7L) != 0L) {
            this.mboundView1.isSelected = selectedItemGetValueItem
        }
    }

    /**
     * R.id.cl_price, item_price_unit and guide_line map to slots 7, 8 and 9. No included layouts
     * are used.
     */
    companion object {
        private val sIncludes: ViewDataBinding.IncludedLayouts? = null
        private val sViewsWithIds: SparseIntArray = SparseIntArray()

        init {
            sViewsWithIds.put(R.id.cl_price, 7)
            sViewsWithIds.put(R.id.item_price_unit, 8)
            sViewsWithIds.put(R.id.guide_line, 9)
        }
    }
}
