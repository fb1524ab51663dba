/*
 * Wraps stream a and gates it on c. While c.o() holds, reads return -3 and b() reports false.
 * Otherwise calls pass to a, and c() post-processes the result: a -5 result gets a rebuilt format,
 * and once reads pass c.t the buffer is flagged 4, -4 is returned, and field b latches that
 * outcome.
 */
package com.google.android.gms.internal.ads;

public final class II implements tJ {
    public boolean b;
    public final JI c;
    public final tJ a;

    @Override
    public final int a(long position) {
        if (c.o()) {
            return -3;
        }
        return a.a(position);
    }

    @Override
    public final boolean b() {
        return !c.o() && a.b();
    }

    @Override
    public final int c(com.google.android.gms.internal.measurement.L1_2 formatHolder, hG buffer, int flags) {
        JI period = this.c;
        if (period.o()) {
            return -3;
        }
        // After the end is latched, every later read sets flag 4 and returns -4 without calling a.
        if (b) {
            buffer.b = 4;
            return -4;
        }
        // The position is taken before delegating because the end check below needs the value from
        // before this read.
        long positionBefore = period.h();
        int result = a.c(formatHolder, buffer, flags);
        if (result == -5) {
            J2_2 format = (J2_2) formatHolder.q_3;
            // Throws NullPointerException if the holder carries no format.
            format.getClass();
            int cleared = 0;
            int formatD = format.D;
            int formatC = format.C;
            // If both fields are zero the format is returned unchanged; otherwise a copy is built,
            // even when C is zero.
            if (formatC == 0) {
                if (formatD == 0) {
                    return -5;
                }
                formatC = 0;
            }
            // D is kept only when c.t is Long.MIN_VALUE. For example, C=2, D=7 and t=1000 give a
            // copy holding 2 and 0.
            int newD = period.t == Long.MIN_VALUE ? formatD : cleared;
            Z1_2 builder = new Z1_2(format);
            builder.B = formatC;
            builder.C = newD;
            formatHolder.q_3 = new J2_2(builder);
            return -5;
        }
        // Past the end position the stream reports end of input once and stays there.
        long end = period.t;
        // For example, with t=1000 a sample time of 1200 ends the stream; a -3 also ends it when
        // c's earlier position was Long.MIN_VALUE and buffer.f is false.
        if (end != Long.MIN_VALUE && (result == -4 && buffer.g >= end || result == -3 && positionBefore == Long.MIN_VALUE && !buffer.f)) {
            buffer.d();
            buffer.b = 4;
            b = true;
            return -4;
        }
        return result;
    }

    @Override
    public final void i() {
        // This call goes straight to the wrapped stream, and the gate on c does not apply to it.
        a.i();
    }

    public II(JI c, tJ a) {
        this.c = c;
        this.a = a;
    }
}
