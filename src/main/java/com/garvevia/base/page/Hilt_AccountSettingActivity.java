/*
 * Fragment base that wires Hilt into AccountSettingActivity. A component manager is made lazily
 * per instance, and a k_2 context is built once, on first need. Either onAttach overload then runs
 * injectMembers, which fills the two Optional login-plugin fields from the app component's QQ and
 * WeChat providers. The injected flag makes injection run at most once, so attaching through both
 * overloads does not replace the plugins. getContext returns null before attach unless
 * contextAvailable was set.
 */
package com.garvevia.base.page;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModelProvider;

import com.garvevia.base.base.BaseVmFragment;

import com.garvevia.commonbase.plugin.login.LoginPlugin;

import dagger.hilt.android.internal.managers.h_2;
import dagger.hilt.android.internal.managers.k_2;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import inject.FragmentComponentImpl;

import java.util.Optional;

/**
 * Hilt 生成的基类：创建组件与 Context 包装，并在 onAttach 时为 AccountSettingActivity 注入成员。
 */

public abstract class Hilt_AccountSettingActivity<T extends ViewDataBinding> extends BaseVmFragment<T> implements GeneratedComponentManager<Object> {
    /**
     * Built once by initializeComponentContext and returned by getContext in place of the
     * superclass context.
     */
    public k_2 componentContext;
    public boolean contextAvailable;
    public volatile h_2 componentManager;
    public final Object componentLock;
    public boolean injected;

    public Hilt_AccountSettingActivity() {
        this.componentLock = new Object();
        this.injected = false;
    }

    /**
     * Double-checked lazy creation: the volatile field plus the lock ensure only one manager is
     * ever created per instance.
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
            // Recorded here so getContext can still hand out componentContext after
            // super.getContext() turns null.
            this.contextAvailable = q.a_2.B(super.getContext());
        }
    }

    public final void injectMembers() {
        if (!this.injected) {
            // Set before the providers are read, so later onAttach calls skip injection even if
            // this one throws.
            this.injected = true;
            AccountSettingActivity activity = (AccountSettingActivity)this;
            AccountSettingActivityInjector entryPoint = (AccountSettingActivityInjector)this.generatedComponent();
            FragmentComponentImpl component = (FragmentComponentImpl)entryPoint;
            // Optional.of rejects null, so each provider must yield a non-null LoginPlugin.
            activity.qqLoginPlugin = Optional.of((LoginPlugin) component.appComponent.qqLoginProvider.get());
            activity.wechatLoginPlugin = Optional.of((LoginPlugin) component.appComponent.wechatLoginProvider.get());
        }
    }

    @Override
    public Context getContext() {
        // Before attach both checks are false by default, so null is returned without building the
        // wrapper.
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
        this.injectMembers();
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        k_2 componentContext = this.componentContext;
        // Passes on first attach, when no context exists yet, or when h_2.b of the existing
        // context is this same activity; otherwise it fails with the given message.
        Preconditions.checkState(componentContext == null || h_2.b(componentContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        this.initializeComponentContext();
        this.injectMembers();
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Each inflater is cloned onto a fresh k_2 that wraps the parent inflater and this
        // fragment.
        return inflater.cloneInContext(new k_2(inflater, this));
    }
}
