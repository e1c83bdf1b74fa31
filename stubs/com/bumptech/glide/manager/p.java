// Stands in for an obfuscated Glide-bundled holder (`com.bumptech.glide.manager.p`) that plays the
// Hilt ApplicationContextModule role: it keeps the application context in field r.
package com.bumptech.glide.manager;

import android.content.Context;

public class p {
    public final int kind;
    public Context r;

    public p(int kind) {
        this.kind = kind;
    }

    public p(Context context, int kind) {
        this.kind = kind;
        this.r = context;
    }
}
