package callbacks

/** Answer of a device-id (OAID) query. */
interface ResultListener {
    /**
     * result may be null; failures arrive separately through onOAIDGetError.
     */
    fun onOAIDGetComplete(result: String?)

    fun onOAIDGetError(error: Exception)
}
