// Stands in for an obfuscated Guava collect internal (`com.google.common.collect.qb`), a view that
// keeps its backing object in field t.
package com.google.common.collect

class qb(@JvmField var t: Any?)
