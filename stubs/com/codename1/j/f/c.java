// Stand-in for the UI framework: look and feel.
package com.codename1.j.f;

public class c {
    public void a(Class<?> menuBarClass) {
        // no menu bar here: the title area holds the app's commands
    }
}
