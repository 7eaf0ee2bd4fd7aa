// Stand-in for the UI framework: flow layout (left to right, wrapping).
package com.codename1.j.d;

import com.codename1.j.d_2;
import com.codename1.j.e_2;

public class e extends f {
    /** One row, or as many rows as wrapping at the parent's current width takes. */
    public com.codename1.j.c.a a(e_2 p) {
        int avail = p.K() > 0 ? p.K() - p.aA().i(1) - p.aA().i(3) : Integer.MAX_VALUE;
        int w = 0, h = 0, rowW = 0, rowH = 0;
        for (d_2 c : p.r()) {
            if (c.bH()) {
                com.codename1.j.c.a s = c.bD();
                if (rowW > 0 && rowW + s.h() > avail) {
                    w = Math.max(w, rowW);
                    h += rowH;
                    rowW = 0;
                    rowH = 0;
                }
                rowW += s.h();
                rowH = Math.max(rowH, s.i());
            }
        }
        return new com.codename1.j.c.a(Math.max(w, rowW), h + rowH);
    }

    public void a(e_2 p, int x, int y, int w, int h) {
        int cx = x, cy = y, row = 0;
        for (d_2 c : p.r()) {
            if (c.bH()) {
                com.codename1.j.c.a s = c.bD();
                if (cx > x && cx + s.h() > x + w) {
                    cx = x;
                    cy += row;
                    row = 0;
                }
                c.by(cx, cy, Math.min(s.h(), w), s.i());
                cx += s.h();
                row = Math.max(row, s.i());
            }
        }
    }
}
