/*
 * Holds the component plumbing for the main activity. The constructor registers a
 * ContextInjectListener that runs once a context is available. componentManager() builds the
 * component manager lazily, once, and generatedComponent() delegates to it. onCreate places the
 * default view-model creation extras in the holder returned by the manager's b(), and onDestroy
 * clears them again.
 */
package com.lanterel.azlpds.module.main;

import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import com.garvevia.base.base.ContextInjectListener;

import j7.d;
import dagger.hilt.internal.GeneratedComponentManager;

/**
 * Hilt base of MainActivity: its component comes from the application's, and the members are
 * injected once when the context is available (ContextInjectListener kind 1).
 */
public abstract class Hilt_MainActivity extends com.garvevia.base.base.BaseActivity implements GeneratedComponentManager<Object> {

	/**
	 * volatile, so a thread that reads it as non-null also sees a fully built manager. It is read
	 * by the double-checked lock in componentManager().
	 */
	public volatile dagger.hilt.android.internal.managers.b cachedComponentManager;

	public final Object componentLock = new Object();

	public boolean injected = false;

	public dagger.hilt.android.internal.managers.j_2 stateHolder;

	public Hilt_MainActivity() {
		super();
		addOnContextAvailableListener(new ContextInjectListener(this, 1));
	}

	@Override
	public final Object generatedComponent() {
		return componentManager().generatedComponent();
	}

	public final dagger.hilt.android.internal.managers.b componentManager() {
		// The unlocked test skips the lock once the manager exists. The second test, inside the
		// lock, stops two threads that both saw null from each building one.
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
		return d.a(this, super.getDefaultViewModelProviderFactory());
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The holder is fetched only when the application is itself a component manager. Otherwise
		// stateHolder stays null, and the null check in onDestroy skips it.
		if (getApplication() instanceof GeneratedComponentManager) {
			stateHolder = componentManager().b();
			// The extras are filled in only when empty, so a holder that already carries extras
			// keeps its existing value.
			if (stateHolder.a == null) {
				stateHolder.a = getDefaultViewModelCreationExtras();
			}
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		if (stateHolder != null) {
			stateHolder.a = null;
		}
	}
}
