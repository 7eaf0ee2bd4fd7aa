// Stand-in for the UI framework: the menu bar class a theme installs.
package com.codename1.j;

public class ab {
}
