package loader

/** Makes a [Fetcher] for one load. */
interface Loader {
    /**
     * Gives a fresh fetcher per load, built for that load's options.
     */
    fun createLoader(opts: LoadOptions): Fetcher
}
