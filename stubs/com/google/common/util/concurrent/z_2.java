// Stands in for Guava's obfuscated `util.concurrent.z_2`, the FutureCallback role; joined to the real one.
package com.google.common.util.concurrent;

public interface z_2 extends FutureCallback<Object> {
}
