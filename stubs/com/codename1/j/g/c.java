// Stand-in for the UI framework: a resource file, a class-path zip of images and NAME.theme property files.
package com.codename1.j.g;

import com.codename1.j.i;
import com.codename1.j.m;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Hashtable;
import java.util.LinkedHashMap;
import java.util.Properties;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * Resources read once from a zip on the class path: image entries by file name and
 * NAME.theme entries as properties.
 */
public class c {
    private static final Hashtable<String, c> opened = new Hashtable<String, c>();

    private final Hashtable<String, byte[]> images = new Hashtable<String, byte[]>();
    private final LinkedHashMap<String, Properties> themes = new LinkedHashMap<String, Properties>();

    private c(String path) throws IOException {
        InputStream in = c.class.getResourceAsStream(path);
        if(in == null) {
            throw new IOException("Resource not found: " + path);
        }
        try (ZipInputStream zip = new ZipInputStream(in)) {
            for(ZipEntry entry = zip.getNextEntry(); entry != null; entry = zip.getNextEntry()) {
                if(entry.isDirectory()) {
                    continue;
                }
                String name = entry.getName();
                byte[] data = zip.readAllBytes();
                if(name.endsWith(".theme")) {
                    Properties props = new Properties();
                    props.load(new ByteArrayInputStream(data));
                    themes.put(name.substring(0, name.length() - 6), props);
                } else {
                    images.put(name, data);
                }
            }
        }
    }

    /**
     * Opens the resource file at the given class-path path; each path is parsed once.
     */
    public static c d(String path) throws IOException {
        synchronized(opened) {
            c res = opened.get(path);
            if(res == null) {
                res = new c(path);
                opened.put(path, res);
            }
            return res;
        }
    }

    /**
     * Opens path + ".res".
     */
    public static c c(String path) throws IOException {
        return d(path + ".res");
    }

    /**
     * The image stored under name, decoded afresh, or null when there is none or it can't be
     * decoded.
     */
    public m e(String name) {
        byte[] data = images.get(name);
        if(data == null) {
            return null;
        }
        try {
            return new i(data, name);
        } catch(IOException err) {
            return null;
        }
    }

    /**
     * A copy of the properties of the theme named themeName, or null when there is none.
     */
    public Hashtable f(String themeName) {
        Properties props = themes.get(themeName);
        return props == null ? null : new Hashtable<Object, Object>(props);
    }

    /**
     * The theme names, in the order of the zip.
     */
    public String[] b() {
        return themes.keySet().toArray(new String[0]);
    }
}
