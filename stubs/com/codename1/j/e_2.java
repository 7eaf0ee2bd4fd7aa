// Stand-in for the UI framework: a container laying out its children.
package com.codename1.j;

import java.util.ArrayList;
import java.util.List;

public class e_2 extends d_2 {
    final ArrayList<d_2> kids = new ArrayList<>();
    private com.codename1.j.d.f layout;
    private boolean scrollY;
    /** How far the content is scrolled up, and how far it can be (content taller than itself). */
    int scrollTop, maxScroll;

    public e_2() {
        this(new com.codename1.j.d.e());
    }

    public e_2(com.codename1.j.d.f l) {
        layout = l;
        d("Container");
    }

    /** The container that takes added children (a form's content pane). */
    e_2 bK() {
        return this;
    }

    public void a(com.codename1.j.d.f l) {
        bK().layout = l;
        h.c().dirty = true;
    }

    public void i(d_2 c) {
        bK().bM(c, null);
    }

    public void a(Object constraint, d_2 c) {
        bK().bM(c, constraint);
    }

    /** Adds c to this very container. */
    void bM(d_2 c, Object constraint) {
        if (c.parent != null) {
            c.parent.kids.remove(c);
        }
        c.parent = this;
        c.constraint = constraint;
        kids.add(c);
        h.c().dirty = true;
    }

    public void q() {
        e_2 t = bK();
        for (d_2 c : t.kids) {
            c.bx();
            c.parent = null;
        }
        t.kids.clear();
        t.scrollTop = 0;
        h.c().dirty = true;
    }

    public void a(d_2 old, d_2 next, com.codename1.j.a.c t) {
        a(old, next, t, false);
    }

    /** Puts next where old is (same index, same constraint); next is laid out and initialised. */
    public void a(d_2 old, d_2 next, com.codename1.j.a.c t, boolean b) {
        e_2 p = old.parent;
        if (old == next || p == null) {
            return;
        }
        if (next.parent != null) {
            next.parent.kids.remove(next);
        }
        h dp = h.c();
        boolean hadFocus = false;
        for (d_2 f = dp.focused; f != null; f = f.parent) {
            hadFocus |= f == old;
        }
        p.kids.set(p.kids.indexOf(old), next);
        next.parent = p;
        next.constraint = old.constraint;
        old.parent = null;
        old.bx();
        dp.dirty = true;
        next.bY();
        if (hadFocus) {
            dp.t(next);
        }
        dp.r();
    }

    public void x(boolean s) {
        bK().scrollY = s;
    }

    public void w(boolean s) {
        // no horizontal scrolling here: content is laid out to the container's width
    }

    public void y(boolean s) {
        x(s);
        w(s);
    }

    public void j(boolean s) {
        // no scrollbar is painted here
    }

    public void h(boolean s) {
        // no tensile drag here: scrolling stops at the ends
    }

    public void y() {
        h.c().dirty = true;
        bY();
    }

    public void e(int ms) {
        y();
    }

    public List<d_2> r() {
        return new ArrayList<>(kids);
    }

    protected com.codename1.j.c.a d() {
        return layout.a(this);
    }

    /** Lays out the children (at preferred heights when scrolling on Y), then each child, then aP(). */
    public void g() {
        com.codename1.j.f.d s = aA();
        int pt = s.i(0), pl = s.i(1), pb = s.i(2), pr = s.i(3);
        int iw = Math.max(0, width - pl - pr), ih = Math.max(0, height - pt - pb);
        if (scrollY) {
            ih = Math.max(ih, layout.a(this).i());
        }
        layout.a(this, pl, pt, iw, ih);
        maxScroll = scrollY ? Math.max(0, ih + pt + pb - height) : 0;
        scrollTop = Math.min(scrollTop, maxScroll);
        for (d_2 c : new ArrayList<>(kids)) {
            if (c.visible) {
                c.g();
            }
        }
        aP();
    }

    /** Paints the visible children, translated to this container's origin less the scroll. */
    public void a(l g) {
        g.g2.translate(left, top - scrollTop);
        try {
            for (d_2 c : new ArrayList<>(kids)) {
                c.bu(g);
            }
        } finally {
            g.g2.translate(-left, scrollTop - top);
        }
    }

    /** True when the children take no pointer events (the container gets them). */
    protected boolean bW() {
        return false;
    }

    d_2 bv(int x, int y) {
        if (!visible || !contains(x, y)) {
            return null;
        }
        for (int i = kids.size() - 1; i >= 0 && !bW(); i--) {
            d_2 hit = kids.get(i).bv(x, y);
            if (hit != null) {
                return hit;
            }
        }
        return this;
    }

    void bw() {
        super.bw();
        for (d_2 c : new ArrayList<>(kids)) {
            c.bw();
        }
    }

    void bx() {
        for (d_2 c : new ArrayList<>(kids)) {
            c.bx();
        }
        super.bx();
    }

    void bT() {
        super.bT();
        for (d_2 c : kids) {
            c.bT();
        }
    }
}
