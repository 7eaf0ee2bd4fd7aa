// Stand-in for the UI framework: box layout (1 = X, 2 = Y), children at their preferred sizes.
package com.codename1.j.d;

import com.codename1.j.d_2;
import com.codename1.j.e_2;

public class b extends f {
    private final int axis;

    public b(int axis) {
        this.axis = axis;
    }

    public com.codename1.j.c.a a(e_2 p) {
        int w = 0, h = 0;
        for (d_2 c : p.r()) {
            if (c.bH()) {
                com.codename1.j.c.a s = c.bD();
                w = axis == 2 ? Math.max(w, s.h()) : w + s.h();
                h = axis == 2 ? h + s.i() : Math.max(h, s.i());
            }
        }
        return new com.codename1.j.c.a(w, h);
    }

    /** Y: full width, preferred heights stacked; a child past the end gets what is left (X alike). */
    public void a(e_2 p, int x, int y, int w, int h) {
        int pos = axis == 2 ? y : x;
        for (d_2 c : p.r()) {
            if (c.bH()) {
                com.codename1.j.c.a s = c.bD();
                if (axis == 2) {
                    int ch = Math.min(s.i(), Math.max(0, y + h - pos));
                    c.by(x, pos, w, ch);
                    pos += ch;
                } else {
                    int cw = Math.min(s.h(), Math.max(0, x + w - pos));
                    c.by(pos, y, cw, h);
                    pos += cw;
                }
            }
        }
    }
}
