// Stand-in for the UI framework: a width and height.
package com.codename1.j.c;

public class a {
    private final int width, height;

    public a(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public int h() {
        return width;
    }

    public int i() {
        return height;
    }
}
