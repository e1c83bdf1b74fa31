/*
 * Base for the default login page. It keeps one lazily built component manager and registers
 * ContextInjectListener with kind 3, which fills the QQ and WeChat login plugins and the API
 * service. The binding type T passes straight through to BaseLoginActivity. onDestroy clears the
 * state holder's field that onCreate filled.
 */
package com.garvevia.base.base.login;

import android.os.Bundle;

import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModelProvider;

import com.garvevia.base.base.ContextInjectListener;

import j7.d;

import dagger.hilt.internal.GeneratedComponentManager;

public abstract class Hilt_LoginDefaultActivity<T extends ViewDataBinding> extends BaseLoginActivity<T> implements GeneratedComponentManager<Object> {

	public volatile dagger.hilt.android.internal.managers.b cachedComponentManager;

	public final Object componentLock = new Object();

	public boolean injected = false;

	public dagger.hilt.android.internal.managers.j_2 stateHolder;

	public Hilt_LoginDefaultActivity() {
		super();
		// Registered in the constructor so the listener is in place before the activity's context
		// becomes available.
		addOnContextAvailableListener(new ContextInjectListener(this,3));
	}

	@Override
	public final Object generatedComponent() {
		return componentManager().generatedComponent();
	}

	public final dagger.hilt.android.internal.managers.b componentManager() {
		if (cachedComponentManager == null) {
			synchronized (componentLock) {
				// Checked again under the lock, so concurrent first calls build only one manager.
				if (cachedComponentManager == null) {
					cachedComponentManager = new dagger.hilt.android.internal.managers.b(this);
				}
			}
		}
		return cachedComponentManager;
	}

	@Override
	public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
		return d.a(this,super.getDefaultViewModelProviderFactory());
	}
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Only an application implementing GeneratedComponentManager gets a state holder; otherwise it stays null.
		if(getApplication() instanceof GeneratedComponentManager) {
			stateHolder = componentManager().b();
			// An existing value is kept; only a null one is filled from the default ViewModel
			// creation extras.
			if(stateHolder.a == null) {
				stateHolder.a=getDefaultViewModelCreationExtras();
			}
		}
	}

	@Override
	public final void onDestroy() {
		super.onDestroy();
		if(stateHolder != null) {
			stateHolder.a = null;
		}
	}

}
