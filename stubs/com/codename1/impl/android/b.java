// Stand-in for the UI framework: the image writer, on javax.imageio.
package com.codename1.impl.android;

import com.codename1.j.m;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import javax.imageio.IIOImage;
import javax.imageio.ImageIO;
import javax.imageio.ImageWriteParam;
import javax.imageio.ImageWriter;
import javax.imageio.stream.ImageOutputStream;

/**
 * Writes images as PNG or JPEG.
 */
public class b extends com.codename1.j.g.b {
    protected void a(m i, OutputStream o, String mimeType, float quality) throws IOException {
        write(i.j(), o, mimeType, quality);
    }

    /**
     * Decodes the encoded image read from i and writes it again in mimeType.
     */
    public void a(InputStream i, OutputStream o, String mimeType, int width, int height, float quality)
            throws IOException {
        BufferedImage img = ImageIO.read(i);
        if(img == null) {
            throw new IOException("Not a readable image");
        }
        // Width and height are ignored in this stub, so the image is written at its decoded size,
        // unlike Codename One's image writer, which scales it to the given width and height.
        write(img, o, mimeType, quality);
    }

    public boolean a(String mimeType) {
        return "image/png".equals(mimeType) || "image/jpeg".equals(mimeType);
    }

    private static void write(BufferedImage img, OutputStream o, String mimeType, float quality)
            throws IOException {
        if("image/png".equals(mimeType)) {
            ImageIO.write(img, "png", o);
        } else if("image/jpeg".equals(mimeType)) {
            // JPEG keeps no alpha: flatten onto white first
            BufferedImage rgb = new BufferedImage(img.getWidth(), img.getHeight(), BufferedImage.TYPE_INT_RGB);
            Graphics2D g = rgb.createGraphics();
            g.drawImage(img, 0, 0, Color.WHITE, null);
            g.dispose();
            ImageWriter writer = ImageIO.getImageWritersByMIMEType(mimeType).next();
            ImageWriteParam param = writer.getDefaultWriteParam();
            param.setCompressionMode(ImageWriteParam.MODE_EXPLICIT);
            param.setCompressionQuality(Math.max(0f, Math.min(1f, quality)));
            try (ImageOutputStream out = ImageIO.createImageOutputStream(o)) {
                writer.setOutput(out);
                writer.write(null, new IIOImage(rgb, null, null), param);
            } finally {
                writer.dispose();
            }
        } else {
            throw new IOException("Unsupported image type " + mimeType);
        }
    }
}
