package factory

/** Makes a cipher engine by its transformation name. */
interface Factory {
    /**
     * An unknown transformation name surfaces as one of the declared checked exceptions, which
     * Java callers must catch.
     */
    @Throws(java.security.NoSuchAlgorithmException::class, javax.crypto.NoSuchPaddingException::class)
    fun createCipher(name: String): Any?
}
