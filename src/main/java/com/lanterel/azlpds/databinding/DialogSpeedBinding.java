/*
 * Typed access to the views of the dialog_speed layout, whose one exposed child is a RecyclerView.
 * Callers get an instance either from inflate, which builds the view tree from the layout, or from
 * bind, which wraps a view that was already inflated. Each overload ends in the ViewDataBinding
 * helpers with R.layout.dialog_speed and uses the default binding component unless one is passed.
 * The concrete subclass does the view lookup and the rebind bookkeeping.
 */
package com.lanterel.azlpds.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.lanterel.azlpds.R;

public abstract class DialogSpeedBinding extends ViewDataBinding {
    @NonNull
    public final RecyclerView rvSpeed;

    public DialogSpeedBinding(Object _bindingComponent, View _root, int _localFieldCount,
            RecyclerView rvSpeed) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rvSpeed = rvSpeed;
    }

    @NonNull
    public static DialogSpeedBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // The parent is passed on so that layout params come from it, and attachToRoot decides
        // whether the new view is also added to that parent.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DialogSpeedBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static DialogSpeedBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<DialogSpeedBinding>inflateInternal(inflater, R.layout.dialog_speed, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static DialogSpeedBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // With no parent, the view is inflated detached and gets no layout params from a parent.
        return ViewDataBinding.<DialogSpeedBinding>inflateInternal(inflater, R.layout.dialog_speed, null, false, component);
    }

    public static DialogSpeedBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static DialogSpeedBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast assumes that the lookup keyed by dialog_speed returns this binding type.
        return (DialogSpeedBinding)bind(component, view, R.layout.dialog_speed);
    }
}
