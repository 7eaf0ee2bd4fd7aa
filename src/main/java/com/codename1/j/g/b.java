/*
 * Encodes images into an output stream in a given MIME type and quality. b checks for an i image:
 * its bytes from a() go in as a stream, with h() and i() as width and height, to the stream-based
 * a. Any other image goes to the image-based a. a() returns the instance from h.c().W().
 */
package com.codename1.j.g;

import com.codename1.j.h;
import com.codename1.j.i;
import com.codename1.j.m;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Writes images to output streams in a given format and quality.
 */
public abstract class b {
    public void b(m i, OutputStream o, 
            String mimeType, float quality) throws IOException {
        if(i instanceof i) {
            i im = (i)i;
            a(new ByteArrayInputStream(im.a()), o, mimeType, im.h(), im.i(), quality);
        } else {
            a(i, o, mimeType, quality);
        }
    }
    
    protected abstract void a(m i, OutputStream o, 
            String mimeType, float quality) throws IOException;
    
    public abstract void a(InputStream i, OutputStream o, 
            String mimeType, int width, int height, float quality) throws IOException;
    
    public abstract boolean a(String mimeType);
    
    public static b a() {
        return h.c().W();
    }
}
