// Stand-in for the UI framework: focus listener (a gained, b lost).
package com.codename1.j.b;

public interface d {
    void a(com.codename1.j.d_2 cmp);

    void b(com.codename1.j.d_2 cmp);
}
