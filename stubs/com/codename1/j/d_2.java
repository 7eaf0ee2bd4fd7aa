// Stand-in for the UI framework: the base component.
package com.codename1.j;

import java.awt.Shape;

public class d_2 {
    e_2 parent;
    Object constraint;
    /** Bounds: left/top relative to the parent. */
    int left, top, width, height;
    private int prefWidth = -1, prefHeight = -1;
    private final com.codename1.j.f.d style = new com.codename1.j.f.d(), selectedStyle = new com.codename1.j.f.d(),
            pressedStyle = new com.codename1.j.f.d(), disabledStyle = new com.codename1.j.f.d();
    private String name, uiid;
    boolean focusable, visible = true, enabled = true;
    /** d_() ran and b() has not yet. */
    private boolean initialized;
    private com.codename1.j.g.a focusListeners;

    public d_2() {
        d("Component");
    }

    public com.codename1.j.f.d aA() {
        return style;
    }

    public com.codename1.j.f.d aB() {
        return selectedStyle;
    }

    public com.codename1.j.f.d aD() {
        return pressedStyle;
    }

    public void g(String n) {
        name = n;
    }

    public String aW() {
        return name;
    }

    /** Sets the UIID; the theme fills the style attributes the code has not set. */
    public void d(String id) {
        uiid = id;
        style.a(id, null);
        selectedStyle.a(id, "sel");
        pressedStyle.a(id, "press");
        disabledStyle.a(id, "dis");
    }

    public void d(boolean f) {
        focusable = f;
    }

    public void i(int ph) {
        prefHeight = ph;
        h.c().dirty = true;
    }

    public void j(int pw) {
        prefWidth = pw;
        h.c().dirty = true;
    }

    /** Preferred size including padding (or the fixed width/height). */
    public com.codename1.j.c.a bn() {
        int w = prefWidth, ph = prefHeight;
        if (w < 0 || ph < 0) {
            com.codename1.j.c.a p = d();
            w = w < 0 ? p.h() + style.i(1) + style.i(3) : w;
            ph = ph < 0 ? p.i() + style.i(0) + style.i(2) : ph;
        }
        return new com.codename1.j.c.a(w, ph);
    }

    /** Preferred size of the content (padding excluded). */
    protected com.codename1.j.c.a d() {
        return new com.codename1.j.c.a(0, 0);
    }

    public int K() {
        return width;
    }

    public int L() {
        return height;
    }

    public int F() {
        return left;
    }

    public int G() {
        return top;
    }

    public int ab() {
        return parent == null ? left : parent.ab() + left;
    }

    public int ac() {
        return parent == null ? top : parent.ac() + top - parent.scrollTop;
    }

    public e_2 U() {
        return parent;
    }

    public k as() {
        for (d_2 c = this; c != null; c = c.parent) {
            if (c instanceof k) {
                return (k) c;
            }
        }
        return null;
    }

    public void at() {
        h.c().r();
    }

    public void g() {
        aP();
    }

    public boolean ar() {
        return h.c().focused == this;
    }

    public void aF() {
        h.c().t(this);
    }

    public void a(com.codename1.j.b.d l) {
        if (focusListeners == null) {
            focusListeners = new com.codename1.j.g.a();
        }
        focusListeners.a(l);
    }

    protected void aP() {
    }

    public void d_() {
    }

    public void b() {
    }

    public void c(int x, int y) {
    }

    public void e(int x, int y) {
    }

    public void d(int x, int y) {
    }

    public void c(int keyCode) {
    }

    protected boolean a(float scale) {
        return false;
    }

    protected boolean ba() {
        return false;
    }

    public void a(l g) {
    }

