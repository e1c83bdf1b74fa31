// Stands in for Glide's obfuscated `manager.j_2` (the role of its package-private
// LifecycleRequestManagerRetriever); the app only names it as a parameter type.
package com.bumptech.glide.manager;

public final class j_2 {
}
