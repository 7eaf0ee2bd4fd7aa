// Stand-in for the UI framework: a button (fires its action listeners on a release inside it).
package com.codename1.j;

public class a_2 extends o {
    private final com.codename1.j.g.a listeners = new com.codename1.j.g.a();

    public a_2() {
        this(null, null);
    }

    public a_2(String t) {
        this(t, null);
    }

    public a_2(m img) {
        this(null, img);
    }

    public a_2(String t, m img) {
        super(t);
        icon = img;
        d("Button");
        d(true);
    }

    public void a(com.codename1.j.b.b l) {
        listeners.a(l);
    }

    public void b(boolean on) {
        enabled = on;
        at();
    }

    public void c(int x, int y) {
        at();
    }

    public void d(int x, int y) {
        at();
        if (enabled && contains(x, y)) {
            listeners.a(new com.codename1.j.b.a(this, x, y));
        }
    }
}
