// Stands in for Retrofit's obfuscated `t`: the continuation of its suspend-and-throw helper
// (KotlinExtensions), resumed with the failure.
package retrofit2;

import kotlin.coroutines.Continuation;

public interface t extends Continuation<Object> {
}
