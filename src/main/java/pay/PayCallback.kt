package pay

/** Receives the result string of a pay request. */
fun interface PayCallback {
    /**
     * result is the pay result text, or the default result after a timeout.
     */
    fun onResult(result: String)
}
