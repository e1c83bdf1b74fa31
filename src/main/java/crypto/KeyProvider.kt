package crypto

import java.security.Provider
import javax.crypto.Cipher

/** Gets cipher engines, from a given security provider or, when none is given, from the default ones. */
open class KeyProvider {
    /**
     * Returns Any? so subclasses may hand back other engines. This base version never returns null
     * and throws for an unknown name.
     */
    open fun getInstance(name: String, provider: Provider?): Any? =
        if (provider == null) Cipher.getInstance(name) else Cipher.getInstance(name, provider)
}
