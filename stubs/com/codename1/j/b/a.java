// Stand-in for the UI framework: an action event with the point it happened at.
package com.codename1.j.b;

public class a {
    private final int x, y;
    private boolean consumed;

    public a(Object source, int x, int y) {
        this.x = x;
        this.y = y;
    }

    /** Consumed events stop reaching further listeners. */
    public boolean g() {
        return consumed;
    }

    /** Consumes the event. */
    public void j() {
        consumed = true;
    }

    public int h() {
        return x;
    }

    public int i() {
        return y;
    }
}
