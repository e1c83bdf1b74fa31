// Stands in for an obfuscated Glide manager marker interface (`com.bumptech.glide.manager.o`) that
// the app's merged classes declare; it has no members.
package com.bumptech.glide.manager

interface o_2
