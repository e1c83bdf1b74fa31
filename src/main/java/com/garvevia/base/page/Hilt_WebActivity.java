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

import inject.FragmentComponentImpl;

/**
 * Hilt 生成的基类：创建组件与 Context 包装，并在 onAttach 时为 WebActivity 注入成员。
 */

public abstract class Hilt_WebActivity<T extends ViewDataBinding> extends BaseVmFragment<T> implements l7.b {
    public k_2 componentManager;
    public boolean contextAvailable;
    public volatile h_2 componentHolder;
    public final Object componentLock;
    public boolean injected;

    public Hilt_WebActivity() {
        this.componentLock = new Object();
        this.injected = false;
    }

    /**
     * Holder creation is guarded by double-checked locking on componentLock.
     */
    @Override
    public final Object c() {
        if (this.componentHolder == null) {
            Object lock;
            lock = this.componentLock;
            synchronized(lock) {
                if (this.componentHolder == null) {
                    this.componentHolder = new h_2(this);
                }
            }
        }
        return this.componentHolder.c();
    }

    public final void createComponentManager() {
        // Wrapper and flag are set together, once, on the first call with a context.
        if (this.componentManager == null) {
            Context context = super.getContext();
            this.componentManager = new k_2(context, this);
            this.contextAvailable = q.a_2.B(super.getContext());
        }
    }

    @Override
    public Context getContext() {
        // After detach this returns null only if the flag recorded at creation is false.
        if (super.getContext() == null && !this.contextAvailable) {
            return null;
        }
        this.createComponentManager();
        return this.componentManager;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return j7.d.b(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        this.createComponentManager();
        // Injection happens at most once, even though both onAttach overloads may run.
        if (!this.injected) {
            this.injected = true;
            WebActivityInjector entryPoint = (WebActivityInjector)this.c();
            WebActivity activity = (WebActivity)this;
            // Assigned from the app-level component, so every instance gets the dependency the app
            // component provides.
            activity.webDependency = ((FragmentComponentImpl)entryPoint).appComponent.webDependency();
        }
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        k_2 manager = this.componentManager;
        // Hilt fragments must not be retained: a different Activity on re-attach trips this check.
        a0.d.d(manager == null || h_2.b(manager) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        this.createComponentManager();
        if (!this.injected) {
            this.injected = true;
            WebActivityInjector entryPoint = (WebActivityInjector)this.c();
            WebActivity activity2 = (WebActivity)this;
            activity2.webDependency = ((FragmentComponentImpl)entryPoint).appComponent.webDependency();
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Child views inflated with this inflater use a wrapper bound to this fragment.
        return inflater.cloneInContext(new k_2(inflater, this));
    }
}
