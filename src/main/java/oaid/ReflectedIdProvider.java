package oaid;

import android.content.Context;

import java.lang.reflect.Method;

/**
 * The system OAID provider class some ROMs (Xiaomi/MIUI) ship, found by reflection: its class, an
 * instance and its getOAID(Context) method. All stay null on devices without it.
 */
public final class ReflectedIdProvider {
    public static Class<?> targetClass;
    public static Object instance;
    public static Method getOaidMethod;

    static {
        // Each step can fail on its own (no class, no instance, no method), and fields set before
        // the failure stay set. Callers must therefore check instance and getOaidMethod, not only
        // targetClass.
        try {
            targetClass = Class.forName("com.android.id.impl.IdProviderImpl");
            instance = targetClass.newInstance();
            getOaidMethod = targetClass.getMethod("getOAID", Context.class);
        } catch (Throwable e) {
            // No system provider on this device.
        }
    }

    private ReflectedIdProvider() {
    }
}
