// Stand-in for the UI framework: graphics over a java.awt Graphics2D.
package com.codename1.j;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.geom.AffineTransform;

public class l {
    final Graphics2D g2;
    /** The untranslated transform (screen coordinates), for glass panes. */
    final AffineTransform base;
    private final j font;

    l(Graphics2D g2, j font) {
        this.g2 = g2;
        this.font = font;
        base = g2.getTransform();
        g2.setFont(font.font);
        b(true);
    }

    public void a(boolean on) {
        g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING,
                on ? RenderingHints.VALUE_ANTIALIAS_ON : RenderingHints.VALUE_ANTIALIAS_OFF);
    }

    public void b(boolean on) {
        g2.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING,
                on ? RenderingHints.VALUE_TEXT_ANTIALIAS_ON : RenderingHints.VALUE_TEXT_ANTIALIAS_OFF);
    }

    /** Sets the clip (in the current translation). */
    public void b(int x, int y, int w, int h) {
        g2.setClip(x, y, w, h);
    }

    public void a(int rgb) {
        g2.setColor(new Color(rgb & 0xffffff));
    }

    /** Colour with alpha (0-255). */
    void a(int rgb, int alpha) {
        g2.setColor(new Color(rgb & 0xffffff | (alpha & 0xff) << 24, true));
    }

    public j d() {
        return font;
    }

    /** Draws text whose top is at y. */
    public void a(String s, int x, int y) {
        if (s != null && !s.isEmpty()) {
            g2.drawString(s, x, y + font.ascent());
        }
    }

    public void a(m img, int x, int y) {
        // A null image draws nothing here, whereas the framework's drawImage passes the call to
        // the image itself and so throws on null.
        if (img != null) {
            g2.drawImage(img.image, x, y, null);
        }
    }

    public void a(m img, int x, int y, int w, int h) {
        if (img != null) {
            g2.drawImage(img.image, x, y, w, h, null);
        }
    }

    public void c(int x, int y, int w, int h, int startAngle, int arcAngle) {
        g2.fillArc(x, y, w, h, startAngle, arcAngle);
    }

    public void b(int x, int y, int w, int h, int arcW, int arcH) {
        g2.fillRoundRect(x, y, w, h, arcW, arcH);
    }

    public void e(int x1, int y1, int x2, int y2, int x3, int y3) {
        g2.fillPolygon(new int[]{x1, x2, x3}, new int[]{y1, y2, y3}, 3);
    }
}
