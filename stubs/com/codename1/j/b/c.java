// Stand-in for the UI framework: data-changed listener.
package com.codename1.j.b;

public interface c {
    void a(int type, int index);
}
