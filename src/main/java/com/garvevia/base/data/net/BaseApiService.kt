package com.garvevia.base.data.net

import com.garvevia.base.data.bean.ChannelGroups
import com.garvevia.base.data.bean.OrderCreate
import com.garvevia.base.data.bean.ServiceConfig
import com.garvevia.base.data.bean.UpdateInfo
import com.garvevia.commonbase.bean.MemberUserInfo

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * The app's server. Every call carries the device id and the channel as query parameters.
 */
interface BaseApiService {

    /** The switches of the app's services (ads, splash ...) for this channel. */
    @GET("api/service/configs")
    suspend fun getServiceConfigs(@Query("device_id") deviceId: String, @Query("channel") channel: String): List<ServiceConfig>

    /** The newest version published for this channel. */
    @GET("api/app/version")
    suspend fun checkVersion(@Query("channel") channel: String): UpdateInfo

    /**
     * The answer is read as a free-form map.
     */
    @POST("api/feedback")
    suspend fun feedback(@Body body: Map<String, String>): Map<String, Any?>

    /** Signs in with what a login plugin got from QQ or WeChat; answers the member's info. */
    @POST("api/user/login")
    suspend fun login(@Body body: Map<String, String>): MemberUserInfo

    /**
     * Reloads a member by the user_id carried in the member's info.
     */
    @GET("api/user/info")
    suspend fun getUserInfo(@Query("user_id") userId: Int): MemberUserInfo

    /** The VIP goods of this channel. */
    @GET("api/vip/goods")
    suspend fun getVipGoods(@Query("channel") channel: String): List<ChannelGroups>

    /**
     * Creates an order. Its pay_info is the string handed to Alipay.
     */
    @POST("api/order/create")
    suspend fun createOrder(@Body body: Map<String, String>): OrderCreate

    /**
     * pay_status 1 means paid, 0 unpaid.
     */
    @GET("api/order/status")
    suspend fun getOrderStatus(@Query("order_no") orderNo: String): OrderCreate.OrderStatus

    companion object {
        /** Set once at start from the device's identifiers. */
        var deviceId: String = ""
    }
}
