// Stand-in for the UI framework: a multi-line button (a tap anywhere on it fires its action listeners).
package com.codename1.b;

public class c extends com.codename1.j.e_2 {
    private final com.codename1.j.o line = new com.codename1.j.o();
    private final com.codename1.j.g.a listeners = new com.codename1.j.g.a();

    public c() {
        super(new com.codename1.j.d.a());
        d("MultiButton");
        d(true);
        line.d("MultiLine1");
        super.a((Object) "Center", line);
    }

    /** Sets the first line. */
    public void a(String s) {
        line.e(s);
    }

    /** Sets the first line's UIID. */
    public void b(String uiid) {
        line.d(uiid);
    }

    public void a(com.codename1.j.b.b l) {
        listeners.a(l);
    }

    protected boolean bW() {
        return true;
    }

    public void c(int x, int y) {
        at();
    }

    public void d(int x, int y) {
        at();
        int ax = ab(), ay = ac();
        if (x >= ax && y >= ay && x < ax + K() && y < ay + L()) {
            listeners.a(new com.codename1.j.b.a(this, x, y));
        }
    }

    public String bq() {
        return line.bq();
    }
}
