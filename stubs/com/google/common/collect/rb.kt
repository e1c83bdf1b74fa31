// Stands in for an obfuscated Guava collect internal (`com.google.common.collect.rb`) that wraps a
// real Guava Table in field t.
package com.google.common.collect

class rb(@JvmField var t: Table<Any?, Any?, Any?>)
