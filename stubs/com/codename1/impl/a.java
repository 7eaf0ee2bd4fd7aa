// Stand-in for the UI framework: holds the app's push callback.
package com.codename1.impl;

public class a {
    private static com.codename1.h.a callback;

    public static void a(com.codename1.h.a push) {
        callback = push;
    }
}
