/*
 * Builds objects for a variant fixed at construction. Each h() call creates a new instance of one
 * of six types from the eight stored fields. Most fields are resolved through h(), and some
 * through a() or a nested field. The same field holds a differently typed object in each variant,
 * so a field's cast holds only for the variant that reads it.
 */
package com.google.android.gms.internal.ads;

import android.content.Context;

import java.util.concurrent.Executor;
import java.util.concurrent.ScheduledExecutorService;

public final class ll implements HF {
    public final int a;
    public final LF b;
    public final LF c;
    public final LF d;
    public final LF e;
    public final LF f;
    public final LF g;
    public final LF h;
    public final LF i;

    /**
     * Argument order must match the positions that the chosen variant's case reads.
     */
    public ll(LF first, LF second, LF third, LF fourth, LF fifth, LF sixth, LF seventh, LF eighth, int variant) {
        this.a = variant;
        this.b = first;
        this.c = second;
        this.d = third;
        this.e = fourth;
        this.f = fifth;
        this.g = sixth;
        this.h = seventh;
        this.i = eighth;
    }

    @Override
    public final Object h() {
        // Because a never changes, an instance always builds the same type, and it builds a new
        // one on every call.
        switch (this.a) {
            case 0:
                // The first field is read through ei.a() rather than h().
                return new kl(((ei) this.b).a(), (Executor) this.c.h(), (Ml) this.d.h(), (Context) this.e.h(), (im) this.f.h(), (ju) this.g.h(), (no) this.h.h(), (Cl) this.i.h());
            case 1:
                return new vl((ji) this.b.h(), (zi) this.c.h(), (Hi) this.d.h(), (Ki) this.e.h(), (Zi) this.f.h(), ((yh) this.g).a(), ((Ah) this.h).a.o(), (wg) this.i.h());
            case 2:
                return new Ml((Context) this.b.h(), (f5_2) this.c.h(), (e8) this.d.h(), ((Mf) this.e).a(), com.google.android.gms.internal.measurement.L1_2.o(), (I6_2) this.f.h(), (Oi) this.g.h(), (to) this.h.h(), (ct) this.i.h());
            case 3:
                // Two new Registry objects are made on each call instead of coming from the
                // fields, and the last field is read through Kf.h().
                return new Qm((Rm) this.b.h(), (Ym) this.c.h(), (Hm) this.d.h(), ((Ff) this.e).a(), ((Mf) this.f).a(), (Lm) this.g.h(), (Wm) this.h.h(), new support.Registry(), new support.Registry(), ((Kf) this.i).h());
            case 4:
                {
                    // Case 4 also takes Yd.a, passing it to lw.v before reading the eight fields.
                    Xd sharedInstance = Yd.a;
                    lw.v(sharedInstance);
                    return new wr(sharedInstance, (ScheduledExecutorService) this.b.h(), (String) this.c.h(), (Vp) this.d.h(), (Context) this.e.h(), ((ei) this.f).a(), (Tp) this.g.h(), (Tl) this.h.h(), (Gm) this.i.h());
                }
            // Any variant other than 0 to 4 builds Os, so an unexpected value does not fail here.
            default:
                return new Os((String) this.b.h(), (Ms) this.c.h(), (Context) this.d.h(), (Js) this.e.h(), (Ys) this.f.h(), ((Mf) this.g).a(), (f5_2) this.h.h(), (im) this.i.h());
        }
    }
}
