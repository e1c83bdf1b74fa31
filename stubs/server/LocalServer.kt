// Stands in for the app's own server (the API that com.garvevia.base.data.net.BaseApiService declares, reached at
// the base URL of ServiceFactory index 3): a small HTTP server on the JDK's com.sun.net.httpserver, bound to the
// loopback address on a free port, answering JSON with Gson, all state in memory. It also serves [wechat], WeChat's
// sign-in API.
package server

import com.garvevia.base.data.bean.ChannelGroups
import com.garvevia.base.data.bean.OrderCreate
import com.garvevia.base.data.bean.ServiceConfig
import com.garvevia.base.data.bean.UpdateInfo
import com.garvevia.commonbase.bean.MemberUserInfo
import com.garvevia.commonbase.plugin.login.ILoginPlugin.LoginType
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.math.BigDecimal
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.net.URLEncoder
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.UUID
import java.util.concurrent.TimeUnit

/**
 * The app's server for runs and tests. [start] serves it and points the app at it (system property
 * `azlpds.server.url`, read when the app builds its API client), [stop] ends it.
 *
 * State: the service switches (every ad off until [setService]), the published version (the app's own 1.0.0
 * until [setVersion]), the [feedback] received, the members signed in (never VIP by signing in), three VIP goods,
 * and the orders, unpaid until [markPaid]: only then does the order report pay_status 1 and its member become
 * VIP until the end of the bought period. [reset] brings all of it back to the start.
 */
class LocalServer {

    private val gson = Gson()
    /** WeChat's sign-in API, served beside the app's server; [reset] clears it too. */
    val wechat = WechatAuthServer()
    private var http: HttpServer? = null

    private val services = LinkedHashMap<String, Boolean>()
    private var version = APP_VERSION
    private val received = ArrayList<Map<String, String>>()
    private val users = LinkedHashMap<Int, MemberUserInfo>()
    /** order_no -> (user_id, group id); [paid] holds the paid ones. */
    private val orders = LinkedHashMap<String, Pair<Int, Int>>()
    private val paid = HashSet<String>()

    /** Sold in this order; the app sorts them by sort_order. */
    private val goods = listOf(
        ChannelGroups(1, "月度会员", null, "按月开通，随时可停", BigDecimal("18.00"), BigDecimal("30.00"), 2),
        ChannelGroups(2, "年度会员", "推荐", "平均每月不到6元", BigDecimal("68.00"), BigDecimal("198.00"), 1),
        ChannelGroups(3, "永久会员", "超值", "一次购买，永久使用", BigDecimal("128.00"), BigDecimal("398.00"), 3),
    )

    /** Membership days each group gives. */
    private val days = mapOf(1 to 31L, 2 to 366L, 3 to 36500L)

    init {
        reset()
    }

