// Stand-in for the UI framework: preferences, on Android's SharedPreferences.
package com.codename1.d;

import android.content.Context;
import android.content.SharedPreferences;
import com.codename1.j.h;

/**
 * Named boolean and long settings that last across runs.
 */
public class n {
    private static SharedPreferences prefs() {
        return h.c().i().getSharedPreferences("preferences", Context.MODE_PRIVATE);
    }

    /**
     * The boolean stored under key, or def.
     */
    public static boolean b(String key, boolean def) {
        return prefs().getBoolean(key, def);
    }

    public static void a(String key, boolean value) {
        prefs().edit().putBoolean(key, value).commit();
    }

    public static void a(String key, long value) {
        prefs().edit().putLong(key, value).commit();
    }
}
