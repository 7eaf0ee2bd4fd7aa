// Stand-in for the UI framework: key/value storage in the app's files dir.
package com.codename1.d;

import com.codename1.j.h;
import com.codename1.j.i;
import com.codename1.j.m;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import javax.imageio.ImageIO;

/**
 * Stores String, Boolean and image values, one file per key: a type tag byte (S, B or I), then
 * the text, "true"/"false" or the encoded image.
 */
public class o {
    private static final o instance = new o();

    public static o a() {
        return instance;
    }

    private File file(String key) {
        File dir = new File(h.c().i().getFilesDir(), "storage");
        dir.mkdirs();
        return new File(dir, URLEncoder.encode(key, StandardCharsets.UTF_8));
    }

    /**
     * Writes value under key; images are kept as their encoded bytes (PNG when they have none).
     */
    public synchronized void a(String key, Object value) {
        byte[] data;
        char tag;
        try {
            if(value instanceof String) {
                tag = 'S';
                data = ((String) value).getBytes(StandardCharsets.UTF_8);
            } else if(value instanceof Boolean) {
                tag = 'B';
                data = value.toString().getBytes(StandardCharsets.UTF_8);
            } else if(value instanceof i) {
                tag = 'I';
                data = ((i) value).a();
            } else if(value instanceof m) {
                tag = 'I';
                ByteArrayOutputStream png = new ByteArrayOutputStream();
                ImageIO.write(((m) value).j(), "png", png);
                data = png.toByteArray();
            } else {
                throw new IllegalArgumentException("Can't store " + value);
            }
            byte[] out = new byte[data.length + 1];
            out[0] = (byte) tag;
            System.arraycopy(data, 0, out, 1, data.length);
            Files.write(file(key).toPath(), out);
        } catch(IOException err) {
            k.a("Storage write of " + key + " failed: " + err);
        }
    }

    /**
     * Reads the value stored under key, as the type it was written (images as i), or null.
     */
    public synchronized Object e(String key) {
        File f = file(key);
        if(!f.exists()) {
            return null;
        }
        try {
            byte[] in = Files.readAllBytes(f.toPath());
            byte[] data = Arrays.copyOfRange(in, 1, in.length);
            switch(in[0]) {
                case 'S':
                    return new String(data, StandardCharsets.UTF_8);
                case 'B':
                    return Boolean.valueOf(new String(data, StandardCharsets.UTF_8));
                case 'I':
                    return new i(data, key);
                default:
                    return null;
            }
        } catch(IOException err) {
            k.a("Storage read of " + key + " failed: " + err);
            return null;
        }
    }
}
