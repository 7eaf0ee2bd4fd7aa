// Stand-in for the UI framework: component event listener.
package com.codename1.a;

public interface a {
    void a(com.codename1.j.d_2 source, String command, Object param, Object event);
}
