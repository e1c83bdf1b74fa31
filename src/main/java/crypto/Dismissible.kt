package crypto

/** A pending operation whose progress UI can be taken down. */
interface Dismissible {
    /**
     * By contract only the progress UI is taken down. Whether the operation goes on is left to the
     * implementation.
     */
    fun dismiss()
}
