/*
 * Extends the JDK JPEG reader in two ways. It always advertises a single 3-byte BGR image type. It
 * also lets callers test the color space the superclass has recorded, by reading the superclass's
 * private colorSpaceCode field through reflection. isColorType maps a small caller code onto one
 * expected value of that field. Any failure to read the field yields -1, which matches no case.
 */
package com.aspose.nodejs.barcode.internal.jpegcolor;

import com.aspose.nodejs.barcode.internal.exception.ArgumentOutOfRangeException;
import com.sun.imageio.plugins.jpeg.JPEGImageReader;

import java.awt.image.BufferedImage;
import java.io.IOException;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Iterator;

import javax.imageio.ImageTypeSpecifier;
import javax.imageio.spi.ImageReaderSpi;

public class JpegColorSpaceReader extends JPEGImageReader {
    public JpegColorSpaceReader(ImageReaderSpi originatingProvider) {
        super(originatingProvider);
    }

    @Override
    public Iterator<ImageTypeSpecifier> getImageTypes(int imageIndex) throws IOException {
        ArrayList<ImageTypeSpecifier> list = new ArrayList<>(1);
        ImageTypeSpecifier imageType = ImageTypeSpecifier.createFromBufferedImageType(BufferedImage.TYPE_3BYTE_BGR);
        list.add(imageType);
        return list.iterator();
    }


    public boolean isColorType(int msColorType) {
        // The value is whatever the superclass holds in that field at the moment of the call.
        int colorSpaceCode = readColorSpaceCode();

        // Codes 0 to 4 map to field values 1, 3, 4, 11 and 2; for example, isColorType(4) is true
        // only when the field holds 2, and any other code throws ArgumentOutOfRangeException.
        switch (msColorType) {
            case 0:
                return colorSpaceCode == 1;
            case 1:
                return colorSpaceCode == 3;
            case 2:
                return colorSpaceCode == 4;
            case 3:
                return colorSpaceCode == 11;
            case 4:
                return colorSpaceCode == 2;
        }
        throw new ArgumentOutOfRangeException("msColorType");
    }

    private int readColorSpaceCode() {
        try {
            Field field = JPEGImageReader.class.getDeclaredField("colorSpaceCode");
            field.setAccessible(true);
            Object value = field.get(this);
            field.setAccessible(false);
            if (value instanceof Integer) {
                return (Integer) value;
            }
        } catch (Throwable e) {
            // reflection failed: report an unknown color space
        }
        // -1 is returned when the field is missing, inaccessible or not an Integer, so isColorType
        // then answers false for every accepted code.
        return -1;
    }
}
