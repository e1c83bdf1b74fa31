/*
 * Declares the home page's two views and its page and viewModel variables, and leaves the setters
 * and rebinding to the concrete subclass. Each inflate and bind overload ends in a ViewDataBinding
 * call with R.layout.fragment_home; the shorter ones supply DataBindingUtil's default component.
 */
package com.lanterel.azlpds.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lanterel.azlpds.R;
import com.lanterel.azlpds.module.home.HomeFragment;
import com.lanterel.azlpds.module.home.HomeViewModel;

/**
 * Binding for R.layout.fragment_home: the overlay-permission line and the start button, with the
 * page and viewModel variables.
 */
public abstract class FragmentHomeBinding extends ViewDataBinding {
    @NonNull
    public final TextView btnStartRecord;
    @NonNull
    public final TextView tvOverlay;
    /**
     * Stored by the subclass's setPage; getPage returns the last stored value, or null before any.
     */
    @Bindable
    protected HomeFragment mPage;
    @Bindable
    protected HomeViewModel mViewModel;

    /**
     * _localFieldCount tells the base how many observable fields the subclass watches.
     */
    public FragmentHomeBinding(Object _bindingComponent, View _root, int _localFieldCount,
            TextView btnStartRecord, TextView tvOverlay) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnStartRecord = btnStartRecord;
        this.tvOverlay = tvOverlay;
    }

    @NonNull
    public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<FragmentHomeBinding>inflateInternal(inflater, R.layout.fragment_home, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // No parent and attachToRoot false, so the caller attaches the root itself.
        return ViewDataBinding.<FragmentHomeBinding>inflateInternal(inflater, R.layout.fragment_home, null, false, component);
    }

    public static FragmentHomeBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentHomeBinding bind(@NonNull View view, @Nullable Object component) {
        // The view must be the root of a fragment_home layout; the result is cast to this type.
        return (FragmentHomeBinding)bind(component, view, R.layout.fragment_home);
    }

    /**
     * The implementation stores the value, marks it dirty and requests a rebind, so the views
     * change on the next pass rather than at once.
     */
    public abstract void setPage(@Nullable HomeFragment Page);

    @Nullable
    public HomeFragment getPage() {
        return mPage;
    }

    public abstract void setViewModel(@Nullable HomeViewModel ViewModel);

    @Nullable
    public HomeViewModel getViewModel() {
        return mViewModel;
    }
}
