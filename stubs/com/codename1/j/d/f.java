// Stand-in for the UI framework: a layout manager.
package com.codename1.j.d;

import com.codename1.j.e_2;

public abstract class f {
    /** Preferred size of the parent's children area (children's preferred sizes with margins). */
    public abstract com.codename1.j.c.a a(e_2 parent);

    /** Places the parent's visible children inside the area (x, y, w, h) of the parent. */
    public abstract void a(e_2 parent, int x, int y, int w, int h);
}
