// Stand-in for the UI framework: border layout (North, South, East, West, Center).
package com.codename1.j.d;

import com.codename1.j.d_2;
import com.codename1.j.e_2;

public class a extends f {
    /** The last visible child placed at where; a child added without a constraint is Center. */
    private static d_2 find(e_2 p, String where) {
        d_2 found = null;
        for (d_2 c : p.r()) {
            // Unlike the framework's border layout, which rejects a child added without a
            // constraint, this stub accepts one and places it as Center.
            if (c.bH() && where.equals(c.bC() == null ? "Center" : c.bC())) {
                found = c;
            }
        }
        return found;
    }

    private static com.codename1.j.c.a size(e_2 p, String where) {
        d_2 c = find(p, where);
        return c == null ? new com.codename1.j.c.a(0, 0) : c.bD();
    }

    public com.codename1.j.c.a a(e_2 p) {
        com.codename1.j.c.a n = size(p, "North"), s = size(p, "South"), w = size(p, "West"),
                e = size(p, "East"), c = size(p, "Center");
        return new com.codename1.j.c.a(Math.max(Math.max(n.h(), s.h()), w.h() + c.h() + e.h()),
                n.i() + s.i() + Math.max(Math.max(w.i(), c.i()), e.i()));
    }

    public void a(e_2 p, int x, int y, int w, int h) {
        int top = y, bottom = y + h, left = x, right = x + w;
        d_2 c = find(p, "North");
        if (c != null) {
            int ch = Math.min(c.bD().i(), bottom - top);
            c.by(x, top, w, ch);
            top += ch;
        }
        c = find(p, "South");
        if (c != null) {
            int ch = Math.min(c.bD().i(), bottom - top);
            c.by(x, bottom - ch, w, ch);
            bottom -= ch;
        }
        c = find(p, "West");
        if (c != null) {
            int cw = Math.min(c.bD().h(), right - left);
            c.by(left, top, cw, bottom - top);
            left += cw;
        }
        c = find(p, "East");
        if (c != null) {
            int cw = Math.min(c.bD().h(), right - left);
            c.by(right - cw, top, cw, bottom - top);
            right -= cw;
        }
        c = find(p, "Center");
        if (c != null) {
            c.by(left, top, right - left, bottom - top);
        }
    }
}
