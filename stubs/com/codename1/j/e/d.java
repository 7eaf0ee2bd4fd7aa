// Stand-in for the UI framework: the default list model.
package com.codename1.j.e;

import java.util.ArrayList;

public class d<T> implements f<T> {
    private final ArrayList<T> items = new ArrayList<>();
    private int selected;
    private final com.codename1.j.g.a dataListeners = new com.codename1.j.g.a();
    private final com.codename1.j.g.a selectionListeners = new com.codename1.j.g.a();

    public void a(T item) {
        items.add(item);
        dataListeners.a(1, items.size() - 1);
    }

    public T a(int index) {
        // An index outside the list throws here, where the framework's default list model returns
        // null.
        return items.get(index);
    }

    public int a() {
        return items.size();
    }

    public int b() {
        return selected;
    }

    /** Listeners get (old index, new index). */
    public void b(int index) {
        int old = selected;
        selected = index;
        if (old != index) {
            selectionListeners.b(old, index);
        }
    }

    public void a(com.codename1.j.b.c l) {
        dataListeners.a(l);
    }

    public void b(com.codename1.j.b.c l) {
        dataListeners.b(l);
    }

    public void a(com.codename1.j.b.e l) {
        selectionListeners.a(l);
    }

    public void b(com.codename1.j.b.e l) {
        selectionListeners.b(l);
    }
}
