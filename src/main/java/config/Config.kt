package config

/** Pay settings: with [fallbackEnabled], a pay request whose page never came up is answered with the default result. */
class Config private constructor() {
    /**
     * On by default. There is one shared instance, so a change applies to every later pay request.
     */
    @JvmField
    var fallbackEnabled = true

    companion object {
        private val instance = Config()

        @JvmStatic
        fun get(): Config = instance
    }
}
