// Stand-in for the UI framework: a one-line text field showing its text or its hint.
package com.codename1.j;

/**
 * A one-line field whose preferred width is max(columns, 8) times the width of "W". When empty, it
 * paints its hint in grey, and bq() returns that hint.
 */
public class z extends y {
    private final int columns;
    private String hint;

    public z(int columns) {
        this.columns = columns;
        d("TextField");
        d(true);
    }

    public void h(String s) {
        hint = s;
        at();
    }

    public void a(com.codename1.j.b.c l) {
        if (dataListeners == null) {
            dataListeners = new com.codename1.j.g.a();
        }
        dataListeners.a(l);
    }

    protected com.codename1.j.c.a d() {
        j f = h.c().w();
        return new com.codename1.j.c.a(Math.max(columns, 8) * f.a("W"), f.a());
    }

    public void a(l g) {
        com.codename1.j.f.d s = aA();
        j f = g.d();
        boolean empty = text.isEmpty();
        g.a(empty ? 0x999999 : bJ().f(s));
        g.a(empty ? hint : text, left + s.i(1), top + (height - f.a()) / 2);
        g.a(0xa0a0a0);
        g.g2.fillRect(left, top + height - 1, width, 1);
    }

    public String bq() {
        return text.isEmpty() && hint != null ? hint : text;
    }
}
