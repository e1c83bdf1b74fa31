// Stands in for ViewX's SpMutableLiveData (unserved library): a MutableLiveData whose value is kept in
// the library's SharedPreferences under a key.
package com.nopever.viewx.storage;

import android.content.SharedPreferences;

import androidx.lifecycle.MutableLiveData;

import com.garvevia.base.util.DependencyProvider;

import kotlin.Lazy;
import kotlin.LazyKt;

public class SpMutableLiveData extends MutableLiveData<String> {

    /**
     * The library's preferences (named after the package); the initializer was merged by R8 into the
     * app's DependencyProvider (its default kind), which fails when the library is not initialised.
     */
    public static final Lazy<SharedPreferences> a = LazyKt.lazy(new DependencyProvider(-1));

    private final String key;

    public SpMutableLiveData(String key, String defaultValue) {
        super(a.getValue().getString(key, defaultValue));
        this.key = key;
    }

    @Override
    public void setValue(String value) {
        a.getValue().edit().putString(key, value).apply();
        super.setValue(value);
    }
}
