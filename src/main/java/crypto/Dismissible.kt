package crypto

/** A pending operation whose progress UI can be taken down. */
interface Callback2 {
    fun dismiss()
}
