// Stands in for dagger.hilt.internal.GeneratedComponent (obfuscated name managers.d in the decompiled
// tree): marks a generated component class.
package dagger.hilt.android.internal.managers;

public interface d {
}
