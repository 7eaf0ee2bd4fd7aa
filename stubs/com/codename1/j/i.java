// Stand-in for the UI framework: an image that keeps its encoded (PNG/JPEG) bytes.
package com.codename1.j;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import javax.imageio.ImageIO;

/**
 * Decodes the bytes when built, throwing IOException if ImageIO can't read them.
 */
public class i extends m {
    private final byte[] encoded;

    public i(byte[] encoded, String name) throws IOException {
        super(decode(encoded), name);
        this.encoded = encoded;
    }

    private static BufferedImage decode(byte[] data) throws IOException {
        BufferedImage img = ImageIO.read(new ByteArrayInputStream(data));
        if (img == null) {
            throw new IOException("Not an image");
        }
        return argb(img);
    }

    public byte[] a() {
        return encoded;
    }
}
