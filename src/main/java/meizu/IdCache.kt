package meizu

/** The last id read from the Meizu open-id provider for [queryKey], valid until [expiresAt] (ms). */
class IdCache(val queryKey: String?) {
    /**
     * Each field is volatile on its own, but the pair is not updated atomically.
     */
    @Volatile
    var value: String? = null

    @Volatile
    var expiresAt = 0L
}
