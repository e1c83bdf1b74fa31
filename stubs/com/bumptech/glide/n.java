// Stands in for Glide's obfuscated `n` (the RequestManager role that joins its lifecycle): `s.k(n)` adds the
// real RequestManager to the real Glide lifecycle.
package com.bumptech.glide;

import com.bumptech.glide.manager.Lifecycle;

public final class n {
    public final RequestManager manager;
    public final Host s;

    public n(RequestManager manager, Lifecycle lifecycle) {
        this.manager = manager;
        this.s = new Host(lifecycle);
    }

    /** The lifecycle a request manager listens to. */
    public static final class Host {
        private final Lifecycle lifecycle;

        Host(Lifecycle lifecycle) {
            this.lifecycle = lifecycle;
        }

        public void k(n request) {
            lifecycle.addListener(request.manager);
        }
    }
}
