// Stand-in for the UI framework: holds the push callback with the activity it belongs to.
package com.codename1.impl.android;

import android.app.Activity;

public class AndroidImplementation {
    private static com.codename1.h.a callback;
    private static Activity activity;

    public static void a(com.codename1.h.a push, Activity owner) {
        callback = push;
        activity = owner;
    }
}
