// Stand-in for the UI framework: registers the app's push callback.
package com.codename1.impl;

public class a {
    public static void a(com.codename1.h.a push) {
        // no push service here: nothing is ever delivered
    }
}
