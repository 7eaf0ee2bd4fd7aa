// Stand-in for the UI framework: a transition between components (replacing needs no animation).
package com.codename1.j.a;

public class c {
    public static c d() {
        return new c();
    }
}
