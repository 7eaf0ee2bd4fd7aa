// Stand-in for the UI framework: an image, held as a java.awt ARGB BufferedImage.
package com.codename1.j;

import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class m {
    final BufferedImage image;
    private final String name;

    public m(BufferedImage img, String name) {
        this.image = img;
        this.name = name;
    }

    /** Loads a class-path image; its name is the path without the leading "/". */
    public static m a(String path) throws IOException {
        String name = path.startsWith("/") ? path.substring(1) : path;
        try (InputStream in = m.class.getResourceAsStream("/" + name)) {
            if (in == null) {
                throw new IOException("No image " + path);
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            in.transferTo(out);
            return new i(out.toByteArray(), name);
        }
    }

    public static m e(int w, int h) {
        // The new image starts fully transparent (every ARGB pixel zero), whereas the framework's
        // mutable image of a given size starts white and opaque.
        return new m(new BufferedImage(w, h, BufferedImage.TYPE_INT_ARGB), null);
    }

    public static m a(int w, int h, int argb) {
        int[] px = new int[w * h];
        java.util.Arrays.fill(px, argb);
        return a(px, w, h);
    }

    public static m a(int[] argb, int w, int h) {
        BufferedImage img = new BufferedImage(w, h, BufferedImage.TYPE_INT_ARGB);
        img.setRGB(0, 0, w, h, argb, 0, w);
        return new m(img, null);
    }

    /** A TYPE_INT_ARGB copy of any image. */
    static BufferedImage argb(BufferedImage src) {
        if (src.getType() == BufferedImage.TYPE_INT_ARGB) {
            return src;
        }
        BufferedImage img = new BufferedImage(src.getWidth(), src.getHeight(), BufferedImage.TYPE_INT_ARGB);
        Graphics2D g = img.createGraphics();
        g.drawImage(src, 0, 0, null);
        g.dispose();
        return img;
    }

    public int h() {
        return image.getWidth();
    }

    public int i() {
        return image.getHeight();
    }

    public m b(int w) {
        return a(w, Math.max(1, i() * w / Math.max(1, h())));
    }

    public m c(int h) {
        return a(Math.max(1, h() * h / Math.max(1, i())), h);
    }

    public m a(int w, int h) {
        BufferedImage img = new BufferedImage(Math.max(1, w), Math.max(1, h), BufferedImage.TYPE_INT_ARGB);
        Graphics2D g = img.createGraphics();
        g.setRenderingHint(RenderingHints.KEY_INTERPOLATION, RenderingHints.VALUE_INTERPOLATION_BILINEAR);
        g.drawImage(image, 0, 0, img.getWidth(), img.getHeight(), null);
        g.dispose();
        return new m(img, name);
    }

    public int[] p() {
        return image.getRGB(0, 0, h(), i(), null, 0, h());
    }

    public void e() {
        // nothing is ever unloaded here, so there is nothing to lock
    }

    public void f() {
        // nothing is ever unloaded here, so there is nothing to unlock
    }

    public void a(m placeholder) {
        e();
    }

    public BufferedImage j() {
        return image;
    }

    public String k() {
        return name;
    }
}
