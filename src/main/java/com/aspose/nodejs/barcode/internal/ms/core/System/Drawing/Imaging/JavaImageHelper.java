package com.aspose.nodejs.barcode.internal.ms.core.System.Drawing.Imaging;

import com.aspose.nodejs.barcode.internal.file.ByteStream;
import com.aspose.nodejs.barcode.internal.file.ColorProfile;
import com.aspose.nodejs.barcode.internal.util2.BinaryIO;

import javax.imageio.ImageIO;
import javax.imageio.ImageWriter;
import javax.imageio.stream.ImageInputStream;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Iterator;

/**
 * Bridges between the Java imaging classes and the library's own: streams, image copies, metafile
 * detection, and the 16-bit colour components of 48 and 64 bits-per-pixel formats. Those hold
 * linear light from 0 to 8192 (alpha 255 is 8160), while 8-bit components are sRGB coded.
 */
public final class JavaImageHelper {

    private static final int MAX_64 = 8192;
    private static final int[] MAP_8_TO_64 = new int[256];
    private static final int[] MAP_64_TO_8 = new int[MAX_64 + 1];
    private static int[] map8to64p;

    static {
        for (int i = 0; i < 256; i++) {
            double c = i / 255.0;
            double linear = c <= 0.04045 ? c / 12.92 : Math.pow((c + 0.055) / 1.055, 2.4);
            MAP_8_TO_64[i] = (int) Math.round(linear * MAX_64);
        }
        for (int v = 0; v <= MAX_64; v++) {
            double linear = v / (double) MAX_64;
            double c = linear <= 0.0031308 ? linear * 12.92 : 1.055 * Math.pow(linear, 1 / 2.4) - 0.055;
            MAP_64_TO_8[v] = (int) Math.round(c * 255);
        }
    }

    private JavaImageHelper() {
    }

    /**
     * The sRGB-coded 8-bit value of a linear 16-bit component; values above 8192 count as 8192.
     */
    public static int as8BitColorComponent(int component) {
        return MAP_64_TO_8[Math.max(0, Math.min(MAX_64, component))];
    }

    /**
     * The linear 16-bit value of an sRGB-coded 8-bit component.
     */
    public static int as64BitColorComponent(int component) {
        return MAP_8_TO_64[component & 0xFF];
    }

    /**
     * Premultiplied 16-bit components by (component &lt;&lt; 8 | alpha): the linear value of the
     * component scaled by alpha / 255.
     */
    public static synchronized int[] getMap8to64p() {
        if (map8to64p == null) {
            int[] map = new int[256 * 256];
            for (int c = 0; c < 256; c++) {
                for (int a = 0; a < 256; a++) {
                    map[(c << 8) | a] = (MAP_8_TO_64[c] * a + 127) / 255;
                }
            }
            map8to64p = map;
        }
        return map8to64p;
    }

    /**
     * Unpremultiplies one component of a 64-bit PARGB pixel. color64 holds the 16-bit alpha in its
     * high half and the 16-bit component in its low half; the result holds the 8-bit alpha in bits
     * 8..15 and the 8-bit component in bits 0..7.
     */
    public static int getColorFrom64PArgb(int color64) {
        int alpha = (color64 >>> 16) & 0xFFFF;
        int component = color64 & 0xFFFF;
        int alpha8 = Math.min(255, (alpha * 255 + MAX_64 / 2) / (MAX_64 - 32));
        int color8 = alpha == 0 ? 0 : as8BitColorComponent((int) ((long) component * (MAX_64 - 32) / alpha));
        return (alpha8 << 8) | color8;
    }

    /**
     * Whether a JPEG writer of this Java runtime writes rasters, the form in which four-channel
     * CMYK data is written as is.
     */
    public static boolean isEnvSupportPureCmyk() {
        Iterator<ImageWriter> writers = ImageIO.getImageWritersByFormatName("jpeg");
        while (writers.hasNext()) {
            ImageWriter writer = writers.next();
            try {
                if (writer.canWriteRasters()) {
                    return true;
                }
            } finally {
                writer.dispose();
            }
        }
        return false;
    }

    /**
     * Whether the stream starts with an EMF or a WMF header. The stream's position is kept.
     */
    public static boolean checkMetafile(ColorProfile stream) {
        long position = stream.getPosition();
        byte[] header = new byte[44];
        int total = 0;
        try {
            int read;
            while (total < header.length && (read = stream.read(header, total, header.length - total)) > 0) {
                total += read;
            }
        } finally {
            stream.setPosition(position);
        }
        if (total < 2) {
            return false;
        }
        if (total == header.length && BinaryIO.readInt(header, 0) == 1 && BinaryIO.readInt(header, 40) == 0x464D4520) {
            return true;
        }
        short firstWord = BinaryIO.readShort(header, 0);
        return firstWord > 0 && firstWord <= 8 || firstWord == (short) 0xCDD7;
    }

    /**
     * Reads the rest of the stream into memory, disposes it, and hands the bytes on as a Java
     * stream.
     */
    public static InputStream streamToStreamAndDispose(ColorProfile stream) {
        try {
            ByteStream copy = new ByteStream();
            stream.copyTo(copy);
            copy.setPosition(0);
            return copy.toInputStream();
        } finally {
            stream.dispose();
        }
    }

    public static InputStream imageInputStreamToInputStream(final ImageInputStream stream) {
        return new InputStream() {
            @Override
            public int read() throws IOException {
                return stream.read();
            }

            @Override
            public int read(byte[] b, int off, int len) throws IOException {
                return stream.read(b, off, len);
            }
        };
    }

    /**
     * Copies the rest of an image input stream into a memory stream at position 0.
     */
    public static ColorProfile imageInputStreamToMsMemoryStream(ImageInputStream stream) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int read;
        while ((read = stream.read(buffer, 0, buffer.length)) > 0) {
            bytes.write(buffer, 0, read);
        }
        return new ByteStream(bytes.toByteArray());
    }

    /**
     * A copy of the region of the image, sharing no pixels with it.
     */
    public static BufferedImage cloneImage(BufferedImage image, int x, int y, int width, int height) {
        BufferedImage region = image.getSubimage(x, y, width, height);
        BufferedImage copy = new BufferedImage(image.getColorModel(),
                region.getRaster().createCompatibleWritableRaster(width, height),
                image.isAlphaPremultiplied(), null);
        copy.setData(region.getRaster().createTranslatedChild(0, 0));
        return copy;
    }

    public static BufferedImage convertTo4ByteAbgr(BufferedImage image) {
        BufferedImage result = new BufferedImage(image.getWidth(), image.getHeight(), BufferedImage.TYPE_4BYTE_ABGR);
        Graphics2D g = result.createGraphics();
        try {
            g.drawImage(image, 0, 0, null);
        } finally {
            g.dispose();
        }
        return result;
    }
}
