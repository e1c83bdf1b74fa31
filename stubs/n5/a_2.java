// Stands in for the ViewX library's LibManager state (obfuscated name n5.a_2):
// the application context the library keeps once initialised.
package n5;

import android.content.Context;

public final class a_2 {
    private a_2() {}

    /** The application context; null until LibManager.init(context) ran. */
    public static Context a;
}
