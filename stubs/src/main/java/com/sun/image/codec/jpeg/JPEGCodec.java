/* Stand-in for Sun's com.sun.image.codec.jpeg.JPEGCodec (gone from the JDK), over javax.imageio. */
package com.sun.image.codec.jpeg;

import java.awt.image.BufferedImage;
import java.io.IOException;
import java.io.OutputStream;

import javax.imageio.ImageIO;

public class JPEGCodec {
    /** The encoder writes to the stream and leaves it open. */
    public static JPEGImageEncoder createJPEGEncoder(final OutputStream out) {
        return new JPEGImageEncoder() {
            public void encode(BufferedImage image) throws IOException {
                if (!ImageIO.write(image, "jpeg", out)) {
                    throw new IOException("No JPEG writer for this image");
                }
            }
        };
    }
}
