// Stand-in for the UI framework: selection listener.
package com.codename1.j.b;

public interface e {
    void b(int oldIndex, int newIndex);
}
