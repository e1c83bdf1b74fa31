// Stands in for an obfuscated merged Guava class (`com.google.common.reflect.m0`) with two roles: a
// MoreObjects.ToStringHelper (a chain of value holders from a head, [t] being the tail) and a local
// web package bean whose [s_3] is the package's SHA-256. The helper owns its head holder, so it
// is made with the class name: m0_2("Name").
package com.google.common.reflect

import com.google.common.base.y_2

class m0_2 @JvmOverloads constructor(private val className: String = "") {
    @JvmField
    var s_3: String? = null

    private val head = y_2(0)

    @JvmField
    var t: Any? = head

    /** "ClassName{name=value, value}" with the holders chained after the head, in order. */
    override fun toString(): String = className + "{" + (head.t?.toString() ?: "") + "}"
}
