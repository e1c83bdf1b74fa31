/*
 * Base for the fragment attach page. It lazily creates one component manager per activity and
 * registers ContextInjectListener with kind 0. generatedComponent delegates to that manager.
 * onCreate sets the holder's a field from the default ViewModel creation extras when that field is
 * null, and onDestroy sets it back to null.
 */
package com.garvevia.base.base;

import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import j7.d;
import dagger.hilt.internal.GeneratedComponentManager;

public abstract class Hilt_FragmentAttachActivity extends BaseActivity implements GeneratedComponentManager<Object> {

	public volatile dagger.hilt.android.internal.managers.b cachedComponentManager;

	public final Object componentLock = new Object();

	public boolean injected = false;

	public dagger.hilt.android.internal.managers.j_2 stateHolder;

	public Hilt_FragmentAttachActivity() {
		super();
		// Kind 0 selects the branch that only checks the component type, because this page has no
		// fields to inject.
		addOnContextAvailableListener(new ContextInjectListener(this,0));
	}

	@Override
	public final Object generatedComponent() {
		return componentManager().generatedComponent();
	}

	public final dagger.hilt.android.internal.managers.b componentManager() {
		// The volatile read lets later calls skip the lock. The second null check inside the lock
		// stops two threads from each building a manager.
		if (cachedComponentManager == null) {
			synchronized (componentLock) {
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
		// The state holder is only set up when the application itself implements
		// GeneratedComponentManager; otherwise it stays null and onDestroy skips it.
		if(getApplication() instanceof GeneratedComponentManager) {
			stateHolder = componentManager().b();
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
