package com.garvevia.base.base.buyvip

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.garvevia.base.data.bean.ChannelGroups
import com.garvevia.base.data.net.BaseApiService
import com.lanterel.azlpds.BR

/**
 * 开通会员页的数据：服务器下发的会员套餐（按 sort_order 排序）与用户选中的套餐。
 */
class BaseBuyVipViewModel : ViewModel() {

    /**
     * Null until the first successful load.
     */
    val goodsList = MutableLiveData<List<ChannelGroups>>()

    /** The chosen group; none until the user taps one. */
    val selectedGoods = MutableLiveData<ChannelGroups?>()

    /** The same value as [selectedGoods], as the pay action reads it. */
    val selectedGroup: LiveData<ChannelGroups?>
        get() = selectedGoods

    /** Variables every goods card binds besides its item: the selection it marks itself against. */
    val mapChList: Map<Int, Any?> = mapOf(BR.selectedItem to selectedGoods)

    /** Loads this [channel]'s goods from the server in sort_order; a failed load throws. */
    suspend fun loadGoods(api: BaseApiService, channel: String) {
        // The list is replaced whole. A thrown error leaves the previous list in place.
        goodsList.value = api.getVipGoods(channel).sortedWith(OrderingComparator(0))
    }
}
