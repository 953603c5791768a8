/*
 * Makes new bitmaps in a chosen pixel format from a whole bitmap or one region of it, and wraps
 * any AWT image as a bitmap. cloneBitmap passes the full bounds to cloneBitmapRegion. That method
 * locks the source region, builds a blank image of the region's size through BufferedImageFactory,
 * then locks the new bitmap and unlocks it with the source's locked data.
 */
package com.aspose.nodejs.barcode.internal.graphics;

import com.aspose.nodejs.barcode.internal.drawing2.Bitmap;
import com.aspose.nodejs.barcode.internal.drawing2.ImageBase;
import com.aspose.nodejs.barcode.internal.drawing2.Rect;
import com.aspose.nodejs.barcode.internal.exif.BitmapData;
import com.aspose.nodejs.barcode.internal.exif.ImageFormat;
import com.aspose.nodejs.barcode.internal.jb.BufferedImageFactory;

import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.image.BufferedImage;

/**
 * Helper class to clone bitmaps
 */
public class BitmapHelper {
    public static Bitmap cloneBitmap(Bitmap original, int pixelFormat) {
        return cloneBitmapRegion(original, pixelFormat, new Rect(0, 0, original.getWidth2(), original.getHeight2()));
    }

    public static Bitmap cloneBitmapRegion(Bitmap original, int pixelFormat, Rect rectangle) {
        BitmapData data = original.lockBits(rectangle, 1, pixelFormat);

        BufferedImage image = BufferedImageFactory.create(rectangle.getWidth(), rectangle.getHeight(), pixelFormat);

        Bitmap result = new Bitmap(image, original.getImageType());
        result.lockBits(new Rect(0, 0, rectangle.getWidth(), rectangle.getHeight()), 1, pixelFormat);
        result.unlockBits(data);
        return result;
    }

    /**
     * A BufferedImage is wrapped directly, so pixelFormat is used only for other images. Those are
     * painted at the origin onto a new buffer of their own size, and the Graphics2D is disposed
     * before the buffer is wrapped.
     */
    public static ImageBase wrapImage(Image image, ImageFormat psFormat, int pixelFormat) {
        if (image instanceof BufferedImage) {
            return new Bitmap(image, psFormat);
        }
        BufferedImage bufferedImage = BufferedImageFactory.create(image.getWidth(null), image.getHeight(null), pixelFormat);
        Graphics2D g = bufferedImage.createGraphics();
        g.drawImage(image, 0, 0, null);
        g.dispose();
        return new Bitmap(bufferedImage, psFormat);
    }
}
