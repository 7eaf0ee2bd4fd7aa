// Stand-in for the UI framework: a painter (a form's glass pane).
package com.codename1.j;

public interface r {
    void a(l g, com.codename1.j.c.b rect);
}
