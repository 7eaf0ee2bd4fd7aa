// Stand-in for the UI framework: the push callback an app may implement.
package com.codename1.h;

/**
 * Marks an app that takes push notifications.
 */
public interface a {
}
