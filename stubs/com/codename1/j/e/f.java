// Stand-in for the UI framework: a list model.
package com.codename1.j.e;

public interface f<T> {
    /** Adds an item (fires data changed). */
    void a(T item);

    T a(int index);

    int a();

    int b();

    /** Selects an index (fires selection). */
    void b(int index);

    void a(com.codename1.j.b.c l);

    void b(com.codename1.j.b.c l);

    void a(com.codename1.j.b.e l);

    void b(com.codename1.j.b.e l);
}
