// Stand-in for the UI framework: an animation ticked by the form it is registered on.
package com.codename1.j.a;

public interface a {
    /** One step; true when the form should repaint. */
    boolean c();

    void a(com.codename1.j.l g);
}
