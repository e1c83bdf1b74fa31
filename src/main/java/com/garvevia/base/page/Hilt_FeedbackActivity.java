/*
 * Fragment base that wires Hilt into FeedbackActivity. generatedComponent lazily makes one h_2
 * manager per instance, and initializeComponentContext builds the k_2 context the first time it is
 * needed. getContext returns that wrapper instead of the superclass context. Both onAttach
 * overloads set up the context and then run the injection step once, guarded by the injected flag;
 * that step casts the component to FeedbackActivityInjector and assigns no field.
 */
package com.garvevia.base.page;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModelProvider;

import com.garvevia.base.base.BaseVmFragment;

import dagger.hilt.android.internal.managers.h_2;
import dagger.hilt.android.internal.managers.k_2;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;

/**
 * Hilt 生成的基类：创建组件与 Context 包装，并在 onAttach 时完成 FeedbackActivity 的注入。
 */

public abstract class Hilt_FeedbackActivity<T extends ViewDataBinding> extends BaseVmFragment<T> implements GeneratedComponentManager<Object> {
    public k_2 componentContext;
    public boolean contextAvailable;
    public volatile h_2 componentManager;
    public final Object componentLock;
    public boolean injected;

    public Hilt_FeedbackActivity() {
        this.componentLock = new Object();
        this.injected = false;
    }

    /**
     * Lazily creates the manager under the lock; the volatile read avoids locking after first
     * creation.
     */
    @Override
    public final Object generatedComponent() {
        if (this.componentManager == null) {
            synchronized(this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = new h_2(this);
                }
            }
        }
        return this.componentManager.generatedComponent();
    }

    public final void initializeComponentContext() {
        // Runs only while componentContext is null, so the wrapper and contextAvailable are fixed
        // by the first call.
        if (this.componentContext == null) {
            Context context = super.getContext();
            this.componentContext = new k_2(context, this);
            this.contextAvailable = q.a_2.B(super.getContext());
        }
    }

    @Override
    public Context getContext() {
        // Returns null only when the superclass has no context and none was recorded as available;
        // otherwise the wrapper is built if needed and returned.
        if (super.getContext() == null && !this.contextAvailable) {
            return null;
        }
        this.initializeComponentContext();
        return this.componentContext;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return j7.d.b(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        this.initializeComponentContext();
        if (!this.injected) {
            // The flag is set before the component lookup so the other onAttach overload does not
            // repeat it.
            this.injected = true;
            FeedbackActivity activity = (FeedbackActivity)this;
            ((FeedbackActivityInjector)this.generatedComponent()).getClass();
        }
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        k_2 componentContext = this.componentContext;
        // Accepts a first attach, or a reattach whose existing k_2 context gives back this same
        // activity through h_2.b.
        Preconditions.checkState(componentContext == null || h_2.b(componentContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        this.initializeComponentContext();
        if (!this.injected) {
            this.injected = true;
            FeedbackActivity page = (FeedbackActivity)this;
            ((FeedbackActivityInjector)this.generatedComponent()).getClass();
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Inflation uses a clone bound to a new k_2, so inflated views get the wrapped context.
        return inflater.cloneInContext(new k_2(inflater, this));
    }
}
