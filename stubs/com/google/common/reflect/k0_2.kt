// Stands in for an obfuscated Guava reflect internal (`com.google.common.reflect.k0`): [a] tells
// whether this runtime's own type variables refuse to equal a made-up variable of the same name.
package com.google.common.reflect

import java.lang.reflect.Type

class k0_2<X> private constructor() {
    companion object {
        @JvmField
        val a: Boolean = k0_2::class.java.typeParameters[0].let {
            it != p0_2.e(k0_2::class.java, "X", arrayOf<Type>())
        }
    }
}
