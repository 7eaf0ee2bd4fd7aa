// Stand-in for the UI framework: a font (java.awt, so Arabic draws with the machine's fonts).
package com.codename1.j;

import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.image.BufferedImage;

public class j {
    final Font font;
    private final FontMetrics metrics;

    j(int size) {
        font = new Font(Font.DIALOG, Font.PLAIN, size);
        metrics = new BufferedImage(1, 1, BufferedImage.TYPE_INT_ARGB).createGraphics().getFontMetrics(font);
    }

    public int a(String s) {
        return s == null ? 0 : metrics.stringWidth(s);
    }

    public int a() {
        return metrics.getHeight();
    }

    int ascent() {
        return metrics.getAscent();
    }
}
