package app.inject

import com.garvevia.base.config.ConfigStore

/** What the application's component hands out directly. */
interface AppInjector {
    /**
     * Hands out the app config store straight from the component.
     */
    fun getAppConfig(): ConfigStore
}
