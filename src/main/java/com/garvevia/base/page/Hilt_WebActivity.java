/*
 * Fragment base that wires Hilt into WebActivity. One h_2 component manager is created lazily per
 * instance, and a k_2 context is built on first need and served by getContext. Either onAttach
 * overload builds that context and then, once per instance, assigns WebActivity's webDependency
 * from the app component reached through the fragment component. Layout inflation is rebound to a
 * fresh k_2 each time.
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
import inject.FragmentComponentImpl;

/**
 * Hilt 生成的基类：创建组件与 Context 包装，并在 onAttach 时为 WebActivity 注入成员。
 */

public abstract class Hilt_WebActivity<T extends ViewDataBinding> extends BaseVmFragment<T> implements GeneratedComponentManager<Object> {
    /**
     * Null until initializeComponentContext runs, which never replaces it afterwards.
     */
    public k_2 componentContext;
    public boolean contextAvailable;
    public volatile h_2 componentManager;
    public final Object componentLock;
    /**
     * Shared by both onAttach overloads so webDependency is assigned only once.
     */
    public boolean injected;

    public Hilt_WebActivity() {
        this.componentLock = new Object();
        this.injected = false;
    }

    /**
     * Manager creation is guarded by double-checked locking on componentLock.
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
        if (this.componentContext == null) {
            Context context = super.getContext();
            this.componentContext = new k_2(context, this);
            this.contextAvailable = q.a_2.B(super.getContext());
        }
    }

    @Override
    public Context getContext() {
        // When the superclass has a context, or contextAvailable is set, the wrapper is returned
        // instead of the raw context.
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
            this.injected = true;
            // The generated component must be a FragmentComponentImpl; the cast below reaches its
            // appComponent for the dependency.
            WebActivityInjector entryPoint = (WebActivityInjector)this.generatedComponent();
            WebActivity activity = (WebActivity)this;
            activity.webDependency = ((FragmentComponentImpl)entryPoint).appComponent.webDependency();
        }
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        k_2 componentContext = this.componentContext;
        // A context built during an earlier attach must map back, through h_2.b, to this same
        // activity; a null context always passes.
        Preconditions.checkState(componentContext == null || h_2.b(componentContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        this.initializeComponentContext();
        if (!this.injected) {
            this.injected = true;
            // Same injection as the Context overload, so whichever overload runs first does the
            // work.
            WebActivityInjector entryPoint = (WebActivityInjector)this.generatedComponent();
            WebActivity page = (WebActivity)this;
            page.webDependency = ((FragmentComponentImpl)entryPoint).appComponent.webDependency();
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // The original inflater is left as it is; cloneInContext returns a copy bound to the k_2
        // wrapper.
        return inflater.cloneInContext(new k_2(inflater, this));
    }
}
