package crypto

/** The key a token is signed with, named by its key id. */
class KeySpec(val keyId: Int)
