/*
 * Works out an image's horizontal and vertical dots per inch from its EXIF directory, falling back
 * to its JFIF header, and attaches them as BufferedImage properties. applyResolution calls both
 * DPI readers and fills a missing axis from the other. It adds a pixelFormat property for the pure
 * CMYK color modes 2 and 3, and only when the environment supports pure CMYK. It then rebuilds the
 * image around the same color model and raster with that property table.
 */
package com.aspose.nodejs.barcode.internal.jpegcodec;

import com.aspose.nodejs.barcode.internal.jpeg.JfifHeader;
import com.aspose.nodejs.barcode.internal.jpeg.JpegImage;
import com.aspose.nodejs.barcode.internal.ms.core.System.Drawing.Imaging.JavaImageHelper;
import com.aspose.nodejs.barcode.internal.tiff.TiffDirectory;

import java.awt.image.BufferedImage;
import java.util.Hashtable;

public class ImageResolutionHelper
{
    public static BufferedImage applyResolution(BufferedImage image, JpegImage sourceImage)
    {
        float horzResolution = horizontalDpi(sourceImage);
        float vertResolution = verticalDpi(sourceImage);

        // After these two fill-ins, either both values are zero or both are non-zero, so the
        // product test below adds dpiX and dpiY together or not at all.
        if ((horzResolution == 0.0F) && (vertResolution != 0.0F)) {
            horzResolution = vertResolution;
        }
        if ((vertResolution == 0.0F) && (horzResolution != 0.0F)) {
            vertResolution = horzResolution;
        }
        Hashtable properties = new Hashtable();
        if ((horzResolution * vertResolution != 0.0F)) {
            properties.put("dpiX", Float.valueOf(horzResolution));
            properties.put("dpiY", Float.valueOf(vertResolution));
        }
        if ((isPureCmykMode2(sourceImage.getMetadata().getColorMode())) || (isPureCmykMode3(sourceImage.getMetadata().getColorMode()))) {
            properties.put("pixelFormat", Integer.valueOf(8207));
        }
        // The image's own properties are copied last, so any existing dpiX, dpiY or pixelFormat
        // entry overwrites the value computed above.
        if (image.getPropertyNames() != null) {
            for (String propName : image.getPropertyNames()) {
                properties.put(propName, image.getProperty(propName));
            }
        }
        // With no resolution, no pure CMYK mode and no existing properties, the input image is
        // returned unchanged.
        if (properties.isEmpty()) {
            return image;
        }

        return new BufferedImage(image.getColorModel(), image.getRaster(), image.isAlphaPremultiplied(), properties);
    }

    /**
     * EXIF is used only when both X and Y resolution are present and the unit is 2 (per inch,
     * returned as is) or 3 (per centimetre, times 2.54, so 118 gives 299.72). Any other unit falls
     * through to JFIF, whose density units 1 and 2 are handled the same way; otherwise the result
     * is 0.
     */
    public static float horizontalDpi(JpegImage image)
    {
        TiffDirectory exifData = image.getExifData();
        if (exifData != null) {
            if ((exifData.getXResolution() != null) && (image.getExifData().getYResolution() != null)) {
                float horzResolution = image.getExifData().getXResolution().toFloat();
                if (exifData.getResolutionUnit() == 2) {
                    return horzResolution;
                }
                // per-centimetre values are converted to per-inch
                if (exifData.getResolutionUnit() == 3) {
                    return horzResolution * 2.54F;
                }
            }
        }
        JfifHeader jfif = image.getJfif();
        if (jfif != null) {
            float horzResolution = jfif.getXDensity();
            if (jfif.getDensityUnits() == 1) {
                return horzResolution;
            }
            if (jfif.getDensityUnits() == 2) {
                return horzResolution * 2.54F;
            }
        }
        return 0.0F;
    }

    /**
     * Mirrors horizontalDpi with the Y values. It still requires both EXIF X and Y resolutions
     * before using the Y one, and returns 0 when no source gives a recognised unit.
     */
    public static float verticalDpi(JpegImage image)
    {
        TiffDirectory exifData = image.getExifData();
        if (exifData != null) {
            if ((exifData.getXResolution() != null) && (image.getExifData().getYResolution() != null)) {
                float vertResolution = image.getExifData().getYResolution().toFloat();
                if (exifData.getResolutionUnit() == 2) {
                    return vertResolution;
                }
                if (exifData.getResolutionUnit() == 3) {
                    return vertResolution * 2.54F;
                }
            }
        }
        JfifHeader jfif = image.getJfif();
        if (jfif != null) {
            float vertResolution = jfif.getYDensity();
            if (jfif.getDensityUnits() == 1) {
                return vertResolution;
            }
            if (jfif.getDensityUnits() == 2) {
                return vertResolution * 2.54F;
            }
        }
        return 0.0F;
    }

    public static boolean isPureCmykMode2(int colorMode)
    {
        return (JavaImageHelper.isEnvSupportPureCmyk()) && (colorMode == 2);
    }

    public static boolean isPureCmykMode3(int colorMode)
    {
        return (JavaImageHelper.isEnvSupportPureCmyk()) && (colorMode == 3);
    }
}
