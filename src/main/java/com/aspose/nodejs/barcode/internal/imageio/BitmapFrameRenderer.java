/*
 * Draws one parsed frame into a BufferedImage covering the whole logical image, placed at the
 * frame's offset and clipped to the image bounds. In true-color mode it creates an image of a
 * fixed type and replaces fully transparent pixels with a background color whose alpha is 0.
 * Otherwise it builds an indexed image from the FrameTable's color model for that frame and copies
 * every pixel as it is. BarcodeImageReader calls renderFrame for frame 0 and passes the renderer
 * to FrameImage for later frames.
 */
package com.aspose.nodejs.barcode.internal.imageio;

import com.aspose.nodejs.barcode.internal.jb.BufferedImageFactory;
import com.aspose.nodejs.barcode.internal.collections2.ObjectList;
import com.aspose.nodejs.barcode.internal.drawing2.Color2;
import com.aspose.nodejs.barcode.internal.gif.GifImage;
import com.aspose.nodejs.barcode.internal.gif2.GifFrame;

import java.awt.image.BufferedImage;
import java.awt.image.IndexColorModel;
import java.awt.image.WritableRaster;

class BitmapFrameRenderer {
    private final GifImage barcode;
    private final ObjectList<GifFrame> frames;
    private final boolean trueColor;
    /**
     * Supplies the per-frame IndexColorModel used when trueColor is false.
     */
    private final FrameTable palette;

    BitmapFrameRenderer(GifImage barcode, ObjectList<GifFrame> frames, boolean trueColor, FrameTable palette) {
        this.barcode = barcode;
        this.frames = frames;
        this.trueColor = trueColor;
        this.palette = palette;
    }

    public int getImageType() {
        // Returns one of two image type codes, chosen by trueColor; renderFrame creates true-color
        // images with the first.
        return this.trueColor ? 2498570 : 198659;
    }

    public BufferedImage renderFrame(int imageIndex) {
        final GifFrame frame = this.frames.get2(imageIndex);
        // Frame pixels as ARGB ints, in rows of frame.getWidth().
        final int[] data = frame.loadArgbPixels(frame.getBounds());

        BufferedImage image = null;
        boolean indexed = false;

        if (this.trueColor) {
            image = BufferedImageFactory.create(barcode.getWidth(), barcode.getHeight(), 2498570);
        } else {

            // The raster covers the whole image, not just the frame; setRGB then stores, for each
            // ARGB value, the closest entry in this model.
            IndexColorModel indexColorModel = this.palette.getColorModel(imageIndex);
            WritableRaster raster = indexColorModel.createCompatibleWritableRaster(barcode.getWidth(), barcode.getHeight());

            image = new BufferedImage(indexColorModel, raster, false, null);
            indexed = true;
        }

        // The default color with alpha forced to 0, so its alpha byte is always zero.
        int backgroundColor = Color2.fromArgb(0, Color2.getDefault()).toArgb();

        int top = frame.getTop();
        int bottom = top + frame.getHeight();
        int left = frame.getLeft();
        int right = left + frame.getWidth();

        // Example: a frame with top -2 and height 10 in an image 5 high draws rows 0 to 4 and
        // skips its first 2 rows.
        int startY = Math.max(top, 0);
        int endY = Math.min(bottom, image.getHeight());
        int startX = Math.max(left, 0);
        int endX = Math.min(right, image.getWidth());

        for (int y = startY; y < endY; y++) {
            for (int x = startX; x < endX; x++) {
                // Example: a frame at left 3, top 1 and width 10 reads pixel (5, 4) from index 2 +
                // 3 * 10 = 32.
                int index = (x - left) + (y - top) * frame.getWidth();

                // transparent pixels of true-color images get the background color
                if ((data[index] & 0xFF000000) == 0 && !indexed) {
                    image.setRGB(x, y, backgroundColor);
                } else {
                    image.setRGB(x, y, data[index]);
                }
            }
        }

        return image;
    }
}
