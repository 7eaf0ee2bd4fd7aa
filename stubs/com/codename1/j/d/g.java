// Stand-in for the UI framework: grid layout of equal cells (more children than cells add rows).
package com.codename1.j.d;

import com.codename1.j.d_2;
import com.codename1.j.e_2;
import java.util.ArrayList;
import java.util.List;

public class g extends f {
    private final int rows, cols;

    public g(int rows, int cols) {
        this.rows = rows;
        this.cols = Math.max(1, cols);
    }

    private static List<d_2> shown(e_2 p) {
        List<d_2> list = new ArrayList<>();
        for (d_2 c : p.r()) {
            if (c.bH()) {
                list.add(c);
            }
        }
        return list;
    }

    private int rowsFor(int n) {
        return Math.max(rows, (n + cols - 1) / cols);
    }

    public com.codename1.j.c.a a(e_2 p) {
        List<d_2> list = shown(p);
        int w = 0, h = 0;
        for (d_2 c : list) {
            com.codename1.j.c.a s = c.bD();
            w = Math.max(w, s.h());
            h = Math.max(h, s.i());
        }
        return new com.codename1.j.c.a(cols * w, rowsFor(list.size()) * h);
    }

    public void a(e_2 p, int x, int y, int w, int h) {
        List<d_2> list = shown(p);
        int cw = w / cols, ch = h / Math.max(1, rowsFor(list.size()));
        for (int i = 0; i < list.size(); i++) {
            list.get(i).by(x + i % cols * cw, y + i / cols * ch, cw, ch);
        }
    }
}
