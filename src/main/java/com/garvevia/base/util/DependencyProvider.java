/*
 * Lazy value source whose invoke result is chosen by the kind fixed at construction. Kind 0
 * returns the AppConfig from the app component, and kind 1 returns n3.b.a. Kinds 2 and 3 map
 * DeviceUtils.liveData() through LiveDataMapper, and kinds 4 to 6 each build a new fragment. Kind
 * 7 returns Unit, and any other kind returns the app's SharedPreferences.
 */
package com.garvevia.base.util;

import android.content.Context;

import androidx.lifecycle.Transformations;

import com.garvevia.base.base.BaseApplication;

import com.garvevia.base.base.buyvip.LiveDataMapper;

import com.garvevia.base.config.AppConfig;

import com.garvevia.base.di.AdEntryPoint;

import app.inject.AppComponent;

import com.lanterel.azlpds.module.home.HomeFragment;
import com.lanterel.azlpds.module.main.MainActivity;
import com.lanterel.azlpds.module.main.MineFragment;
import com.lanterel.azlpds.module.record.RecordFragment;
import com.nopever.viewx.storage.SpMutableLiveData;

import dagger.hilt.EntryPoints;
import java.util.Map;

import kotlin.Lazy;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * 按 kind 分派的取值函数，返回对应的依赖、LiveData 或页面实例。
 */
public final class DependencyProvider implements Function0 {
    /**
     * Selects the branch of invoke; values outside 0 to 7, negatives included, reach default.
     */
    public final int kind;

    public DependencyProvider(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        Object result;
        switch (this.kind) {
            case 0: {
                Map channelCodes = BaseApplication.channelCodes;
                // The entry point is looked up on q.a_2.y() and cast to AppComponent to read
                // appConfigProvider.
                result = (AppConfig) ((AppComponent) EntryPoints.get(q.a_2.y(), AdEntryPoint.class))
                        .appConfigProvider.get();
                return result;
            }

            case 1: {
                result = n3.b.a;
                return result;
            }

            case 2: {
                Lazy lazyValue = DeviceUtils.lazyValue;
                // Each call builds a new LiveData whose values are the source values passed
                // through LiveDataMapper(2); kind 3 does the same with mapper 1.
                result = Transformations.map(DeviceUtils.liveData(), new LiveDataMapper(2));
                return result;
            }

            case 3: {
                Lazy lazyValue = DeviceUtils.lazyValue;
                result = Transformations.map(DeviceUtils.liveData(), new LiveDataMapper(1));
                return result;
            }

            case 4: {
                int defaultTabIndex = MainActivity.DEFAULT_TAB_INDEX;
                // A new fragment is created per call, so no two callers share an instance.
                result = new HomeFragment();
                return result;
            }

            case 5: {
                int defaultTabIndex = MainActivity.DEFAULT_TAB_INDEX;
                result = new RecordFragment();
                return result;
            }

            case 6: {
                int defaultTabIndex = MainActivity.DEFAULT_TAB_INDEX;
                result = new MineFragment();
                return result;
            }

            case 7: {
                int defaultArg = MineFragment.DEFAULT_ARG;
                result = Unit.INSTANCE;
                return result;
            }

            default: {
                Lazy spLazy = SpMutableLiveData.a;
                Context appContext = n5.a_2.a;
                // The ViewX context must be set before this branch runs; otherwise it throws
                // IllegalStateException rather than returning null.
                if (appContext == null) {
                    throw new IllegalStateException("ViewX Library 尚未初始化！\n如果使用了 tools:node=\"remove\" 禁用了自动初始化，请务必在 Application.onCreate() 中手动调用 LibManager.init(this)");
                } else {
                    // Preferences file named after the package name, opened in mode 0, which is
                    // Context.MODE_PRIVATE.
                    result = appContext.getSharedPreferences(appContext.getPackageName(), 0);
                }
                return result;
            }
        }
    }
}
