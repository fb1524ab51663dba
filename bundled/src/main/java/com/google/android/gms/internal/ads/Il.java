/*
 * Listener that forwards l() to the a field of the Ll it was built with.
 */
package com.google.android.gms.internal.ads;

public final class Il implements callbacks.Listener {
    public final Ll e;

    public Il(Ll ll) {
        this.e = ll;
    }

    @Override
    public final void l() {
        this.e.a.l();
    }
}
