package com.garvevia.base.config

import android.content.Context
import com.garvevia.base.base.BaseApplication
import com.garvevia.base.data.bean.ServiceConfig
import com.garvevia.base.data.net.BaseApiService
import com.google.gson.Gson

/**
 * The switches of the app's services (ads, splash ...) that the server delivers to this device and channel.
 * [refresh] loads them (after consent, from the splash) and saves them; the saved copy is what every
 * instance answers, so it also serves the next start. A service not known as delivered counts as not delivered.
 */
open class AppConfig(val api: BaseApiService, val context: Context) {

    val prefs = context.getSharedPreferences("app_config", Context.MODE_PRIVATE)

    /** The saved text and the switches parsed from it. */
    @Volatile
    private var parsed: Pair<String?, List<ServiceConfig>> = null to emptyList()

    /** The service switches known now. */
    fun getServiceConfigs(): List<ServiceConfig> {
        val json = prefs.getString(KEY_CONFIGS, null)
        // Reparses only when the saved text changed. Text and list are swapped as one pair, so a
        // reader never mixes two saves.
        parsed.let { if (it.first == json) return it.second }
        // Missing or malformed text yields an empty list, so every service then counts as not
        // delivered.
        val list = runCatching { Gson().fromJson(json, Array<ServiceConfig>::class.java)?.toList() }.getOrNull().orEmpty()
        parsed = json to list
        return list
    }

    /** Whether the service named [keyName] (e.g. "splash_ad") is delivered. */
    fun isDelivered(keyName: String): Boolean = getServiceConfigs().any { it.key_name == keyName && it.is_delivery }

    /** Loads the switches for this device and channel from the server and saves them. */
    suspend fun refresh(): List<ServiceConfig> {
        // Any failure to read the channel sends an empty channel rather than failing the refresh.
        val channel = (context.applicationContext as? BaseApplication)?.let { runCatching { it.getChannel() }.getOrNull() }.orEmpty()
        val list = api.getServiceConfigs(BaseApiService.deviceId, channel)
        // Saved only after a successful call. A failed call throws and keeps the old switches.
        prefs.edit().putString(KEY_CONFIGS, Gson().toJson(list)).apply()
        return list
    }

    private companion object {
        const val KEY_CONFIGS = "service_configs"
    }
}
