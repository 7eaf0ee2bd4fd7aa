// Stand-in for the UI framework: a form (title area on top, content pane below, glass pane over both).
package com.codename1.j;

import java.awt.Shape;
import java.awt.geom.AffineTransform;
import java.util.ArrayList;
import java.util.Vector;

public class k extends e_2 {
    private final e_2 titleArea = new e_2(new com.codename1.j.d.a());
    private o title = new o();
    private final e_2 content = new e_2(new com.codename1.j.d.a());
    private r glassPane;
    final Vector<com.codename1.j.a.a> animations = new Vector<>();
    /** The form that was current when this one was shown. */
    k previous;

    public k() {
        super(new com.codename1.j.d.a());
        d("Form");
        titleArea.d("TitleArea");
        title.d("Title");
        title.aA().b(4);
        titleArea.bM(title, "Center");
        bM(titleArea, "North");
        bM(content, "Center");
        width = h.c().z();
        height = h.c().A();
    }

    public k(String t) {
        this();
        k(t);
    }

    /** Sets the title text. */
    public void k(String t) {
        title.e(t);
    }

    e_2 bK() {
        return content;
    }

    public void b(o t) {
        titleArea.a(title, t, null);
        title = t;
    }

    public e_2 bo() {
        return titleArea;
    }

    public void v(boolean shown) {
        titleArea.visible = shown;
        h.c().dirty = true;
    }

    /** Shows it: it becomes the current form, laid out, new components initialised. */
    public void bz() {
        h dp = h.c();
        if (!dp.g() && dp.edt != null) {
            dp.c(this::bz);
            return;
        }
        if (dp.current != this) {
            previous = dp.current;
        }
        dp.current = this;
        bN();
        dp.r();
    }

    /** Initialises new components and lays out (twice, so wrapped text sees its width). */
    void bN() {
        bw();
        g();
        g();
    }

    public void a(com.codename1.j.a.a an) {
        if (!animations.contains(an)) {
            animations.add(an);
        }
        h.c().u();
    }

    public void d(com.codename1.j.a.a an) {
        animations.remove(an);
    }

    public void a(r painter) {
        glassPane = painter;
        at();
    }

    public r bL() {
        return glassPane;
    }

    /** Content, then animations, then the glass pane with untranslated, unclipped graphics. */
    public void a(l g) {
        super.a(g);
        for (com.codename1.j.a.a an : new ArrayList<>(animations)) {
            an.a(g);
        }
        if (glassPane != null) {
            AffineTransform t = g.g2.getTransform();
            Shape clip = g.g2.getClip();
            g.g2.setTransform(g.base);
            g.g2.setClip(null);
            try {
                glassPane.a(g, new com.codename1.j.c.b());
            } finally {
                g.g2.setTransform(t);
                g.g2.setClip(clip);
            }
        }
    }
}
