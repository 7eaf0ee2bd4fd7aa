// Stand-in for the UI framework: a rectangle (the area a painter is given; no painter reads it).
package com.codename1.j.c;

public class b {
}
