// Stand-in for the UI framework: tabs (a bar of tab buttons and a content container showing one tab).
package com.codename1.j;

public class x extends e_2 {
    private final e_2 bar = new e_2(new com.codename1.j.d.g(1, 1));
    private final e_2 content;
    private int selected;
    private final com.codename1.j.g.a selectionListeners = new com.codename1.j.g.a();

    /** placement: 0 tab bar on top, 2 at the bottom. */
    public x(int placement) {
        super(new com.codename1.j.d.a());
        d("Tabs");
        content = new e_2(new com.codename1.j.d.f() {
            public com.codename1.j.c.a a(e_2 p) {
                int w = 0, ph = 0;
                for (d_2 c : p.kids) {
                    com.codename1.j.c.a s = c.bD();
                    w = Math.max(w, s.h());
                    ph = Math.max(ph, s.i());
                }
                return new com.codename1.j.c.a(w, ph);
            }

            public void a(e_2 p, int x0, int y0, int w, int ph) {
                for (int i = 0; i < p.kids.size(); i++) {
                    d_2 c = p.kids.get(i);
                    c.visible = i == selected;
                    c.by(x0, y0, w, ph);
                }
            }
        });
        bM(bar, placement == 2 ? "South" : "North");
        bM(content, "Center");
    }

    public void a(String title, m icon, d_2 cmp) {
        a_2 tab = new a_2(title, icon);
        tab.d(false);
        tab.iconOnTop = true;
        tab.aA().b(4);
        tab.a(e -> u(bar.kids.indexOf(tab)));
        bar.bM(tab, null);
        bar.a(new com.codename1.j.d.g(1, bar.kids.size()));
        content.bM(cmp, null);
        markTabs();
    }

    public void a(String title, d_2 cmp) {
        a(title, null, cmp);
    }

    private void markTabs() {
        for (int i = 0; i < bar.kids.size(); i++) {
            o tab = (o) bar.kids.get(i);
            tab.tabSelected = i == selected;
            tab.d(i == selected ? "SelectedTab" : "Tab");
        }
    }

    public d_2 t(int i) {
        return content.kids.get(i);
    }

    public int bp() {
        return selected;
    }

    /**
     * Selects tab i (nothing happens when it is already selected): focus lost on the old tab's
     * component, gained on the new one's (which becomes focused), then selection listeners get
     * (old, new).
     */
    public void u(int i) {
        int old = selected;
        if (i == old) {
            return;
        }
        d_2 was = t(old), now = t(i);
        selected = i;
        markTabs();
        h dp = h.c();
        dp.dirty = true;
        bY();
        d_2 prev = dp.focused;
        dp.focused = null;
        if (prev != null && prev != was) {
            prev.bS();
        }
        was.bS();
        dp.focused = now;
        now.bS();
        selectionListeners.b(old, i);
        dp.r();
    }

    public void a(com.codename1.j.b.e l) {
        selectionListeners.a(l);
    }

    public void B(boolean b) {
        // no swiping between tabs here: only taps and u(int) select
    }
}
