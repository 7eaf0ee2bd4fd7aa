// Stand-in for the UI framework: linear motion between two values over real time.
package com.codename1.j.a;

/**
 * Gives a value moving linearly from one number to another over wall-clock time; before start it
 * stays at the first.
 */
public class d {
    private final int from, to, duration;
    private long start = -1;

    private d(int from, int to, int duration) {
        this.from = from;
        this.to = to;
        this.duration = duration;
    }

    public static d a(int from, int to, int ms) {
        return new d(from, to, ms);
    }

    public void a() {
        start = System.currentTimeMillis();
    }

    public int d() {
        if (start < 0) {
            return from;
        }
        long t = System.currentTimeMillis() - start;
        return t >= duration ? to : from + (int) ((long) (to - from) * t / duration);
    }

    public boolean c() {
        return start >= 0 && System.currentTimeMillis() - start >= duration;
    }
}
