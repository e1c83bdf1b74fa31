// Stands in for the obfuscated `util.concurrent.b0_2` role: a runnable that answers an OAID listener with an
// error (kind: 2 Honor, 3 Huawei).
package com.google.common.util.concurrent;

import callbacks.ResultListener;

import com.github.gzuliyujiang.oaid.OAIDException;

public final class b0_2 implements Runnable {
    private final ResultListener listener;
    private final OAIDException error;
    public final int kind;

    public b0_2(ResultListener listener, OAIDException error, int kind) {
        this.listener = listener;
        this.error = error;
        this.kind = kind;
    }

    @Override
    public void run() {
        listener.onOAIDGetError(error);
    }
}
