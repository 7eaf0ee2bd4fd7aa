// Stand-in for the UI framework: a text area (text wrapped in its width).
package com.codename1.j;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds text, storing null as empty, and wraps it at spaces and newlines with lines(), which both
 * d() and a(l) use. Before a width is set, the wrap width is the text's own width plus one, capped
 * at display width minus 40.
 */
public class y extends d_2 {
    String text = "";
    boolean editable = true;
    com.codename1.j.g.a dataListeners;

    public y() {
        d("TextArea");
        aA().a(2, 2, 3, 3);
    }

    /** Sets the text (fires data changed). */
    public void a(String t) {
        text = t == null ? "" : t;
        h.c().dirty = true;
        at();
        if (dataListeners != null) {
            dataListeners.a(1, text.length());
        }
    }

    public String l() {
        return text;
    }

    public void b(boolean e) {
        editable = e;
    }

    /** The text broken into lines no wider than w (at spaces). */
    List<String> lines(j f, int w) {
        List<String> out = new ArrayList<>();
        for (String para : text.split("\n", -1)) {
            String line = "";
            for (String word : para.split(" ")) {
                String next = line.isEmpty() ? word : line + " " + word;
                if (!line.isEmpty() && f.a(next) > w) {
                    out.add(line);
                    line = word;
                } else {
                    line = next;
                }
            }
            out.add(line);
        }
        return out;
    }

    private int wrapWidth(j f) {
        int pad = aA().i(1) + aA().i(3);
        return width > pad ? width - pad : Math.min(f.a(text) + 1, h.c().z() - 40);
    }

    protected com.codename1.j.c.a d() {
        j f = h.c().w();
        int w = 0;
        List<String> ls = lines(f, wrapWidth(f));
        for (String s : ls) {
            w = Math.max(w, f.a(s));
        }
        return new com.codename1.j.c.a(w, ls.size() * f.a());
    }

    public void a(l g) {
        com.codename1.j.f.d s = aA();
        j f = g.d();
        int cx = left + s.i(1), cw = width - s.i(1) - s.i(3), ty = top + s.i(0);
        g.a(bJ().f(s));
        for (String line : lines(f, cw)) {
            int lw = f.a(line);
            g.a(line, s.l() == 4 ? cx + (cw - lw) / 2 : s.l() == 3 ? cx + cw - lw : cx, ty);
            ty += f.a();
        }
    }

    public String bq() {
        return text;
    }
}
