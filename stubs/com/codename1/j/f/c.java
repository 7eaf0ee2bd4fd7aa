// Stand-in for the UI framework: look and feel (keeps the menu bar class).
package com.codename1.j.f;

public class c {
    private Class<?> menuBar;

    public void a(Class<?> menuBarClass) {
        menuBar = menuBarClass;
    }
}
