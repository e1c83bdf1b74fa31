/*
 * Binding base for the fragment_guide layout. It exposes no child views and holds two bindable
 * variables, the guide page and its view model. inflate creates the layout and bind wraps an
 * existing view, both through ViewDataBinding with R.layout.fragment_guide and the default
 * component unless given one. The concrete subclass implements the abstract setters, and the
 * getters here read the stored fields.
 */
package com.lanterel.azlpds.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lanterel.azlpds.R;
import com.lanterel.azlpds.module.guide.GuideFragment;
import com.lanterel.azlpds.module.guide.GuideViewModel;

public abstract class FragmentGuideBinding extends ViewDataBinding {
    /**
     * This is null until setPage stores a value, since the constructor does not set it.
     */
    @Bindable
    protected GuideFragment mPage;
    @Bindable
    protected GuideViewModel mViewModel;

    /**
     * There are no view arguments, so the subclass passes only the component, root and local field
     * count.
     */
    public FragmentGuideBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    @NonNull
    public static FragmentGuideBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentGuideBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentGuideBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The parent and the attachToRoot flag pass through unchanged, so attaching is the
        // inflater's job when the flag is true.
        return ViewDataBinding.<FragmentGuideBinding>inflateInternal(inflater, R.layout.fragment_guide, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static FragmentGuideBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        return ViewDataBinding.<FragmentGuideBinding>inflateInternal(inflater, R.layout.fragment_guide, null, false, component);
    }

    public static FragmentGuideBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentGuideBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast assumes that the lookup keyed by fragment_guide returns this binding type.
        return (FragmentGuideBinding)bind(component, view, R.layout.fragment_guide);
    }

    /**
     * Whether storing a page also triggers a rebind depends on the subclass's implementation.
     */
    public abstract void setPage(@Nullable GuideFragment Page);

    @Nullable
    public GuideFragment getPage() {
        return mPage;
    }

    public abstract void setViewModel(@Nullable GuideViewModel ViewModel);

    @Nullable
    public GuideViewModel getViewModel() {
        // Returns whatever the subclass last stored, or null if setViewModel was never called.
        return mViewModel;
    }
}
