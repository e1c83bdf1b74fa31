/*
 * Picks the AdConfig implementation at runtime by reflection. createAdConfig loads the plugin
 * class by name, builds it with its no-argument constructor, and keeps it only if it implements
 * AdConfig. If the class is missing, or the instance is of another type, a new AdConfigImpl is
 * returned instead. Failures after the class is found are rethrown unchanged through sneakyThrow.
 */
package com.garvevia.base.di;

import com.garvevia.base.ad.AdConfig;
import com.garvevia.base.ad.AdConfigImpl;

import dagger.internal.Factory;
import identifier.IdentifierProvider;

import java.lang.reflect.Constructor;

/**
 * <p>描述：
 * AdConfig 工厂类，用于在运行时探测并加载正确的实现。
 * <p>
 * 能通过反射找到 com.garvevia.gromore.GroMoreAdConfigImpl 时，返回它的实例；
 * 否则，它将返回 AdConfigImpl 作为后备方案。
 * </p>
 */

public abstract class AdConfigFactory implements Factory<AdConfig> {

    /**
     * 创建一个 AdConfig 的实例。
     * @param identifier 标识符提供者（此处未使用）。
     * @return 插件提供的 AdConfig 实现，或者 AdConfigImpl。
     */
    public static AdConfig createAdConfig(IdentifierProvider identifier) {
        try {
            // 插件类不存在时不抛出，回退到默认实现
            Class<?> implClass;
            try {
                implClass = Class.forName("com.garvevia.gromore.GroMoreAdConfigImpl");
            } catch (Throwable e) {
                // Any Throwable from the lookup only means that no plugin is present.
                implClass = null;
            }
            Object instance;
            if (implClass != null) {
                // Needs a declared no-argument constructor; a missing or failing one throws here
                // and reaches the outer catch instead of falling back.
                Constructor<?> constructor = implClass.getDeclaredConstructor();
                instance = constructor.newInstance();
            } else {
                instance = null;
            }
            AdConfig config = null;
            if (instance instanceof AdConfig) {
                config = (AdConfig) instance;
            }
            return config == null ? new AdConfigImpl() : config;
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    // 不声明受检异常地重新抛出反射过程中的异常
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
