/*
 * Derives dots per inch for a decoded JPEG and attaches it to a BufferedImage as properties,
 * adding a pixel format entry for CMYK and YCCK color types. getDpiX and getDpiY choose between
 * EXIF and JFIF resolution. withDpiProperties fills a missing axis and builds the property table,
 * and the two type checks also depend on whether the environment supports pure CMYK.
 */
package com.aspose.nodejs.barcode.internal.imageio2;

import com.aspose.nodejs.barcode.internal.exif3.ExifDirectory;
import com.aspose.nodejs.barcode.internal.jpeg4.JfifHeader;
import com.aspose.nodejs.barcode.internal.jpeg4.JpegImage;
import com.aspose.nodejs.barcode.internal.ms.core.System.Drawing.Imaging.JavaImageHelper;

import java.awt.image.BufferedImage;
import java.util.Hashtable;

public class ImageDpiHelper {
    public static BufferedImage withDpiProperties(BufferedImage image, JpegImage encoder)
    {
        float dpiX = getDpiX(encoder);
        float dpiY = getDpiY(encoder);
        // A zero axis copies the other one; for example X 0 and Y 300 give 300 for both. When both
        // are zero, no dpi property is set.
        if (dpiX == 0 && dpiY != 0)
        {
            dpiX = dpiY;
        }
        if (dpiY == 0 && dpiX != 0)
        {
            dpiY = dpiX;
        }
        Hashtable properties = new Hashtable();

        // The product is zero only when both axes are still zero after the copying above.
        if ((dpiX * dpiY) != 0)
        {
            properties.put("dpiX", dpiX);
            properties.put("dpiY", dpiY);
        }
        // Added only when the color type is 2 or 3 and the environment supports pure CMYK.
        if (isCmykType(encoder.releaseCache().getColorType()) || isYcckType(encoder.releaseCache().getColorType()))
        {
            properties.put("pixelFormat", 0x200F);
        }
        // The image's own properties are copied last, so an existing dpiX, dpiY or pixelFormat
        // replaces the value computed above.
        if (image.getPropertyNames() != null)
            for (String property : image.getPropertyNames())
                properties.put(property, image.getProperty(property));

        // With nothing to attach, the original image comes back unchanged. Otherwise the new image
        // is built on the same raster and color model, so pixel data is shared.
        if (properties.isEmpty())
            return image;

        return new BufferedImage(image.getColorModel(), image.getRaster(), image.isAlphaPremultiplied(), properties);

    }
    /**
     * EXIF wins when it holds both X and Y resolution with unit 2 or 3. Otherwise the JFIF header
     * is used with units 1 or 2. Unit 3 and JFIF unit 2 are scaled by 2.54. Any other case gives
     * 0.
     */
    public static float getDpiX(JpegImage encoder)
    {
        ExifDirectory exif = encoder.getExif();
        // Both EXIF resolutions must be present even though only X is read here. A unit other than
        // 2 or 3 falls through to the JFIF header.
        if (exif != null && exif.getXResolution() != null && encoder.getExif().getYResolution() != null)
        {
            float resolutionXValue = encoder.getExif().getXResolution().floatValue();
            if (exif.getResolutionUnit() == 2)
            {
                return resolutionXValue;
            }
            else if (exif.getResolutionUnit() == 3)
            {
                return resolutionXValue * 2.54f;
            }
        }
        JfifHeader header = encoder.getJfif();
        if (header != null)
        {
            float resolutionXValue = header.getXDensity();
            if (header.getDensityUnits() == 1)
            {
                return resolutionXValue;
            }
            else if (header.getDensityUnits() == 2)
            {
                return resolutionXValue * 2.54f;
            }
        }

        return 0;
    }

    /**
     * Same selection as getDpiX for the Y axis. For example, EXIF unit 3 with a Y resolution of
     * 100 returns 254, and JFIF units 2 with a Y density of 40 returns 101.6.
     */
    public static float getDpiY(JpegImage encoder) {
        ExifDirectory exif = encoder.getExif();
        if (exif != null && exif.getXResolution() != null && encoder.getExif().getYResolution() != null)
        {
            float resolutionYValue = encoder.getExif().getYResolution().floatValue();
            if (exif.getResolutionUnit() == 2)
            {
                return resolutionYValue;
            }
            else if (exif.getResolutionUnit() == 3)
            {
                return resolutionYValue * 2.54f;
            }
        }
        JfifHeader header = encoder.getJfif();
        if (header != null)
        {
            float resolutionYValue = header.getYDensity();
            if (header.getDensityUnits() == 1)
            {
                return resolutionYValue;
            }
            else if (header.getDensityUnits() == 2)
            {
                return resolutionYValue * 2.54f;
            }
        }

        return 0;
    }


    /**
     * True only when the environment supports pure CMYK and the value is exactly 2; isYcckType
     * applies the same test to 3.
     */
    public static boolean isCmykType(int componentCount) {
        return JavaImageHelper.isEnvSupportPureCmyk() && componentCount == 2;
    }

    public static boolean isYcckType(int componentCount) {
        return JavaImageHelper.isEnvSupportPureCmyk() && componentCount == 3;
    }
}