    /** Serves on a free loopback port; answers the base URL and sets it as `azlpds.server.url` and `azlpds.wechat.url`. */
    @Synchronized
    fun start(): String {
        stop()
        val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)
        server.createContext("/") { respond(it) }
        server.start()
        http = server
        val host = server.address.address.hostAddress.let { if (':' in it) "[$it]" else it }
        val url = "http://$host:${server.address.port}/"
        System.setProperty(PROPERTY, url)
        System.setProperty(WECHAT_PROPERTY, url)
        return url
    }

    @Synchronized
    fun stop() {
        val server = http ?: return
        http = null
        server.stop(0)
        val host = server.address.address.hostAddress.let { if (':' in it) "[$it]" else it }
        val url = "http://$host:${server.address.port}/"
        for (key in listOf(PROPERTY, WECHAT_PROPERTY)) {
            if (System.getProperty(key) == url) System.clearProperty(key)
        }
    }

    @Synchronized
    fun reset() {
        services.clear()
        AD_KEYS.forEach { services[it] = false }
        version = APP_VERSION
        received.clear()
        users.clear()
        orders.clear()
        paid.clear()
        wechat.reset()
    }

    /** Turns the service [key] (e.g. "splash_ad") on or off. */
    @Synchronized
    fun setService(key: String, on: Boolean) {
        services[key] = on
    }

    /** Publishes a version. */
    @JvmOverloads
    @Synchronized
    fun setVersion(versionName: String, versionCode: Int, url: String? = null, content: String? = null) {
        version = UpdateInfo(versionName, versionCode, "", 1, url, content)
    }

    /** The feedback received, oldest first. */
    val feedback: List<Map<String, String>>
        @Synchronized get() = ArrayList(received)

    /** The numbers of the orders created, oldest first. */
    val orderNumbers: List<String>
        @Synchronized get() = ArrayList(orders.keys)

    /** Marks the order paid (as the payment callback would): its member becomes VIP. False for an unknown order. */
    @Synchronized
    fun markPaid(orderNo: String): Boolean {
        val (userId, groupId) = orders[orderNo] ?: return false
        if (!paid.add(orderNo)) return true
        val user = users[userId] ?: return true
        val now = System.currentTimeMillis()
        val from = if (user.is_vip == 1) maxOf(now, user.memberExpireTimeInLong) else now
        val until = from + TimeUnit.DAYS.toMillis(days[groupId] ?: 0L)
        users[userId] = user.copy(is_vip = 1, member_expire_time = format(until))
        return true
    }

    private fun respond(exchange: HttpExchange) {
        val (status, answer) = try {
            val uri = exchange.requestURI
            val text = exchange.requestBody.readBytes().toString(Charsets.UTF_8)
            val body = if (text.isBlank()) emptyMap() else gson.fromJson(text, JsonObject::class.java).entrySet()
                .associate { (k, v) -> k to if (v.isJsonPrimitive) v.asString else v.toString() }
            synchronized(this) { route(exchange.requestMethod, uri.path.trim('/'), query(uri.rawQuery), body) }
        } catch (e: Exception) {
            fail(400, e.toString())
        }
        val bytes = gson.toJson(answer).toByteArray(Charsets.UTF_8)
        exchange.responseHeaders.add("Content-Type", "application/json; charset=utf-8")
        exchange.sendResponseHeaders(status, bytes.size.toLong())
        exchange.responseBody.use { it.write(bytes) }
    }

    private fun route(method: String, path: String, query: Map<String, String>, body: Map<String, String>): Pair<Int, Any> =
        when ("$method $path") {
            "GET api/service/configs" -> ok(services.map { ServiceConfig(it.key, it.value) })
            "GET api/app/version" -> ok(version.copy(channel_name = query["channel"].orEmpty()))
            "POST api/feedback" -> {
                if (body["content"].isNullOrBlank()) fail(400, "empty feedback")
                else {
                    received += body
                    ok(mapOf("code" to 0, "msg" to "ok"))
                }
            }
            "POST api/user/login" -> login(body)
            "GET api/user/info" -> users[query["user_id"]?.toIntOrNull()]?.let { ok(it) } ?: fail(404, "no such user")
            "GET api/vip/goods" -> ok(goods)
            "POST api/order/create" -> createOrder(body)
            "GET api/order/status" -> query["order_no"].orEmpty().let { no ->
                if (no in orders) ok(OrderCreate.OrderStatus(no, if (no in paid) 1 else 0)) else fail(404, "no such order")
            }
            "GET sns/oauth2/access_token", "GET sns/oauth2/refresh_token", "GET sns/userinfo" -> ok(wechat.answer(path, query))
            else -> fail(404, "not found")
        }

    /** Signs in the member of this sign-in service and openid, a new one if unknown; not VIP. */
    private fun login(body: Map<String, String>): Pair<Int, Any> {
        val type = runCatching { LoginType.valueOf(body["login_type"].orEmpty()) }.getOrNull()
        val openid = body["openid"].orEmpty()
        if (type == null || openid.isEmpty()) return fail(400, "login_type and openid required")
        val known = users.values.find { it.login_type == type && it.openid == openid }
        val nickname = body["nickname"]?.takeIf { it.isNotEmpty() }
        val avatar = body["avatar"]?.takeIf { it.isNotEmpty() }
        val user = known?.copy(nickname = nickname ?: known.nickname, avatar = avatar ?: known.avatar)
            ?: MemberUserInfo(
                (users.keys.maxOrNull() ?: 10000) + 1, 0, nickname, type, openid, avatar, 0, null,
                UUID.randomUUID().toString(), body["channel"], 1, format(System.currentTimeMillis())
            )
        users[user.user_id] = user
        return ok(user)
    }

    /** An unpaid order of a signed-in member for one of the goods, with its Alipay order string. */
    private fun createOrder(body: Map<String, String>): Pair<Int, Any> {
        val group = goods.find { it.id.toString() == body["group_id"] } ?: return fail(400, "no such goods")
        val userId = body["user_id"]?.toIntOrNull()
        if (userId == null || userId !in users) return fail(400, "sign in first")
        val no = SimpleDateFormat("yyyyMMddHHmmss", Locale.CHINA).format(Date()) + "%04d".format(orders.size + 1)
        orders[no] = userId to group.id
        val payInfo = "out_trade_no=$no&total_amount=${group.actual_price}&subject=" + URLEncoder.encode(group.group_name, "UTF-8")
        return ok(OrderCreate(no, payInfo))
    }

    private fun query(raw: String?): Map<String, String> = raw.orEmpty().split('&').filter { it.isNotEmpty() }.associate {
        val i = it.indexOf('=')
        val key = if (i < 0) it else it.substring(0, i)
        URLDecoder.decode(key, "UTF-8") to if (i < 0) "" else URLDecoder.decode(it.substring(i + 1), "UTF-8")
    }

    private fun format(time: Long) = SimpleDateFormat(MemberUserInfo.TIME_PATTERN, Locale.CHINA).format(Date(time))

    private fun ok(answer: Any) = 200 to answer

    private fun fail(status: Int, message: String) = status to mapOf("code" to status, "msg" to message)

    companion object {
        /** The setting the app reads its server's base URL from. */
        const val PROPERTY = "azlpds.server.url"

        /** The setting the app reads WeChat's API address from. */
        const val WECHAT_PROPERTY = "azlpds.wechat.url"

        /** The ad slots of the app, all off at the start. */
        private val AD_KEYS = listOf("splash_ad", "inter_ad_tab", "native_ad_mine", "reward_ad")

        /** The app's own version (manifest 1.0.0 / 1): no update to offer. */
        private val APP_VERSION = UpdateInfo("1.0.0", 1, "", 1, null, null)
    }
}
