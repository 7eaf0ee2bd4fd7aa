// Stand-in for the UI framework: a rectangle (the area a painter is given).
package com.codename1.j.c;

public class b {
    final int x, y, width, height;

    public b(int x, int y, int width, int height) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
    }
}
