// Stand-in for the UI framework: action listener.
package com.codename1.j.b;

public interface b {
    void a(a evt);
}
