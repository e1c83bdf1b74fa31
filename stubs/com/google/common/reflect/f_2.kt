// Stands in for an obfuscated Guava reflect internal (`com.google.common.reflect.f`), the table of
// type-variable bindings; the bindings are kept in a real Guava TypeResolver.
package com.google.common.reflect

class f_2(@JvmField val resolver: TypeResolver)
