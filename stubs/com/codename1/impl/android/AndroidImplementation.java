// Stand-in for the UI framework: registers the push callback with the activity it belongs to.
package com.codename1.impl.android;

import android.app.Activity;

public class AndroidImplementation {
    public static void a(com.codename1.h.a push, Activity owner) {
        // no push service here: nothing is ever delivered
    }
}
