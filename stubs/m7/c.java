// Stands in for dagger.internal.Factory (obfuscated name m7.c in the decompiled tree): a marker of
// generated factory classes.
package m7;

public interface c {
}
