// Stand-in for the UI framework: the log.
package com.codename1.d;

/**
 * Writes log lines to standard output.
 */
public class k {
    public static void a(String text) {
        System.out.println(text);
    }
}