    /**
     * Background: the colour when transparency > 0, then the background image: type 24 centred at
     * its own size, 33 scaled to cover the bounds with its aspect kept (the clip crops it), else
     * stretched to the bounds.
     */
    protected void i(l g) {
        com.codename1.j.f.d s = bJ();
        int alpha = s.j(style);
        if (alpha > 0) {
            g.a(s.g(style), alpha);
            g.g2.fillRect(left, top, width, height);
        }
        com.codename1.j.f.d owner = s.k() != null ? s : style;
        m img = owner.k();
        if (img == null) {
            return;
        }
        int iw = img.h(), ih = img.i();
        if (owner.o() == 24) {
            g.a(img, left + (width - iw) / 2, top + (height - ih) / 2);
        } else if (owner.o() == 33) {
            double scale = Math.max((double) width / iw, (double) height / ih);
            int w = (int) Math.ceil(iw * scale), hgt = (int) Math.ceil(ih * scale);
            g.a(img, left + (width - w) / 2, top + (height - hgt) / 2, w, hgt);
        } else {
            g.a(img, left, top, width, height);
        }
    }

    public void setScrollable(boolean s) {
        // scrolling is the containers' (x/y/w): a component keeps no flag of its own here
    }

    /** The text shown (labels, buttons, text areas, multi-buttons), else null. */
    public String bq() {
        return null;
    }

    public m br() {
        return null;
    }

    public String bs() {
        return uiid;
    }

    /** Shown: neither it nor a parent is hidden (title area off, tab not selected). */
    public boolean bt() {
        return visible && (parent == null || parent.bt());
    }

    /** Its own visibility flag (for layouts). */
    public boolean bH() {
        return visible;
    }

    /** The constraint it was added with. */
    public Object bC() {
        return constraint;
    }

    /** Preferred size with margins (for layouts). */
    public com.codename1.j.c.a bD() {
        com.codename1.j.c.a p = bn();
        return new com.codename1.j.c.a(p.h() + style.n(1) + style.n(3), p.i() + style.n(0) + style.n(2));
    }

    /** Places it in the cell (x, y, w, h) of its parent, less its margins (for layouts). */
    public void by(int x, int y, int w, int h) {
        left = x + style.n(1);
        top = y + style.n(0);
        width = Math.max(0, w - style.n(1) - style.n(3));
        height = Math.max(0, h - style.n(0) - style.n(2));
    }

    /** Paints background and content, clipped to the bounds; g is at the parent's origin. */
    void bu(l g) {
        if (!visible || width <= 0 || height <= 0 || !g.g2.hitClip(left, top, width, height)) {
            return;
        }
        Shape clip = g.g2.getClip();
        g.g2.clipRect(left, top, width, height);
        try {
            i(g);
            a(g);
        } finally {
            g.g2.setClip(clip);
        }
    }

    boolean contains(int x, int y) {
        int ax = ab(), ay = ac();
        return x >= ax && y >= ay && x < ax + width && y < ay + height;
    }

    /** The deepest visible component at the absolute point, or null. */
    d_2 bv(int x, int y) {
        return visible && contains(x, y) ? this : null;
    }

    /** Calls d_() once when it becomes part of a shown form. */
    void bw() {
        if (!initialized) {
            initialized = true;
            d_();
        }
    }

    /** Calls b() when it leaves (after d_()). */
    void bx() {
        if (initialized) {
            initialized = false;
            b();
        }
    }

    /** Re-applies the installed theme. */
    void bT() {
        d(uiid);
    }

    void bS() {
        if (focusListeners != null) {
            focusListeners.a(this);
        }
    }

    /** The style for the current state: disabled, pressed, focused or plain. */
    com.codename1.j.f.d bJ() {
        h dp = h.c();
        if (!enabled) {
            return disabledStyle;
        }
        if (dp.pressed == this && !dp.cancelled) {
            return pressedStyle;
        }
        return ar() ? selectedStyle : style;
    }

    /** Lays out again the form it sits in, if any. */
    void bY() {
        d_2 root = this;
        while (root.parent != null) {
            root = root.parent;
        }
        if (root instanceof k) {
            ((k) root).bN();
        }
    }
}
