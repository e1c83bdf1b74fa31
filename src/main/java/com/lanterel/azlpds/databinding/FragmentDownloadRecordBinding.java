/*
 * Typed access to the views of the download-record screen: an ad container FrameLayout, a
 * RecyclerView of files and an empty-state TextView. It also holds two bindable variables, the
 * page fragment and its view model. inflate and bind create or wrap the fragment_download_record
 * layout, with the default component unless one is passed. The subclass implements the setters and
 * decides which stored variable changes trigger a rebind.
 */
package com.lanterel.azlpds.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.lanterel.azlpds.R;
import com.lanterel.azlpds.module.record.DownloadRecordFragment;
import com.lanterel.azlpds.module.record.DownloadRecordViewModel;

public abstract class FragmentDownloadRecordBinding extends ViewDataBinding {
    @NonNull
    public final FrameLayout nativeAdView;
    @NonNull
    public final RecyclerView rvFile;
    @NonNull
    public final TextView tvEmpty;
    /**
     * This is read by the subclass's click callback to reach the hosting activity, and it is null
     * until setPage runs.
     */
    @Bindable
    protected DownloadRecordFragment mPage;
    /**
     * It stays null until setViewModel is called, because the constructor does not set it.
     */
    @Bindable
    protected DownloadRecordViewModel mViewModel;

    /**
     * The subclass supplies the views from its mapped array in the order ad container, file list,
     * empty text.
     */
    public FragmentDownloadRecordBinding(Object _bindingComponent, View _root, int _localFieldCount,
            FrameLayout nativeAdView, RecyclerView rvFile, TextView tvEmpty) {
        super(_bindingComponent, _root, _localFieldCount);
        this.nativeAdView = nativeAdView;
        this.rvFile = rvFile;
        this.tvEmpty = tvEmpty;
    }

    @NonNull
    public static FragmentDownloadRecordBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentDownloadRecordBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentDownloadRecordBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<FragmentDownloadRecordBinding>inflateInternal(inflater, R.layout.fragment_download_record, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static FragmentDownloadRecordBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // Without a parent, the view is created detached, and the caller must attach it, for
        // example as a fragment's returned content view.
        return ViewDataBinding.<FragmentDownloadRecordBinding>inflateInternal(inflater, R.layout.fragment_download_record, null, false, component);
    }

    public static FragmentDownloadRecordBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentDownloadRecordBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast assumes that the lookup keyed by fragment_download_record returns this binding
        // type.
        return (FragmentDownloadRecordBinding)bind(component, view, R.layout.fragment_download_record);
    }

    /**
     * The subclass stores the value and may mark state dirty, and getPage then returns it.
     */
    public abstract void setPage(@Nullable DownloadRecordFragment Page);

    @Nullable
    public DownloadRecordFragment getPage() {
        return mPage;
    }

    public abstract void setViewModel(@Nullable DownloadRecordViewModel ViewModel);

    @Nullable
    public DownloadRecordViewModel getViewModel() {
        // Returns the last value passed to setViewModel or setVariable with id 5, or null before
        // either.
        return mViewModel;
    }
}
