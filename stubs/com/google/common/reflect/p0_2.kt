// Stands in for an obfuscated Guava reflect internal (`com.google.common.reflect.p0`): making a type
// variable that no class declares, through a java.lang.reflect.Proxy so it fits any runtime.
package com.google.common.reflect

import java.lang.reflect.GenericDeclaration
import java.lang.reflect.Proxy
import java.lang.reflect.Type
import java.lang.reflect.TypeVariable

object p0_2 {
    /** A type variable [name] of [declaration] with [bounds] (Object when none). */
    @JvmStatic
    fun e(declaration: GenericDeclaration, name: String, bounds: Array<Type>): Type {
        val realBounds = if (bounds.isEmpty()) arrayOf<Type>(Any::class.java) else bounds.clone()
        lateinit var self: Any
        self = Proxy.newProxyInstance(TypeVariable::class.java.classLoader, arrayOf(TypeVariable::class.java)) { _, method, args ->
            when (method.name) {
                "getName", "toString", "getTypeName" -> name
                "getGenericDeclaration" -> declaration
                "getBounds" -> realBounds.clone()
                "hashCode" -> declaration.hashCode() xor name.hashCode()
                "equals" -> {
                    val other = args?.get(0)
                    other === self || (other is TypeVariable<*> && Proxy.isProxyClass(other.javaClass) &&
                        other.name == name && other.genericDeclaration == declaration)
                }
                "getAnnotation" -> null
                "getAnnotations", "getDeclaredAnnotations" -> arrayOfNulls<Annotation>(0)
                else -> throw UnsupportedOperationException(method.name)
            }
        }
        return self as Type
    }
}
