// Stands in for an obfuscated Guava reflect internal (`com.google.common.reflect.g`), the key of a
// type variable: two keys are equal when they name the same variable of the same declaration.
package com.google.common.reflect

import java.lang.reflect.TypeVariable

class g_2(@JvmField val variable: TypeVariable<*>) {
    override fun equals(other: Any?): Boolean =
        other is g_2 && variable.genericDeclaration == other.variable.genericDeclaration && variable.name == other.variable.name

    override fun hashCode(): Int = variable.genericDeclaration.hashCode() * 31 + variable.name.hashCode()

    override fun toString(): String = variable.toString()
}
