// Stands in for an obfuscated Guava reflect internal (`com.google.common.reflect.j`), a resolver over
// a binding table; resolving is handed on to the real Guava TypeResolver the table holds.
package com.google.common.reflect

import java.lang.reflect.Type

class j_2(private val table: f_2) {
    /** [type] with every bound variable replaced. */
    fun b(type: Type): Type = table.resolver.resolveType(type)

    /** Each of [types] resolved as by [b]. */
    fun c(types: Array<Type>): Array<Type> = Array(types.size) { b(types[it]) }
}
