// Stands in for Gson's obfuscated `internal.s_2`, the ObjectConstructor role: g() makes the instance; joined to
// the real ObjectConstructor.
package com.google.gson.internal;

public interface s_2 extends ObjectConstructor<Object> {
    Object g();

    @Override
    default Object construct() {
        return g();
    }
}
