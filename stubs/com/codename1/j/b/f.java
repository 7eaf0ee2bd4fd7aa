// Stand-in for the UI framework: style listener.
package com.codename1.j.b;

public interface f {
    void a(String property, com.codename1.j.f.d style);
}
