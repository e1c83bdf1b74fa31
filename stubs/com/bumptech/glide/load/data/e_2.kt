// Stands in for an obfuscated name of Glide's DataFetcher (`com.bumptech.glide.load.data.e`), joined
// to the real interface.
package com.bumptech.glide.load.data

typealias e_2 = DataFetcher<*>
